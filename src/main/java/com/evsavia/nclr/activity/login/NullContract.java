/*
 * Empty MVP contract: a marker presenter interface and a view type with nothing beyond BaseView.
 */
package com.evsavia.nclr.activity.login;

import com.evsavia.nclr.base.mvp.BaseView;

public class NullContract {

    interface Presenter {
    }

    public interface View extends BaseView {
    }
}
