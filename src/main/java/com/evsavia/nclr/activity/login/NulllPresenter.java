/*
 * Presenter for the empty contract; it adds no behaviour and relies entirely on BasePresenterImpl.
 */
package com.evsavia.nclr.activity.login;

import com.evsavia.nclr.base.mvp.BasePresenterImpl;

import io.reactivex.disposables.Disposable;

public class NulllPresenter extends BasePresenterImpl<com.evsavia.nclr.activity.login.NullContract.View> implements NullContract.Presenter {

    private Disposable disposable;

}
