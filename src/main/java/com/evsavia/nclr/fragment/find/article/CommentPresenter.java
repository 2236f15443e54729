/*
 * Backs the article detail screen. It loads the article list, categories, one article and its
 * comments through DefaultRetrofitAPI and reports each to CommentContract.View. It also sends
 * add-comment, like and unlike requests. Reads use SwitchSchedulers.applySchedulers(view), while
 * the three write calls use SwitchSchedulers.toMainThread and drop their response in onSuccess,
 * leaving any error feedback to BaseObserver. Unlike ArticlePresenter, no request handle is kept
 * from one call to the next.
 */
package com.evsavia.nclr.fragment.find.article;

import com.evsavia.nclr.activity.NullBean;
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
public class CommentPresenter extends ListBasePresenterImpl<CommentContract.View, CommentBean> implements CommentContract.Presenter {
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
    public void getList(int pageNum, int pageSize, String categoryId, String order, String title, String province, String beginDate, String finishDate) {
        // Arguments go to articleList in their declared order. Overlapping calls are not released
        // first, so each one that succeeds calls updateResultList.
        DefaultRetrofitAPI.api().articleList(pageNum, pageSize, categoryId, order, title, province, beginDate, finishDate)
                .compose(SwitchSchedulers.applySchedulers(view))
                .subscribe(new BaseObserver<DataResult<List<ArticleBean>>>() {

                    @Override
                    public void onSuccess(DataResult<List<ArticleBean>> articleListBean) {
                        view.updateResultList(articleListBean.getData());
                    }

                    // Both overrides only defer to BaseObserver.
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

    public void getType(int type) {
        // The numeric type is sent as text; for example, 2 becomes "2".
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

    public void articleCommentList(String articleId) {
        // Prefixing "" turns a null id into the text "null". The returned comments go straight to
        // commentResultList.
        DefaultRetrofitAPI.api().articleCommentList("" + articleId)
                .compose(SwitchSchedulers.applySchedulers(view))
                .subscribe(new BaseObserver<DataResult<List<CommentBean>>>() {
                    Disposable disposable;

                    @Override
                    public void onSuccess(DataResult<List<CommentBean>> bean) {
                        view.commentResultList(bean.getData());
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }
                });
    }

    public void articleCommentAdd(String articleId, String commentId, String content) {
        // Every argument is prefixed with "", so a null comment id or null content reaches the API
        // as "null". The returned ArticleBean is ignored, so showing the new comment needs a
        // separate load such as articleCommentList.
        DefaultRetrofitAPI.api().articleCommentAdd("" + articleId, "" + commentId, "" + content, "")
                .compose(SwitchSchedulers.toMainThread())
                .subscribe(new BaseObserver<DataResult<ArticleBean>>() {
                    Disposable disposable;

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onSuccess(DataResult<ArticleBean> response) {
                    }
                });
    }


    public void addLove(String articleId) {
        // Fire-and-forget: the result is ignored, so any like count or icon on screen has to be
        // updated by the caller.
        DefaultRetrofitAPI.api().articleLoveAdd("" + articleId)
                .compose(SwitchSchedulers.toMainThread())
                .subscribe(new BaseObserver<DataResult<NullBean>>() {
                    Disposable disposable;

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onSuccess(DataResult<NullBean> userInfo) {
                    }
                });
    }

    public void delLove(String articleId) {
        // Mirrors addLove through articleLoveDel, and likewise ignores the result.
        DefaultRetrofitAPI.api().articleLoveDel("" + articleId)
                .compose(SwitchSchedulers.toMainThread())
                .subscribe(new BaseObserver<DataResult<NullBean>>() {
                    Disposable disposable;

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onSuccess(DataResult<NullBean> userInfo) {
                    }
                });
    }
}
