/*
 * Supplies the search screen's data to a SearchInteractor.OnRequestFinishedListener. The data
 * comes either from server posts made through ApiTool or from local storage. The hot-word and
 * content searches post to fixed endpoints and report back from MyApiListener.onComplete.
 * getRecentlyList and getSearchList instead call the listener before they return. The class keeps
 * no fields, so each call builds its own ApiTool and parameters, and results reach the caller only
 * through the listener passed in.
 */
package com.milatec.childrenmalluser.ui.gm.search;

import android.content.Context;
import android.util.Log;

import cn.zero.android.common.util.ListUtils;

import com.lzy.okgo.model.HttpParams;
import com.milatec.childrenmalluser.util.GetUser;
import com.milatec.childrenmalluser.util.MyApiListener;
import com.milatec.childrenmalluser.util.RecentlySearch;
import com.milatec.frame.web.ApiTool;
import com.milatec.frame.web.modle.MilaTecResponse;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class SearchInteractorImpl implements SearchInteractor {

    @Override
    public void getHotList(String m_id, final OnRequestFinishedListener listener) {
        // A new ApiTool is made for each request; its generic type makes it parse the reply as a
        // MilaTecResponse wrapping SearchAty.Data.
        ApiTool<MilaTecResponse<SearchAty.Data>> apiTool = new ApiTool<>();
        // Posts with null parameters, so only the endpoint path identifies this request.
        apiTool.postApi(
                "Commodity/hotwords",
                null,
                new MyApiListener<MilaTecResponse<SearchAty.Data>>() {

                    @Override
                    public void onComplete(MilaTecResponse<SearchAty.Data> response, Call call, Response raw) {
                        // Unwraps two levels, the response data and then its list, and hands the
                        // list of SearchAty.DataList to OnGetHotSearchFinished.
                        listener.OnGetHotSearchFinished(response.getData().getList());
                    }
                });
    }

    @Override
    public void getRecentlyList(Context c, final OnRequestFinishedListener listener) {

        Log.e("TAG", "getRecentlyList1000");
        // Reads saved history from RecentlySearch on the calling thread, so the listener below
        // runs before this method returns, unlike the network-backed methods.
        List<HistoryBean> historys = RecentlySearch.get(c);
        Log.e("TAG", " 获取的数据数量="+ListUtils.getSize(historys));
        listener.OnCgtHistotySearchFinished(historys);

    }

    @Override
    public void searchContent(String campus_id, String search, String page, final OnRequestFinishedListener listener) {
        // Builds the form for Appdata/search: type is always "mch", user_token is read from
        // GetUser at call time, and page is passed through as a string.
        HttpParams params = new HttpParams();
        params.put("campus_id", campus_id);
        params.put("type", "mch");
        params.put("search", search);
        params.put("user_token", GetUser.getUserToken());
        params.put("page", page);
        ApiTool<MilaTecResponse<HistoryBean>> apiTool = new ApiTool<>();
        apiTool.postApi(
                "Appdata/search",
                params,
                new MyApiListener<MilaTecResponse<HistoryBean>>() {

                    @Override
                    public void onComplete(MilaTecResponse<HistoryBean> response, Call call, Response raw) {

                        // Delivers the parsed data as a single HistoryBean through
                        // OnSearchContent.
                        listener.OnSearchContent(response.getData());
                    }
                });
    }


    @Override
    public void searchContentCommodity(String campus_id, String search, String page, final OnRequestFinishedListener listener) {
        // Sends the same parameters to the same endpoint as searchContent and reports through the
        // same OnSearchContent callback, so a listener cannot tell the two calls apart by their
        // results.
        HttpParams params = new HttpParams();
        params.put("campus_id", campus_id);
        params.put("type", "mch");
        params.put("search", search);
        params.put("user_token", GetUser.getUserToken());
        params.put("page", page);
        ApiTool<MilaTecResponse<HistoryBean>> apiTool = new ApiTool<>();
        apiTool.postApi(
                "Appdata/search",
                params,
                new MyApiListener<MilaTecResponse<HistoryBean>>() {

                    @Override
                    public void onComplete(MilaTecResponse<HistoryBean> response, Call call, Response raw) {
                        listener.OnSearchContent(response.getData());
                    }
                });
    }

    /**
     * Ignores search and synchronously delivers a fixed four-entry list through
     * OnCgtSearchReuqstFinished.
     */
    @Override
    public void getSearchList(String search, final OnRequestFinishedListener listener) {
        List<HistoryBean> list = new ArrayList<>();
        list.add(new HistoryBean("slsllsls","314351313"));
        list.add(new HistoryBean("slsllsls2","314351313"));
        list.add(new HistoryBean("slsllsls3","314351313"));
        list.add(new HistoryBean("slsllsls4","314351313"));
        listener.OnCgtSearchReuqstFinished(list);
    }
}
