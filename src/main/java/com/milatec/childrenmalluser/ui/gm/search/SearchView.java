/*
 * Screen callbacks the search presenter uses to show hot and recent searches and to open a search
 * or its results.
 */
package com.milatec.childrenmalluser.ui.gm.search;

import com.milatec.frame.ui.BaseView;

import java.util.List;

public interface SearchView extends BaseView {

    void showHotSearch(List<SearchAty.DataList> hotSearches);
    void showRecentlySearch(List<HistoryBean> recentlySearch);
    void openSearch(String name);
    void openSearchResqust(List<HistoryBean> recentlySearch);

}
