/*
 * Holds a deserialized launch-image list; dataList is null until set or parsed, so check it before
 * iterating.
 */
package com.evsavia.nclr.result;

import com.evsavia.nclr.bean.BannerBean;

import java.io.Serializable;
import java.util.List;

/**
 * Cached list of launch images: {"dataList": [BannerBean...]}.
 */
public class BannerResult implements Serializable {

    private List<BannerBean> dataList;

    public List<BannerBean> getDataList() {
        return dataList;
    }

    public void setDataList(List<BannerBean> dataList) {
        this.dataList = dataList;
    }
}
