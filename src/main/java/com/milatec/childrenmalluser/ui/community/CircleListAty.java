/*
 * Shows a paged list of posts for one plate, loaded from "Posts/listing" with the cate_id passed
 * in the intent. The first load, pull-to-refresh and load-more all go through netWork. Each sets
 * isClear and dPage first, and the response callback reads them to decide whether to replace or
 * append. All loaded pages collect in dListBean, which is handed whole to the adapter after each
 * response. Tapping a post opens PostDetailsAty with its postsid.
 */
package com.milatec.childrenmalluser.ui.community;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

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
import com.milatec.childrenmalluser.util.recyclerview.SpaceItemDecoration;
import com.milatec.frame.ui.BasePresenter;
import com.milatec.frame.web.ApiTool;
import com.milatec.frame.web.modle.MilaTecResponse;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class CircleListAty extends BaseAty {
    @BindView(R.id.swipe_CircleList)
    SwipeToLoadRecyclerView vSwipeCircleList;
    @BindView(R.id.empty)
    TextView empty;
    private CommunityAdap oCommunityAdap;
    /**
     * Every row loaded so far across pages; the adapter is given this whole list after each
     * response.
     */
    private List<PostListBean> dListBean = new ArrayList<>();
    /**
     * Whether the next response replaces the accumulated rows (first load or refresh) instead of
     * appending to them.
     */
    private boolean isClear = true;
    /**
     * One-based page number sent with the next request. Example: first load asks for page 1, two
     * load-mores ask for 2 then 3, and a refresh goes back to 1.
     */
    private int dPage = 1;

    @Override
    protected void onCreateActivity(@Nullable Bundle savedInstanceState) {
        // Views are bound here, before initialized uses them.
        ButterKnife.bind(this);
        setTitle(getIntent().getStringExtra("name"));
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_circlelist;
    }

    @Override
    protected void initialized() {
        oCommunityAdap = new CommunityAdap(this, null);
        vSwipeCircleList.getRecyclerView().setLayoutManager(new LinearLayoutManager(this));
        vSwipeCircleList.getRecyclerView().addItemDecoration(new SpaceItemDecoration(2, false));
        vSwipeCircleList.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                isClear = true;
                dPage = 1;
                // No progress dialog here, since the swipe layout shows its own refresh indicator.
                netWork(false);
            }
        });
        vSwipeCircleList.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                isClear = false;
                // The page is advanced before the request; onError steps it back if the load
                // fails.
                dPage++;
                netWork(false);
            }
        });
        vSwipeCircleList.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("postsid", oCommunityAdap.getData(position).getPostsid());
                startActivity(PostDetailsAty.class, bundle);
            }
        });
        vSwipeCircleList.setAdapter(oCommunityAdap);
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void requestData() {
        // The first load starts from page 1 and shows the progress dialog, unlike refresh and
        // load-more.
        isClear = true;
        dPage = 1;
        netWork(true);
    }

    public void netWork(boolean isShow) {
        if (isShow) {
            showProgress();
        }
        HttpParams params = new HttpParams();
        params.put("cate_id", getIntent().getStringExtra("cate_id"));
        // The page goes out as a string built from the current dPage.
        params.put("page", String.valueOf(dPage));
        params.put("user_token", GetUser.getUserToken());
        new ApiTool<PostBean>().postApi("Posts/listing", params, new MyApiListener<MilaTecResponse<PostBean>>() {
            @Override
            public void onComplete(MilaTecResponse<PostBean> postBeanMilaTecResponse, Call call, Response response) {
                // Old rows are cleared only when the response arrives, so they stay on screen
                // while a refresh is loading.
                if (isClear) {
                    dListBean.clear();
                }
                dListBean.addAll(postBeanMilaTecResponse.getData().getList());
                // The adapter gets the full accumulated list, not just the new page.
                oCommunityAdap.replaceData(dListBean);
                empty.setVisibility(ListUtils.isEmpty(dListBean) ? View.VISIBLE : View.GONE);
                // Both indicators are stopped whichever action started the request, so each
                // request path ends with neither spinner running.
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
}
