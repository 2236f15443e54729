/*
 * Offers the same view callbacks as ArticleContract plus commentResultList for an article's
 * comments. The presenter keeps the same eight-argument getList.
 */
package com.evsavia.nclr.fragment.find.article;

import com.evsavia.nclr.base.list.ListBaseView;
import com.evsavia.nclr.base.mvp.BaseView;

import java.util.List;

public class CommentContract {
    public interface View extends BaseView, ListBaseView {
        void updateResultList(List<ArticleBean> articleResultBeans);

        void typeSuccess(ArticleTyeResBean resBean);

        void articleSuccess(ArticleBean bean);

        /**
         * Receives the list that CommentPresenter.articleCommentList fetches.
         */
        void commentResultList(List<CommentBean> articleResultBeans);

    }

    public interface Presenter {
        void getList(int pageNum, int pageSize, String categoryId, String order, String title, String province, String beginDate, String finishDate);
    }
}
