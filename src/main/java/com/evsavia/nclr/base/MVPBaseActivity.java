package com.evsavia.nclr.base;

import com.evsavia.nclr.base.mvp.BasePresenterImpl;
import com.evsavia.nclr.base.mvp.BaseView;

/**
 * Activity bound to a presenter, created from the second type argument like MVPBaseFragment.
 * The presenter exists from construction on, so getLayoutId() may already use it; the view is
 * detached in onDestroy.
 */
public abstract class MVPBaseActivity<V extends BaseView, P extends BasePresenterImpl<V>> extends BaseActivity {

    protected P presenter;

    @SuppressWarnings("unchecked")
    public MVPBaseActivity() {
        presenter = MVPBaseFragment.createPresenter(getClass());
        presenter.attachView((V) this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }
}
