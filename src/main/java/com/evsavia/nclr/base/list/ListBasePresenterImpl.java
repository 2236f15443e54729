package com.evsavia.nclr.base.list;

import com.evsavia.nclr.base.mvp.BasePresenterImpl;

/**
 * Presenter of a paged list of T.
 */
public class ListBasePresenterImpl<V extends ListBaseView, T> extends BasePresenterImpl<V> {
}
