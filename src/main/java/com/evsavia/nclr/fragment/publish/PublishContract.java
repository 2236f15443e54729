package com.evsavia.nclr.fragment.publish;

import com.evsavia.nclr.base.mvp.BaseView;
import com.evsavia.nclr.fragment.find.article.ArticleIdBean;
import com.evsavia.nclr.fragment.find.article.ArticleTyeResBean;

/**
 * Contract shared by the publish screens (need, article, history project) and the
 * certification screens; PublishPresenter is its presenter.
 */
public class PublishContract {
    public interface View extends BaseView {
        /**
         * Category list of commonTypeList (PublishPresenter.getType).
         */
        void typeSuccess(ArticleTyeResBean bean);

        /**
         * Id of the article or need just published.
         */
        void addSuccess(ArticleIdBean bean);

        void vartNextPage(int page);

        void cartFail(String code, String msg);
    }

    public interface Presenter {
        void getType(int type);
    }
}
