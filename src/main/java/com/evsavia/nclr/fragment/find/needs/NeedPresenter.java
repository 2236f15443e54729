/*
 * Presenter for the needs screens that sends demand requests through DefaultRetrofitAPI and hands
 * the results to the attached view or to EventBus. The three getList overloads share one
 * disposable field. Each overload cancels any list request still in flight before starting a new
 * one, so only the latest query's page reaches view.updateResultList. Each action method fires one
 * request: demandDel closes the fragment on success, and the others post a NeedLoadEvent. Failures
 * of the action calls go to BaseObserver's own handling, since none of them override onFailure or
 * onError.
 */
package com.evsavia.nclr.fragment.find.needs;

import com.evsavia.nclr.activity.NullBean;
import com.evsavia.nclr.api.DefaultRetrofitAPI;
import com.evsavia.nclr.api.helper.BaseObserver;
import com.evsavia.nclr.base.list.ListBasePresenterImpl;
import com.evsavia.nclr.result.DataResult;
import com.evsavia.nclr.utils.SwitchSchedulers;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class NeedPresenter extends ListBasePresenterImpl<NeedContract.View, NeedsBean> implements NeedContract.Presenter {
    /**
     * The in-flight list request. onSubscribe writes it, and it is disposed when a newer getList
     * starts or when the current one ends, whichever comes first.
     */
    private Disposable disposable;
    private CompositeDisposable mCompositeDisposable;

    /**
     * Clears the composite only when one has been set. With a null field the call does nothing.
     */
    public void clearmCompositeDisposable() {
        if (mCompositeDisposable != null)
            mCompositeDisposable.clear();
    }

    @Override
    public void getList(int page, int size,
                        String localProcessStatus, String localProcessResult, String localCreateCity, String localCreateArea, String localPublishType, String demandPublisher, String localOrderNo, String demandPublisherName) {
        // Cancels the previous list call, so an older page that arrives late cannot overwrite a
        // newer query's results. Because all overloads share the field, this also cancels a call
        // started by a different overload.
        SwitchSchedulers.unsubscribe(disposable);
        // This overload sends eight filter strings after page and size. The two overloads below
        // add resourceId, then startTime, and otherwise behave the same.
        DefaultRetrofitAPI.api()
                .demandList(page, size, localProcessStatus, localProcessResult, localCreateCity, localCreateArea
                        , localPublishType, demandPublisher, localOrderNo, demandPublisherName)
                .compose(SwitchSchedulers.applySchedulers(view))
                .subscribe(new BaseObserver<DataResult<List<NeedsBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Base handling runs before the handle is recorded, so the stored
                        // disposable belongs to the request now running.
                        super.onSubscribe(d);
                        NeedPresenter.this.disposable = d;
                    }

                    @Override
                    public void onSuccess(DataResult<List<NeedsBean>> response) {
                        SwitchSchedulers.unsubscribe(NeedPresenter.this.disposable);
                        // response.getData() goes to the view unchanged; this presenter does no
                        // empty-page or end-of-list check of its own.
                        view.updateResultList(response.getData());
                    }

                    @Override
                    public void onFailure(int code, String error) {
                        SwitchSchedulers.unsubscribe(NeedPresenter.this.disposable);
                        // The disposable is released first, and then the base class reports the
                        // failure code and message.
                        super.onFailure(code, error);
                    }

                    @Override
                    public void onError(Throwable e) {
                        SwitchSchedulers.unsubscribe(NeedPresenter.this.disposable);
                        // Same release-then-delegate order for transport errors, so a failed call
                        // never leaves the field pointing at a live subscription.
                        super.onError(e);
                    }
                });
    }

    public void getList(int page, int size,
                        String localProcessStatus, String localProcessResult, String localCreateCity, String localCreateArea, String localPublishType, String demandPublisher, String localOrderNo, String demandPublisherName, String resourceId) {
        // Same cancel-before-start rule as the first overload, with resourceId passed last to
        // demandList.
        SwitchSchedulers.unsubscribe(disposable);
        DefaultRetrofitAPI.api()
                .demandList(page, size, localProcessStatus, localProcessResult, localCreateCity, localCreateArea
                        , localPublishType, demandPublisher, localOrderNo, demandPublisherName, resourceId)
                .compose(SwitchSchedulers.applySchedulers(view))
                .subscribe(new BaseObserver<DataResult<List<NeedsBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        NeedPresenter.this.disposable = d;
                    }

                    @Override
                    public void onSuccess(DataResult<List<NeedsBean>> response) {
                        SwitchSchedulers.unsubscribe(NeedPresenter.this.disposable);
                        // Result handling matches the first overload: the whole page is handed to
                        // the view.
                        view.updateResultList(response.getData());
                    }

                    @Override
                    public void onFailure(int code, String error) {
                        SwitchSchedulers.unsubscribe(NeedPresenter.this.disposable);
                        super.onFailure(code, error);
                    }

                    @Override
                    public void onError(Throwable e) {
                        SwitchSchedulers.unsubscribe(NeedPresenter.this.disposable);
                        super.onError(e);
                    }
                });
    }
    /**
     * Widest overload: startTime is passed to demandList after resourceId, and the cancel and
     * release steps are the same as above.
     */
    public void getList(int page, int size,
                        String localProcessStatus, String localProcessResult, String localCreateCity, String localCreateArea, String localPublishType, String demandPublisher, String localOrderNo, String demandPublisherName, String resourceId,String startTime) {
        SwitchSchedulers.unsubscribe(disposable);
        DefaultRetrofitAPI.api()
                .demandList(page, size, localProcessStatus, localProcessResult, localCreateCity, localCreateArea
                        , localPublishType, demandPublisher, localOrderNo, demandPublisherName, resourceId,startTime)
                .compose(SwitchSchedulers.applySchedulers(view))
                .subscribe(new BaseObserver<DataResult<List<NeedsBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        NeedPresenter.this.disposable = d;
                    }

                    @Override
                    public void onSuccess(DataResult<List<NeedsBean>> response) {
                        SwitchSchedulers.unsubscribe(NeedPresenter.this.disposable);
                        // Same handling as the other overloads; which overload produced the page
                        // is not passed to the view.
                        view.updateResultList(response.getData());
                    }

                    @Override
                    public void onFailure(int code, String error) {
                        SwitchSchedulers.unsubscribe(NeedPresenter.this.disposable);
                        super.onFailure(code, error);
                    }

                    @Override
                    public void onError(Throwable e) {
                        SwitchSchedulers.unsubscribe(NeedPresenter.this.disposable);
                        super.onError(e);
                    }
                });
    }

    public void demandDel(String id) {
        // "" + id turns a null id into the text "null" instead of throwing, so the request still
        // goes out. The other action methods convert the same way. This call uses
        // applySchedulers(view), while the other actions use toMainThread().
        DefaultRetrofitAPI.api().demandDel("" + id)
                .compose(SwitchSchedulers.applySchedulers(view))
                .subscribe(new BaseObserver<DataResult<NullBean>>() {
                    // Each request keeps its own handle inside its observer, so action calls never
                    // cancel one another or a list request.
                    private Disposable disposable;

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Unlike the list observers, this one does not call super.onSubscribe, so
                        // the base onSubscribe handling is skipped for this request.
                        disposable = d;
                    }

                    // On success the view is told to finish the fragment; nothing is posted to
                    // EventBus here.
                    @Override
                    public void onSuccess(DataResult<NullBean> data) {
                        //成功
                        view.fragmentFinish();
                    }
                });
    }

    public void demandEnd(String id) {
        // Ends the demand, with the result delivered through toMainThread().
        DefaultRetrofitAPI.api().demandEnd("" + id)
                .compose(SwitchSchedulers.toMainThread())
                .subscribe(new BaseObserver<DataResult<NullBean>>() {
                    private Disposable disposable;

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    // Every successful action in this presenter except demandDel posts the same
                    // NeedLoadEvent(0L). A listener therefore cannot tell which action completed.
                    @Override
                    public void onSuccess(DataResult<NullBean> data) {
                        //成功
                        EventBus.getDefault().post(new NeedLoadEvent(0L));
                    }
                });
    }

    public void demandEndCancel(String id) {
        // Cancels a pending end for the demand; success posts the same reload event.
        DefaultRetrofitAPI.api().demandEndCancel("" + id)
                .compose(SwitchSchedulers.toMainThread())
                .subscribe(new BaseObserver<DataResult<NullBean>>() {
                    private Disposable disposable;

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onSuccess(DataResult<NullBean> data) {
                        //成功
                        EventBus.getDefault().post(new NeedLoadEvent(0L));
                    }
                });
    }

    public void demandContinueAbandon(String id) {
        // Same single-request pattern: the id is converted to text, and success posts
        // NeedLoadEvent(0L).
        DefaultRetrofitAPI.api().demandContinueAbandon("" + id)
                .compose(SwitchSchedulers.toMainThread())
                .subscribe(new BaseObserver<DataResult<NullBean>>() {
                    private Disposable disposable;

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onSuccess(DataResult<NullBean> data) {
                        //成功
                        EventBus.getDefault().post(new NeedLoadEvent(0L));
                    }
                });
    }

    public void demandContinueDel(String flowId, String id) {
        // Both arguments go through the "" + conversion, so a null flowId or id is sent as "null".
        DefaultRetrofitAPI.api().demandContinueDel("" + flowId, "" + id)
                .compose(SwitchSchedulers.toMainThread())
                .subscribe(new BaseObserver<DataResult<NullBean>>() {
                    private Disposable disposable;

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onSuccess(DataResult<NullBean> data) {
                        //成功
                        EventBus.getDefault().post(new NeedLoadEvent(0L));
                    }
                });
    }

    public void demandFinish(String id) {
        // Finishes the demand. On failure no event is posted, and BaseObserver handles the error.
        DefaultRetrofitAPI.api().demandFinish("" + id)
                .compose(SwitchSchedulers.toMainThread())
                .subscribe(new BaseObserver<DataResult<NullBean>>() {
                    private Disposable disposable;

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onSuccess(DataResult<NullBean> data) {
                        //成功
                        EventBus.getDefault().post(new NeedLoadEvent(0L));
                    }
                });
    }

    public void demandFinishCancel(String id) {
        // Reverses a finish request; only success notifies listeners.
        DefaultRetrofitAPI.api().demandFinishCancel("" + id)
                .compose(SwitchSchedulers.toMainThread())
                .subscribe(new BaseObserver<DataResult<NullBean>>() {
                    private Disposable disposable;

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onSuccess(DataResult<NullBean> data) {
                        //成功
                        EventBus.getDefault().post(new NeedLoadEvent(0L));
                    }
                });
    }

    public void demandPlatformInterven(String id) {
        // Requests platform intervention for the demand and, on success, posts the shared reload
        // event.
        DefaultRetrofitAPI.api().demandPlatformInterven("" + id)
                .compose(SwitchSchedulers.toMainThread())
                .subscribe(new BaseObserver<DataResult<NullBean>>() {
                    private Disposable disposable;

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onSuccess(DataResult<NullBean> data) {
                        //成功
                        EventBus.getDefault().post(new NeedLoadEvent(0L));
                    }
                });
    }

    public void demandContinueAdd(String flowId,String id,String status) {
        // Only flowId is converted with "" +. id and status are passed as given, so a null in
        // either is not turned into "null".
        DefaultRetrofitAPI.api().demandContinueAdd("" + flowId,id,status)
                .compose(SwitchSchedulers.toMainThread())
                .subscribe(new BaseObserver<DataResult<NullBean>>() {
                    private Disposable disposable;

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onSuccess(DataResult<NullBean> data) {
                        //成功
                        EventBus.getDefault().post(new NeedLoadEvent(0L));
                    }
                });
    }

}
