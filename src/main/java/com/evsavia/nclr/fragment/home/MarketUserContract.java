/*
 * Declares the MVP pair for the paged company-user list: the view receives result lists, and the
 * presenter loads pages by number and size.
 */
package com.evsavia.nclr.fragment.home;

import com.evsavia.nclr.base.list.ListBaseView;
import com.evsavia.nclr.base.mvp.BaseView;

import java.util.List;

public class MarketUserContract {
    public interface View extends BaseView, ListBaseView {

        void updateResultList(List<companyUser> user);

    }

    public interface Presenter {
        void getList(int page, int size);
    }
}
