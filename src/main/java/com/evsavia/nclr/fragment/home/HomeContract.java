/*
 * Declares the home screen's MVP contract: the view accepts a HomeBean through setHome, and the
 * presenter offers getHome and getHomeNewIn for the view to trigger loading.
 */
package com.evsavia.nclr.fragment.home;

import com.evsavia.nclr.base.list.ListBaseView;

/**
 * 首页的Mvp接口
 *
 */
public class HomeContract {

    /**
     * 首页的view，所有可以交给presenter调用view的方法都定义在这里
     * 以供presenter调用，具体的实现逻辑放在相应的Activity或Fragment中
     */
    public interface View extends ListBaseView {
        void setHome(HomeBean bean);

    }

    /**
     * 首页presenter的接口，所有通知presenter工作事件都定义在这里
     * 以供view调用，具体实现在presenter中
     */
    public interface Presenter {
        void getHome();

        void getHomeNewIn();
    }
}
