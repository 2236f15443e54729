/*
 * Pairs the article screen's view callbacks (result list, category list, single article) with a
 * presenter whose getList takes two paging ints plus six string filters.
 */
package com.evsavia.nclr.fragment.find.article;

import com.evsavia.nclr.base.list.ListBaseView;
import com.evsavia.nclr.base.mvp.BaseView;

import java.util.List;

public class ArticleContract {
    public interface View extends BaseView, ListBaseView {
        void updateResultList(List<ArticleBean> articleResultBeans);

        void typeSuccess(ArticleTyeResBean resBean);

        void articleSuccess(ArticleBean bean);
    }

    public interface Presenter {
        void getList(int pageNum, int pageSize, String categoryId, String order, String title, String province, String beginDate, String finishDate);
    }
}
