/*
 * Searches posts by keyword and shows them in a pull-to-refresh, load-more list, opening
 * PostDetailsAty for a tapped post. Every fetch goes through netWork(), which posts dName and
 * dPage to Posts/listing. Refresh, the keyboard search action and requestData() reset dPage to 1
 * and set isClear, while load-more clears isClear and advances dPage. The response callback then
 * either empties dListBean or appends to it, gives the whole list to the adapter and stops both
 * indicators. The first keyword is the "name" extra, which also fills the search box and the
 * title.
 */
package com.milatec.childrenmalluser.ui.community;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zero.android.common.util.ListUtils;
import cn.zero.android.common.view.swipetoloadlayout.OnLoadMoreListener;
import cn.zero.android.common.view.swipetoloadlayout.OnRefreshListener;
import cn.zero.android.common.view.swipetoloadlayout.view.SwipeToLoadRecyclerView;
import cn.zero.android.common.view.swipetoloadlayout.view.listener.OnItemClickListener;

import com.lzy.okgo.model.HttpParams;
import com.milatec.childrenmalluser.R;
import com.milatec.childrenmalluser.adapter.community.CommunityAdap;
import com.milatec.childrenmalluser.modle.communit.PostBean;
import com.milatec.childrenmalluser.modle.communit.PostListBean;
import com.milatec.childrenmalluser.ui.BaseAty;
import com.milatec.childrenmalluser.util.GetUser;
import com.milatec.childrenmalluser.util.MyApiListener;
import com.milatec.frame.tool.Commonly;
import com.milatec.frame.ui.BasePresenter;
import com.milatec.frame.web.ApiTool;
import com.milatec.frame.web.modle.MilaTecResponse;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 功能:  圈子搜索列表
 */

public class CircleSearchListAty extends BaseAty {

    @BindView(R.id.title_bar)
    LinearLayout     titleBar;
    @BindView(R.id.search_imgv_close)
    ImageView        vImgvClose;
    @BindView(R.id.search_edtv_search)
    EditText         vEdtvSearch;

    @BindView(R.id.swipe_CircleList)
    SwipeToLoadRecyclerView vSwipeCircleList;
    @BindView(R.id.empty)
    TextView         empty;

    private CommunityAdap        oCommunityAdap;
    /**
     * Holds every page received since the last clear. The adapter is always given this whole list,
     * never just the latest page.
     */
    private List<PostListBean>    dListBean     = new ArrayList<>();

    /**
     * The callback reads this when the response arrives, not when the request was sent, so it
     * reflects whichever of refresh or load-more ran last.
     */
    private boolean     isClear = true;
    /**
     * The 1-based page number sent with each request. For example, after the first page and two
     * load-mores it is 3.
     */
    private int               dPage         = 1;
    /**
     * The keyword sent as search. It changes only when the keyboard search action fires, so typing
     * in the box alone does not change what a refresh returns.
     */
    private String               dName;

    @Override
    protected void onCreateActivity(@Nullable Bundle savedInstanceState) {
        ButterKnife.bind(this);
        setTitle(getIntent().getStringExtra("name"));
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_circle_search_list;
    }

    @Override
    protected void initialized() {
        // The action bar is hidden because the layout's own title_bar carries the search box and
        // close icon.
        mActionBar.hide();
        dName = getIntent().getStringExtra("name");
        vEdtvSearch.setText(dName);
        // Places the cursor after the prefilled keyword.
        vEdtvSearch.setSelection(Commonly.getViewText(vEdtvSearch).length());
        setTitle(dName);
        oCommunityAdap = new CommunityAdap(this, null);
        vSwipeCircleList.getRecyclerView().setLayoutManager(new LinearLayoutManager(this));
        vSwipeCircleList.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                isClear = true;
                dPage = 1;
                // Passes false so showProgress() is skipped and only the list's own refresh
                // indicator shows.
                netWork(false);
            }
        });
        vSwipeCircleList.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                isClear = false;
                // Advanced before the request so that netWork() sends the next page number.
                dPage++;
                netWork(false);
            }
        });
        vSwipeCircleList.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // This list has no header, so position n is adapter entry n.
                    Bundle bundle1= new Bundle();
                    bundle1.putString("postsid", oCommunityAdap.getData(position).getPostsid());
                    startActivity(PostDetailsAty.class,bundle1);

            }
        });
        vSwipeCircleList.setAdapter(oCommunityAdap);


        vEdtvSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Besides the search key, action id 0 is accepted, the value Android uses for
                // IME_NULL, for example Enter on a hardware keyboard.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == 0) {
                    dName = Commonly.getViewText(vEdtvSearch);
                    isClear = true;
                    dPage = 1;
                    netWork(true);
                }
                // Returning true consumes every editor action, including ones not handled above.
                return true;
            }
        });

    }


    @Override
    protected BasePresenter getPresenter() {
        return null;
    }


    @Override
    protected void requestData() {
        // The first load works like a refresh but also shows the progress indicator.
        isClear = true;
        dPage = 1;
        netWork(true);
    }

    /**
     * show only controls whether showProgress() is called. The request itself is the same for
     * every caller.
     */
    public void netWork(boolean show){
        if(show){
            showProgress();
        }
        HttpParams httpParams = new HttpParams();
        httpParams.put("search", dName);
        httpParams.put("user_token", GetUser.getUserToken());
        httpParams.put("page", String.valueOf(dPage));
        new ApiTool<>().postApi("Posts/listing", httpParams, new MyApiListener<MilaTecResponse<PostBean>>() {
            @Override
            public void onComplete(MilaTecResponse<PostBean> postBeanMilaTecResponse, Call call, Response response) {
                if (isClear) {
                    dListBean.clear();
                }
                dListBean.addAll(postBeanMilaTecResponse.getData().getList());
                // Passes the whole accumulated list each time, so earlier pages stay visible after
                // a load-more.
                oCommunityAdap.replaceData(dListBean);
                empty.setVisibility(ListUtils.isEmpty(dListBean) ? View.VISIBLE : View.GONE);
                // Both indicators are stopped no matter which one started the request.
                vSwipeCircleList.stopLoadMore();
                vSwipeCircleList.stopRefreshing();
            }

            @Override
            public void onError(String data) {
                super.onError(data);
                // A failed load-more asks for the same page next time.
                if (!isClear) dPage--;
                vSwipeCircleList.stopLoadMore();
                vSwipeCircleList.stopRefreshing();
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.search_imgv_close)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The close icon is the only bound view, so finishing the screen is the only action
            // here.
            case R.id.search_imgv_close:
                finish();
                break;
        }
    }

}
