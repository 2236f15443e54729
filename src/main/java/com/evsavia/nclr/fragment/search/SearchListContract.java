package com.evsavia.nclr.fragment.search;

import com.evsavia.nclr.base.list.ListBaseView;

import java.util.List;

/**
 * MVP contract for the search screen. Presenter requests are answered through the View callbacks.
 */
public class SearchListContract {

    /**
     * SearchListFragment calls doSearch with the current term. The results come back through
     * updateResultList.
     */
    public interface Presenter {
        /**
         * 获取实时搜索历史
         */
        void getLiveHistory();

        /**
         * 清空实时历史记录
         */
        void clearLiveHistory();

        /**
         * 获取搜索提示
         *
         * @param query 关键词
         */
        void getSearchProposalList(String query);

        /**
         * 搜索
         *
         * @param queryWords 关键词
         */
        void doSearch(String queryWords);

        /**
         * 获取搜索结果
         *
         * @param queryWords
         * @param isHotResult
         */
        void fetchSearchResult(String queryWords, boolean isHotResult);
    }

    /**
     * updateResultList must receive a non-null list, because SearchListFragment calls size() on it
     * directly.
     */
    public interface View extends ListBaseView {

        /**
         * 更新搜索框下方的搜索历史
         *
         * @param history
         */
        void updateHistory(List<String> history);

        /**
         * 清空历史成功回调
         */
        void clearLiveHistorySuccess();

        /**
         * 服务器联想词汇回调
         *
         * @param searchProposalList
         */
        void setSearchProposalList(List<String> searchProposalList);

        /**
         * 更新搜索结果
         *
         * @param searchResultList
         */
        void updateResultList(List<String> searchResultList);

    }

}
