/*
 * Shows a paged list fetched for the current user: posts from "Posts/listing", or, when the
 * boolean extra "type" is true, replies from "Posts/myReply". Tapping a row opens PostDetailsAty
 * with that row's postsid. requestData and pull-to-refresh reset dPage to 1 and set isClear, so
 * the next response replaces the list; load-more increments dPage and appends instead. netWork
 * sends userid, user_token and page, merges the page into the list for the current mode, passes it
 * to that mode's adapter, toggles the empty view and stops both swipe indicators. On error,
 * loadFailed undoes a load-more page step.
 */
package com.milatec.childrenmalluser.ui.mine;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import cn.zero.android.common.util.ListUtils;
import cn.zero.android.common.view.swipetoloadlayout.OnLoadMoreListener;
import cn.zero.android.common.view.swipetoloadlayout.OnRefreshListener;
import cn.zero.android.common.view.swipetoloadlayout.view.SwipeToLoadRecyclerView;
import cn.zero.android.common.view.swipetoloadlayout.view.listener.OnItemClickListener;

import com.lzy.okgo.model.HttpParams;
import com.milatec.childrenmalluser.R;
import com.milatec.childrenmalluser.adapter.community.CommunityAdap;
import com.milatec.childrenmalluser.adapter.community.PostEvaluationApda;
import com.milatec.childrenmalluser.modle.communit.PostBean;
import com.milatec.childrenmalluser.modle.communit.PostListBean;
import com.milatec.childrenmalluser.modle.communit.ReplyBean;
import com.milatec.childrenmalluser.modle.communit.ReplyListBean;
import com.milatec.childrenmalluser.ui.BaseAty;
import com.milatec.childrenmalluser.ui.community.PostDetailsAty;
import com.milatec.childrenmalluser.util.GetUser;
import com.milatec.childrenmalluser.util.MyApiListener;
import com.milatec.frame.ui.BasePresenter;
import com.milatec.frame.web.ApiTool;
import com.milatec.frame.web.modle.MilaTecResponse;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 我的文章：我发的帖子；extra type 为 true 时为回复我的帖子的回帖
 */
public class ArticleAty extends BaseAty {

    private SwipeToLoadRecyclerView vSwipeList;
    private TextView empty;
    /**
     * Set once from the "type" extra; it picks the endpoint, the adapter and the backing list
     * everywhere below.
     */
    private boolean isReply;
    /**
     * initialized creates only the adapter for the current mode, so the other one stays null and
     * must not be touched.
     */
    private CommunityAdap oCommunityAdap;
    private PostEvaluationApda oPostEvaluationApda;
    /**
     * These lists accumulate every page received since the last reset, and each response hands the
     * whole list back to the adapter.
     */
    private List<PostListBean> dPostList = new ArrayList<>();
    private List<ReplyListBean> dReplyList = new ArrayList<>();
    /**
     * True when the next response should replace the list (first load or refresh), false when it
     * should be appended (load-more); loadFailed also reads it.
     */
    private boolean isClear = true;
    /**
     * One-based page number sent to the server; load-more increments it before the request is
     * sent.
     */
    private int dPage = 1;

    @Override
    protected void onCreateActivity(@Nullable Bundle savedInstanceState) {
        // The title follows the same extra that initialized reads into isReply.
        setTitle(getIntent().getBooleanExtra("type", false) ? "回复我的" : "我的文章");
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_article;
    }

    @Override
    protected void initialized() {
        isReply = getIntent().getBooleanExtra("type", false);
        vSwipeList = (SwipeToLoadRecyclerView) findViewById(R.id.swipe_article_list);
        empty = (TextView) findViewById(R.id.empty);
        vSwipeList.getRecyclerView().setLayoutManager(new LinearLayoutManager(this));
        vSwipeList.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                isClear = true;
                dPage = 1;
                netWork(false);
            }
        });
        vSwipeList.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                isClear = false;
                dPage++;
                netWork(false);
            }
        });
        vSwipeList.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                // The click position indexes the adapter for the current mode, so the opened
                // postsid matches the row shown.
                bundle.putString("postsid", isReply ? oPostEvaluationApda.getData(position).getPostsid() : oCommunityAdap.getData(position).getPostsid());
                startActivity(PostDetailsAty.class, bundle);
            }
        });
        if (isReply) {
            oPostEvaluationApda = new PostEvaluationApda(this, null);
            vSwipeList.setAdapter(oPostEvaluationApda);
        } else {
            oCommunityAdap = new CommunityAdap(this, null);
            vSwipeList.setAdapter(oCommunityAdap);
        }
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void requestData() {
        // The first load passes true to show the progress indicator; swipe-triggered loads pass
        // false.
        isClear = true;
        dPage = 1;
        netWork(true);
    }

    public void netWork(boolean isShow) {
        if (isShow) {
            showProgress();
        }
        HttpParams params = new HttpParams();
        params.put("userid", GetUser.getUserId());
        params.put("user_token", GetUser.getUserToken());
        // Example: after two load-mores from a fresh list dPage is 3, so "3" is sent.
        params.put("page", String.valueOf(dPage));
        if (isReply) {
            new ApiTool<>().postApi("Posts/myReply", params, new MyApiListener<MilaTecResponse<ReplyBean>>() {
                @Override
                public void onComplete(MilaTecResponse<ReplyBean> data, Call call, Response response) {
                    // The list is cleared inside the callback rather than before the request, so
                    // the old rows stay visible until the new page arrives.
                    if (isClear) {
                        dReplyList.clear();
                    }
                    // The new page is appended after any rows kept; with isClear false, page 2
                    // follows page 1.
                    dReplyList.addAll(data.getData().getList());
                    oPostEvaluationApda.replaceData(dReplyList);
                    // The empty view reflects the accumulated list, so a load-more that returns
                    // nothing keeps existing rows shown and the empty view hidden.
                    empty.setVisibility(ListUtils.isEmpty(dReplyList) ? View.VISIBLE : View.GONE);
                    // Both indicators are stopped because this callback serves refresh and
                    // load-more alike.
                    vSwipeList.stopLoadMore();
                    vSwipeList.stopRefreshing();
                }

                @Override
                public void onError(String data) {
                    super.onError(data);
                    // super.onError runs first, then loadFailed puts back the page counter and
                    // stops the indicators.
                    loadFailed();
                }
            });
        } else {
            new ApiTool<>().postApi("Posts/listing", params, new MyApiListener<MilaTecResponse<PostBean>>() {
                @Override
                public void onComplete(MilaTecResponse<PostBean> data, Call call, Response response) {
                    // The same replace-or-append rule as the reply branch, applied to the post
                    // list.
                    if (isClear) {
                        dPostList.clear();
                    }
                    dPostList.addAll(data.getData().getList());
                    oCommunityAdap.replaceData(dPostList);
                    empty.setVisibility(ListUtils.isEmpty(dPostList) ? View.VISIBLE : View.GONE);
                    vSwipeList.stopLoadMore();
                    vSwipeList.stopRefreshing();
                }

                @Override
                public void onError(String data) {
                    super.onError(data);
                    loadFailed();
                }
            });
        }
    }

    /** A failed load-more asks for the same page next time; both indicators stop. */
    private void loadFailed() {
        // Example: a load-more that raised dPage from 2 to 3 and then failed returns it to 2; a
        // failed refresh keeps isClear true and leaves dPage at 1.
        if (!isClear) dPage--;
        vSwipeList.stopLoadMore();
        vSwipeList.stopRefreshing();
    }
}
