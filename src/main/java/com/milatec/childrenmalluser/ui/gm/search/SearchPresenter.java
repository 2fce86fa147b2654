package com.milatec.childrenmalluser.ui.gm.search;

import android.content.Context;

import com.milatec.frame.ui.BasePresenter;

/**
 * Search actions the view triggers. search selects a term either by position in the history
 * list or from typed text.
 */
public abstract class SearchPresenter<T> extends BasePresenter<T> {

    abstract void loadHotSearch();

    abstract void openSearchTypeSelect();

    abstract void loadRecentlySearch(Context c);

    abstract void search(Context c, int searchPosition);

    abstract void search(Context c, String inputContent);

}
