/*
 * Declares the data operations behind the search screen: fetching hot terms, reading search
 * history and running searches. Every result comes back through OnRequestFinishedListener rather
 * than as a return value.
 */
package com.milatec.childrenmalluser.ui.gm.search;

import android.content.Context;

import java.util.List;

/**
 *  搜索逻辑接口
 */
public interface SearchInteractor {

    // 获取热门搜索
    void getHotList(String lat, OnRequestFinishedListener listener);

    // 获取历史搜索
    void getRecentlyList(Context context, OnRequestFinishedListener listener);

    // 点击搜索
    void getSearchList(String search, OnRequestFinishedListener listener);

    /**
     * Paged search; the campus id, the term and the page all travel as strings.
     */
    void searchContent(String campus_id, String search, String page, OnRequestFinishedListener listener);

    void searchContentCommodity(String campus_id, String search, String page, OnRequestFinishedListener listener);

    /**
     * A single listener type carries every kind of result, with each request answered through its
     * own method.
     */
    interface OnRequestFinishedListener {

        //获取热门搜索返回
        void OnGetHotSearchFinished(List<SearchAty.DataList> list);

        //获取热门搜索错误返回
        void OnGetHtoSearchError();

        // 获取历史搜索返回
        void OnCgtHistotySearchFinished(List<HistoryBean> list);

        // 搜索数据返回
        void OnCgtSearchReuqstFinished(List<HistoryBean> list);

        // 打开搜索结果
        void OnSearchContent(HistoryBean bean);
    }
}
