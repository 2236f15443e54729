/*
 * Pairs a list view that receives pages of UserInfo with a presenter that fetches them by page
 * number and page size.
 */
package com.evsavia.nclr.fragment.me.lists;

import com.evsavia.nclr.base.list.ListBaseView;
import com.evsavia.nclr.base.mvp.BaseView;
import com.evsavia.nclr.bean.UserInfo;

import java.util.List;

public class MyConcernContract {

    public interface View extends BaseView, ListBaseView {

        void updateResultList(List<UserInfo> list);
    }

    public interface Presenter {
        void getList(int page, int limit);
    }
}
