/*
 * Loads pages of UserInfo from the API and passes each result list to the view through
 * updateResultList. getList and getUserListByType share one disposable field. Each of them first
 * disposes whatever subscription is in that field, stores the new one in onSubscribe, and disposes
 * it again once success, failure or error arrives, so at most one of those two requests runs at a
 * time. getUserList does not record its subscription and uses a main-thread transform instead of
 * the view-aware one. Failures and errors go on to BaseObserver's own handling.
 */
package com.evsavia.nclr.fragment.me.lists;

import com.evsavia.nclr.api.DefaultRetrofitAPI;
import com.evsavia.nclr.api.helper.BaseObserver;
import com.evsavia.nclr.base.list.ListBasePresenterImpl;
import com.evsavia.nclr.bean.UserInfo;
import com.evsavia.nclr.result.DataResult;
import com.evsavia.nclr.utils.SwitchSchedulers;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class MyConcernPresenter extends ListBasePresenterImpl<MyConcernContract.View, UserInfo> implements
		MyConcernContract.Presenter {




	/**
	 * Clears the composite only if one has been set; with a null field the call does nothing.
	 */
	public void clearmCompositeDisposable(){
		if(mCompositeDisposable!=null) {
			mCompositeDisposable.clear();
		}
	}

	private CompositeDisposable mCompositeDisposable;

	private Disposable disposable;
	@Override
	public void getList(int page, int limit) {
		// Cancels a request still running from an earlier getList or getUserListByType call,
		// because both write the same field; this keeps an older response from reaching the view
		// after this one starts.
		SwitchSchedulers.unsubscribe(disposable);
		DefaultRetrofitAPI.api().attentionMyConcernList(page, limit)
				.compose(SwitchSchedulers.applySchedulers(view))
				.subscribe(new BaseObserver<DataResult<List<UserInfo>>>() {

					@Override
					public void onSubscribe(Disposable d) {
						super.onSubscribe(d);
						// Stored so that the later callbacks of this request, or the next call,
						// can dispose this subscription.
						disposable = d;
					}

					@Override
					public void onSuccess(DataResult<List<UserInfo>> userInfoDataResult) {
						// The subscription is released before the view receives getData()
						// unchanged.
						SwitchSchedulers.unsubscribe(disposable);
						view.updateResultList(userInfoDataResult.getData());
					}

					@Override
					public void onFailure(int code, String msg) {
						SwitchSchedulers.unsubscribe(disposable);
						super.onFailure(code, msg);
					}

					@Override
					public void onError(Throwable throwable) {
						SwitchSchedulers.unsubscribe(disposable);
						super.onError(throwable);
					}
				});
	}

	/**
	 * Keyword search whose subscription is not stored, so a new call does not cancel one in flight
	 * and results reach the view in the order they complete.
	 */
	public void getUserList(int page, int limit, String keyword) {

		DefaultRetrofitAPI.api().getUserList(page, limit, keyword)
				.compose(SwitchSchedulers.toMainThread())
				.subscribe(new BaseObserver<DataResult<List<UserInfo>>>() {
					@Override
					public void onSuccess(DataResult<List<UserInfo>> listDataResult) {
						view.updateResultList(listDataResult.getData());
					}
					@Override
					public void onFailure(int code, String msg) {
						super.onFailure(code, msg);
					}

					@Override
					public void onError(Throwable throwable) {
						super.onError(throwable);
					}
				});

	}

	public void getUserListByType(int page, int limit, String uid) {
		// Uses the same shared field as getList, so starting either request cancels the other's
		// pending one.
		SwitchSchedulers.unsubscribe(disposable);
		DefaultRetrofitAPI.api().getUserListByType(page, limit, uid)
				.compose(SwitchSchedulers.applySchedulers(view)).subscribe(new BaseObserver<DataResult<List<UserInfo>>>() {
			@Override
			public void onSubscribe(Disposable d) {
				super.onSubscribe(d);
				disposable = d;
			}

			@Override
			public void onSuccess(DataResult<List<UserInfo>> listDataResult) {
				SwitchSchedulers.unsubscribe(disposable);
				view.updateResultList(listDataResult.getData());
			}

			@Override
			public void onFailure(int code, String msg) {
				SwitchSchedulers.unsubscribe(disposable);
				super.onFailure(code, msg);
			}

			@Override
			public void onError(Throwable throwable) {
				SwitchSchedulers.unsubscribe(disposable);
				super.onError(throwable);
			}
		});
	}

}
