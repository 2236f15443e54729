/*
 * Presenter for the search list, built on ListBasePresenterImpl with String items and holding a
 * CompositeDisposable and a PublishSubject.
 */
package com.evsavia.nclr.fragment.search;

import com.evsavia.nclr.base.list.ListBasePresenterImpl;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.subjects.PublishSubject;

public class SearchListPresenter extends ListBasePresenterImpl<SearchListContract.View, String> implements SearchListContract.Presenter {

    private CompositeDisposable mCompositeDisposable;

    private PublishSubject mPublishSubject;


    /**
     * Clears the subscriptions held in the composite while keeping it reusable, and does nothing
     * while the composite is null.
     */
    public void clearmCompositeDisposable() {
        if (mCompositeDisposable!= null)
        {
            mCompositeDisposable.clear();
        }
    }


    @Override
    public void fetchSearchResult(String key ,boolean isfrist) {

    }

    @Override
    public void getSearchProposalList(String key) {
    }

    @Override
    public void clearLiveHistory() {

    }

    @Override
    public void getLiveHistory() {

    }

    @Override
    public void doSearch(String key) {
    }

}
