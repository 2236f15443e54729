package com.evsavia.nclr.fragment.message;

import com.evsavia.nclr.base.mvp.BaseView;

/**
 * Contract of the message tab (MessageFragment / MessagePresenter).
 */
public class MessageContract {
    public interface View extends BaseView {
    }

    public interface Presenter {
        void setReadMessage();

        void getUnreadKefuMessage();
    }
}
