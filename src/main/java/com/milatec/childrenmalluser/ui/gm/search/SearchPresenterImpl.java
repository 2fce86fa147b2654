/*
 * Drives the search screen by forwarding requests to a SearchInteractorImpl it creates itself and
 * receiving the results as that interactor's listener. It pushes each result to the SearchView
 * held in view. History from OnCgtHistotySearchFinished is kept in historyBean, which the
 * position-based search indexes, so history must load before that search runs.
 */
package com.milatec.childrenmalluser.ui.gm.search;

import android.content.Context;
import android.util.Log;

import cn.zero.android.common.util.StringUtils;

import com.milatec.childrenmalluser.util.RecentlySearch;

import java.util.Date;
import java.util.List;

public class SearchPresenterImpl extends SearchPresenter<SearchView> implements SearchInteractor.OnRequestFinishedListener {

    private SearchInteractor interactor;
    private List<HistoryBean> historyBean;
    private List<HistoryBean> hotBean;

    public SearchPresenterImpl() {
        interactor = new SearchInteractorImpl();
    }

    @Override
    void loadHotSearch() {
        view.showProgress();
        interactor.getHotList("", this);
    }

    @Override
    void loadRecentlySearch( Context c) {
        interactor.getRecentlyList(c, this);
    }

    @Override
    void openSearchTypeSelect() {
    }

    @Override
    void search(Context c,int searchPosition) {
        // Throws if historyBean is still null or searchPosition is outside the list; with three
        // loaded entries only positions 0 to 2 are valid.
        String inputContent = historyBean.get(searchPosition).getName();

        if (StringUtils.isEmpty(inputContent)) {
            view.showToast("请输入内容！");
            return;
        }
        // The stored time is the current epoch milliseconds turned into a string by concatenating
        // with an empty string.
        RecentlySearch.save(c,new HistoryBean(inputContent,""+new Date().getTime()));
        view.openSearch(inputContent);
    }

    @Override
    void search(Context c,String inputContent) {
        Log.e("TAG", " SS0");
        // Empty input stops here with a toast, so nothing is saved to history and no search opens.
        if (StringUtils.isEmpty(inputContent)) {
            view.showToast("请输入内容！");
            return;
        }else {
            Log.e("TAG", " SS1");

            RecentlySearch.save(c,new HistoryBean(1,inputContent,""+new Date().getTime()));
            Log.e("TAG", " SS2");


            view.openSearch(inputContent);
        }
    }

    @Override
    public void OnGetHotSearchFinished(List<SearchAty.DataList> mInfosList) {
        view.showHotSearch(mInfosList);
    }

    @Override
    public void OnGetHtoSearchError() {

    }

    @Override
    public void OnCgtHistotySearchFinished(List<HistoryBean> mInfosList) {
        historyBean = mInfosList;
        view.showRecentlySearch(mInfosList);
    }

    @Override
    public void OnCgtSearchReuqstFinished(List<HistoryBean> mInfosList) {
        hotBean = mInfosList;
        view.openSearchResqust(mInfosList);
    }

    @Override
    public void OnSearchContent(HistoryBean bean) {

    }
}
