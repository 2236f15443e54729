/*
 * Declares the paired interfaces for a paged record list: the presenter loads pages, and the view
 * receives fresh or continued results.
 */
package com.evsavia.nclr.fragment.me.member;

import com.evsavia.nclr.base.list.ListBaseView;

import java.util.List;

public class InverstListContract {

    public interface Presenter {
        void getList(int page, int limit, String type);
    }

    public interface View extends ListBaseView {
        void updateResultList(List<InverstListBean> needsList);
        void continueResultList(List<InverstListBean> needsList);
    }
}
