package com.evsavia.nclr.base.mvp;

/**
 * Presenter base. The screen (MVPBaseFragment / MVPBaseActivity) creates the presenter, attaches
 * itself as the view and detaches it when destroyed.
 */
public class BasePresenterImpl<V extends BaseView> {

    protected V view;

    public void attachView(V view) {
        this.view = view;
    }

    public void detachView() {
        this.view = null;
    }
}
