package com.evsavia.nclr.base.list;

import com.evsavia.nclr.base.mvp.BaseView;

/**
 * View half of a paged list contract. Each contract adds its own updateResultList(List<X>).
 */
public interface ListBaseView extends BaseView {

    void error();

    void error(int code);

    void notifyLoadingStarted();

    void notifyLoadingFinished();

    void setRefresh(boolean refresh);

    void setEnd(boolean end);
}
