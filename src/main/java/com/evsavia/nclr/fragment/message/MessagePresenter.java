/*
 * Ties MessageContract.View to BasePresenterImpl and implements both MessageContract.Presenter
 * methods without a body.
 */
package com.evsavia.nclr.fragment.message;

import com.evsavia.nclr.base.mvp.BasePresenterImpl;

public class MessagePresenter extends BasePresenterImpl<MessageContract.View> implements MessageContract.Presenter {

    @Override
    public void setReadMessage() {
    }

    @Override
    public void getUnreadKefuMessage() {
    }
}
