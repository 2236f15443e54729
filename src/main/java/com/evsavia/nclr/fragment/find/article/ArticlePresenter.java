/*
 * Requests article data from DefaultRetrofitAPI and forwards each result to ArticleContract.View.
 * Paged lists go to updateResultList, categories go to typeSuccess, and a single article goes to
 * articleSuccess. Every request is composed with SwitchSchedulers.applySchedulers(view) and
 * handled by a BaseObserver. getList, getarticleTypeList and getLoveList all store their handle in
 * the one disposable field. getList and getarticleTypeList release the previous handle before
 * starting, so the three list requests share that single slot.
 */
package com.evsavia.nclr.fragment.find.article;

import com.evsavia.nclr.api.DefaultRetrofitAPI;
import com.evsavia.nclr.api.helper.BaseObserver;
import com.evsavia.nclr.base.list.ListBasePresenterImpl;
import com.evsavia.nclr.result.DataResult;
import com.evsavia.nclr.utils.SwitchSchedulers;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * MVP 具体实现
 */
public class ArticlePresenter extends ListBasePresenterImpl<ArticleContract.View, ArticleBean> implements ArticleContract.Presenter {
    /**
     * Handle of the most recent list request from getList, getLoveList or getarticleTypeList; it
     * is overwritten on each subscribe.
     */
    private Disposable disposable;

    //管理RxJava，主要针对RxJava 异步操作延迟造成的内存泄漏
    private CompositeDisposable mCompositeDisposable;

    /**
     * Null-safe: does nothing while the composite has not been created.
     */
    public void clearmCompositeDisposable() {
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
        }
    }

    @Override
    public void getList(int pageNum, int pageSize, String categoryId, String startTime, String order, String flag, String keyword, String ntype) {
        // Releasing the previous handle first keeps only the newest list request tracked, for
        // example when a filter changes before the last page has returned.
        SwitchSchedulers.unsubscribe(disposable);
        DefaultRetrofitAPI.api().articleList(pageNum, pageSize, categoryId, startTime, order,
                flag, keyword, ntype)
                .compose(SwitchSchedulers.applySchedulers(view))
                .subscribe(new BaseObserver<DataResult<List<ArticleBean>>>() {
                    @Override
                    public void onSubscribe(Disposable dis) {
                        super.onSubscribe(dis);
                        ArticlePresenter.this.disposable = dis;
                    }

                    @Override
                    public void onSuccess(DataResult<List<ArticleBean>> articleListBean) {
                        // Each terminal callback releases the stored handle before it delivers the
                        // result or defers to the base class.
                        SwitchSchedulers.unsubscribe(ArticlePresenter.this.disposable);
                        view.updateResultList(articleListBean.getData());
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        SwitchSchedulers.unsubscribe(ArticlePresenter.this.disposable);
                        // Handling of failures and errors is left entirely to BaseObserver.
                        super.onFailure(code, message);
                    }

                    @Override
                    public void onError(Throwable e) {
                        SwitchSchedulers.unsubscribe(ArticlePresenter.this.disposable);
                        super.onError(e);
                    }

                });
    }

    public void getType(int type) {
        // The numeric type is sent as text; for example, 3 becomes "3".
        DefaultRetrofitAPI.api().commonTypeList("" + type)
                .compose(SwitchSchedulers.applySchedulers(view))
                .subscribe(new BaseObserver<DataResult<ArticleTyeResBean>>() {
                    Disposable disposable;

                    @Override
                    public void onSuccess(DataResult<ArticleTyeResBean> articleBean) {
                        view.typeSuccess(articleBean.getData());
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }
                });
    }


    public void attentionDetail(String articleId) {
        // Prefixing "" turns a null id into the text "null".
        DefaultRetrofitAPI.api().attentionDetail("" + articleId)
                .compose(SwitchSchedulers.applySchedulers(view))
                .subscribe(new BaseObserver<DataResult<ArticleBean>>() {
                    Disposable disposable;

                    @Override
                    public void onSuccess(DataResult<ArticleBean> articleBean) {
                        view.articleSuccess(articleBean.getData());
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }
                });
    }

    public void getLoveList(int pageNum, int pageSize, String userId, String title) {
        // title is passed before userId, the reverse of this method's parameter order. This method
        // does not release the previous handle before storing its own; a later getList or
        // getarticleTypeList call is what releases it.
        DefaultRetrofitAPI.api().articleLoveList(pageNum, pageSize, title, userId)
                .compose(SwitchSchedulers.applySchedulers(view))
                .subscribe(new BaseObserver<DataResult<List<ArticleBean>>>() {
                    @Override
                    public void onSubscribe(Disposable dis) {
                        super.onSubscribe(dis);
                        ArticlePresenter.this.disposable = dis;
                    }

                    @Override
                    public void onSuccess(DataResult<List<ArticleBean>> articleListBean) {
                        view.updateResultList(articleListBean.getData());
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        super.onFailure(code, message);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                });
    }

    public void getarticleTypeList(int pageNum, int pageSize, String userId, String title) {
        // Uses the same single-slot pattern as getList, this time against articleTypeList; title
        // again comes before userId in the call.
        SwitchSchedulers.unsubscribe(disposable);
        DefaultRetrofitAPI.api().articleTypeList(pageNum, pageSize, title, userId)
                .compose(SwitchSchedulers.applySchedulers(view))
                .subscribe(new BaseObserver<DataResult<List<ArticleBean>>>() {
                    @Override
                    public void onSubscribe(Disposable dis) {
                        super.onSubscribe(dis);
                        ArticlePresenter.this.disposable = dis;
                    }

                    @Override
                    public void onSuccess(DataResult<List<ArticleBean>> articleListBean) {
                        SwitchSchedulers.unsubscribe(ArticlePresenter.this.disposable);
                        view.updateResultList(articleListBean.getData());
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        SwitchSchedulers.unsubscribe(ArticlePresenter.this.disposable);
                        super.onFailure(code, message);
                    }

                    @Override
                    public void onError(Throwable e) {
                        SwitchSchedulers.unsubscribe(ArticlePresenter.this.disposable);
                        super.onError(e);
                    }

                });
    }

}
