/*
 * Sends publish requests through DefaultRetrofitAPI and reports results to the attached view. Each
 * method builds one request, moves delivery to the main thread with
 * SwitchSchedulers.toMainThread(), and subscribes a BaseObserver whose onSuccess passes the
 * response's data to the view. getType reports through typeSuccess; articleAdd and both needsAdd
 * overloads report the returned ArticleIdBean through addSuccess. Only onSuccess and onSubscribe
 * are overridden, so failures are handled by BaseObserver.
 */
package com.evsavia.nclr.fragment.publish;

import com.evsavia.nclr.api.DefaultRetrofitAPI;
import com.evsavia.nclr.api.helper.BaseObserver;
import com.evsavia.nclr.base.mvp.BasePresenterImpl;
import com.evsavia.nclr.fragment.find.article.ArticleIdBean;
import com.evsavia.nclr.fragment.find.article.ArticleTyeResBean;
import com.evsavia.nclr.result.DataResult;
import com.evsavia.nclr.utils.SwitchSchedulers;

import io.reactivex.disposables.Disposable;

public class PublishPresenter extends BasePresenterImpl<PublishContract.View> implements PublishContract.Presenter {

    @Override
    public void getType(int type) {
        // The numeric type is sent as text, so type 3 becomes "3".
        DefaultRetrofitAPI.api().commonTypeList(type+"").compose(SwitchSchedulers.toMainThread())
                .subscribe(new BaseObserver<DataResult<ArticleTyeResBean>>() {
                    Disposable disposable;

                    @Override
                    public void onSuccess(DataResult<ArticleTyeResBean> bean) {
                        // Runs on the main thread because of the compose step above, so the view
                        // can update widgets directly.
                        view.typeSuccess(bean.getData());
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }
                });
    }

    public void articleAdd(String  photo, String  tel, String  title, String  info, String  columnId, String  typeId, String  contacts, String  address, String  overdueMsg, boolean  flag) {
        // All ten arguments, flag included, go to the API in their declared order; nothing is
        // checked here, so empty strings are sent as they are.
        DefaultRetrofitAPI.api().articleAdd(photo, tel, title, info, columnId, typeId, contacts, address, overdueMsg, flag)
                .compose(SwitchSchedulers.toMainThread())
                .subscribe(new BaseObserver<DataResult<ArticleIdBean>>() {
                    Disposable disposable;

                    @Override
                    public void onSuccess(DataResult<ArticleIdBean> bean) {
                        view.addSuccess(bean.getData());
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }
                });
    }

    public void needsAdd(String  publisher,String  publisherId, String  title, String  info, String  quote, boolean  depositFlag, String  depositRate, String  customerName, String  customerTel, String  purchasePeriod, String  flowPeriod, String  areaPart, String  tradeId, String  typeId) {
        // This overload calls the API's needsAdd. The longer overload below calls needsAddHis
        // instead, and both report through addSuccess, so the view cannot tell which endpoint
        // answered.
        DefaultRetrofitAPI.api().needsAdd(publisher,publisherId,title, info, quote, depositFlag, depositRate, customerName,customerTel,purchasePeriod,flowPeriod,areaPart,tradeId,typeId).compose(SwitchSchedulers.toMainThread())
                .subscribe(new BaseObserver<DataResult<ArticleIdBean>>() {
                    Disposable disposable;

                    @Override
                    public void onSuccess(DataResult<ArticleIdBean> bean) {
                        view.addSuccess(bean.getData());
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }
                });
    }
    /**
     * Java picks this overload by its longer parameter list; it calls needsAddHis, which takes
     * listImg right after quote.
     */
    public void needsAdd(String  publisher,String  publisherId, String  title, String  info, String  quote, String  listImg,boolean  depositFlag, String  depositRate, String  customerName, String  customerTel, String  purchasePeriod, String  flowPeriod, String  tags, String  areaPart, String  tradeId, String  typeId) {
        DefaultRetrofitAPI.api().needsAddHis(publisher,publisherId,title, info, quote,listImg, depositFlag, depositRate, customerName,customerTel,purchasePeriod,flowPeriod,areaPart,tradeId,typeId).compose(SwitchSchedulers.toMainThread())
                .subscribe(new BaseObserver<DataResult<ArticleIdBean>>() {
                    Disposable disposable;

                    @Override
                    public void onSuccess(DataResult<ArticleIdBean> bean) {
                        view.addSuccess(bean.getData());
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }
                });
    }
}
