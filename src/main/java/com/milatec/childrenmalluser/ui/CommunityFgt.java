/*
 * Community tab fragment with a post list that loads page by page under a header holding the list
 * of plates. The search box opens the search screen, and the message icon and dot open ArticleAty
 * for logged-in users. requestData loads the plates and then page 1 of the posts. Refresh and
 * load-more share the dPage and isClear fields with the response callback, and dListBean collects
 * every page loaded so far. Each onResume also fetches counts for the cart badge and the new-post
 * dot, and reloads everything only when AppConfig.POST_REFRESH has been set.
 */
package com.milatec.childrenmalluser.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.zero.android.common.util.StringUtils;
import cn.zero.android.common.view.swipetoloadlayout.OnLoadMoreListener;
import cn.zero.android.common.view.swipetoloadlayout.OnRefreshListener;
import cn.zero.android.common.view.swipetoloadlayout.view.SwipeToLoadRecyclerView;
import cn.zero.android.common.view.swipetoloadlayout.view.listener.OnItemClickListener;

import com.lzy.okgo.model.HttpParams;
import com.milatec.childrenmalluser.R;
import com.milatec.childrenmalluser.adapter.community.CommunityAdap;
import com.milatec.childrenmalluser.adapter.community.HoemPlateAdap;
import com.milatec.childrenmalluser.config.AppConfig;
import com.milatec.childrenmalluser.modle.communit.PlateBean;
import com.milatec.childrenmalluser.modle.communit.PostBean;
import com.milatec.childrenmalluser.modle.communit.PostListBean;
import com.milatec.childrenmalluser.ui.community.CircleAty;
import com.milatec.childrenmalluser.ui.community.CircleListAty;
import com.milatec.childrenmalluser.ui.community.CircleSearchListAty;
import com.milatec.childrenmalluser.ui.community.PostDetailsAty;
import com.milatec.childrenmalluser.ui.custom.CustomListView;
import com.milatec.childrenmalluser.ui.mine.ArticleAty;
import com.milatec.childrenmalluser.util.GetUser;
import com.milatec.childrenmalluser.util.MyApiListener;
import com.milatec.childrenmalluser.util.recyclerview.SpaceItemDecoration;
import com.milatec.frame.config.LoginStatus;
import com.milatec.frame.tool.Commonly;
import com.milatec.frame.ui.BasePresenter;
import com.milatec.frame.web.ApiListener;
import com.milatec.frame.web.ApiTool;
import com.milatec.frame.web.modle.MilaTecResponse;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 社区界面
 */

public class CommunityFgt extends BaseFgt {

    @BindView(R.id.search_edtv_search)
    EditText vEdtvSearch;
    @BindView(R.id.imgv_community_message)
    ImageView vImgvMessage;
    @BindView(R.id.view_community_newMessage)
    View vViewNewMessage;
    @BindView(R.id.swiep_community_list)
    SwipeToLoadRecyclerView vSwiepList;
    Unbinder unbinder;
    @BindView(R.id.title_bar)
    LinearLayout titleBar;

    private CommunityAdap oCommunityAdap;
    private HoemPlateAdap oHoemPlateAdap;

    /**
     * Holds every page loaded so far; the whole list is handed to the adapter after each response.
     */
    private List<PostListBean> dListBean = new ArrayList<>();

    private CustomListView vCouListView;
    /**
     * Read when the response arrives, not when the request is sent: true replaces the list and
     * false appends to it. If a refresh starts while a load-more is still pending, the load-more
     * reply also clears the list.
     */
    private boolean isClear = true;
    private View viewTop;
    /**
     * Pages start at 1. Example: two load-mores from page 1 request pages 2 and 3, and if page 3
     * fails the error handler puts dPage back to 2.
     */
    private int dPage = 1;

    @Override
    protected void onCreateFragment(@Nullable Bundle savedInstanceState) {
        // An empty listener still makes the title bar clickable, so taps on it are consumed and do
        // nothing.
        titleBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // Inflated with vSwiepList as parent only for layout params and not attached, because it
        // is added as the list header below.
        viewTop = LayoutInflater.from(getContext()).inflate(R.layout.include_community_top, vSwiepList, false);
        vCouListView = (CustomListView) viewTop.findViewById(R.id.community_swipe_column);
        //适配器
        oCommunityAdap = new CommunityAdap(getContext(), null);
        vSwiepList.getRecyclerView().setLayoutManager(new LinearLayoutManager(getContext()));
        vSwiepList.getRecyclerView().addItemDecoration(new SpaceItemDecoration(5, true));
        vSwiepList.addHeaderView(viewTop);
        //刷新的监听类
        vSwiepList.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                isClear = true;
                dPage = 1;
                netWork(false);
            }
        });
        //加载的监听类型
        vSwiepList.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                isClear = false;
                dPage += 1;
                netWork(false);
            }
        });

        vSwiepList.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Position 0 is the header, so posts are offset by one; tapping position 3 opens
                // the post at adapter index 2.
                if (position != 0) {
                    Bundle bundle = new Bundle();
                    bundle.putString("postsid", oCommunityAdap.getData(position - 1).getPostsid());
                    startActivity(PostDetailsAty.class, bundle);
                }
            }
        });
        vSwiepList.setAdapter(oCommunityAdap);
        //板块点击
        oHoemPlateAdap = new HoemPlateAdap(getContext(), null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The plate index is read from the clicked view's tag stored under R.id.tag_id.
                int pos = (int) v.getTag(R.id.tag_id);
                //Hot
                if (oHoemPlateAdap.getData(pos).getType().equals("hot")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("cate_id", oHoemPlateAdap.getData(pos).getCate_id());
                    bundle.putString("name", oHoemPlateAdap.getData(pos).getName());
                    startActivity(CircleListAty.class, bundle);
                }  //其他
                else {
                    Bundle bundle = new Bundle();
                    bundle.putString("cate_id", oHoemPlateAdap.getData(pos).getCate_id());
                    bundle.putString("name", oHoemPlateAdap.getData(pos).getName());
                    startActivity(CircleAty.class, bundle);
                }
            }
        });
        vCouListView.setAdapter(oHoemPlateAdap);
        //编辑监听
        vEdtvSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Action 0 (IME_ACTION_UNSPECIFIED) is also accepted, for example an Enter key
                // that reports no action. Empty text still opens the search screen, and since true
                // is returned for every action, other actions are consumed as well.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == 0) {
                    Bundle bundle = new Bundle();
                    bundle.putString("name", Commonly.getViewText(vEdtvSearch));
                    startActivity(CircleSearchListAty.class, bundle);
                }
                return true;
            }
        });

    }


    @Override
    protected int getLayoutResId() {
        return R.layout.fgt_community;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The global flag is cleared before reloading, so one request to refresh triggers one
        // reload only; counts are fetched on every resume.
        if (AppConfig.POST_REFRESH) {
            AppConfig.POST_REFRESH = false;
            requestData();
        }
        getCounts();
    }

    @Override
    protected void initialized() {

    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void requestData() {
        // The plates request and the first posts request run side by side, so their replies may
        // arrive in either order.
        HttpParams params = new HttpParams();
        params.put("cate_id", "0");
        params.put("user_token", GetUser.getUserToken());
        showProgress();
        new ApiTool<MilaTecResponse<PlateBean>>().postApi("Posts/cate", params, new MyApiListener<MilaTecResponse<PlateBean>>() {
            @Override
            public void onComplete(MilaTecResponse<PlateBean> data, Call call, Response response) {
                // With no onError override here, a failed plates request leaves the header list
                // unchanged and MyApiListener's default handling applies.
                oHoemPlateAdap.replaceData(data.getData().getList());
            }
        });
        // A full reload always goes back to page 1 in replace mode and shows the progress
        // indicator.
        isClear = true;
        dPage = 1;
        netWork(true);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // The returned view is bound so that the @BindView fields and @OnClick handlers work;
        // unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    /**
     * The icon and the new-message dot lead to the same screen, and both need a logged-in user.
     */
    @OnClick({R.id.imgv_community_message, R.id.view_community_newMessage})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imgv_community_message:
            case R.id.view_community_newMessage:
                if (!LoginStatus.isLogin()) {
                    showToast("请先登陆！");
                    return;
                }
                Log.e("TAG", "点击了跳转");
                Bundle bundle = new Bundle();
                bundle.putBoolean("type", true);
                startActivity(ArticleAty.class, bundle);
                break;
        }
    }

    /**
     * isShow is true only for full reloads; pull-to-refresh and load-more depend on the list's own
     * indicators.
     */
    public void netWork(boolean isShow) {
        if (isShow) {
            showProgress();
        }
        HttpParams params = new HttpParams();
        params.put("page", String.valueOf(dPage));
        params.put("user_token", GetUser.getUserToken());
        new ApiTool<MilaTecResponse<PostBean>>().postApi("Posts/listing", params, new MyApiListener<MilaTecResponse<PostBean>>() {
            @Override
            public void onComplete(MilaTecResponse<PostBean> data, Call call, Response response) {
                if (isClear) {
                    dListBean.clear();
                }
                // The data is updated before the view check below, so the list stays current even
                // if the callback arrives after the view is gone.
                dListBean.addAll(data.getData().getList());
                oCommunityAdap.replaceData(dListBean);
                // The bound views are null once the tab's view is destroyed.
                if (vSwiepList == null) return;
                vSwiepList.stopLoadMore();
                vSwiepList.stopRefreshing();
            }

            @Override
            public void onError(String data) {
                super.onError(data);
                // A failed load-more asks for the same page next time.
                if (!isClear) dPage -= 1;
                if (vSwiepList == null) return;
                vSwiepList.stopLoadMore();
                vSwiepList.stopRefreshing();
            }
        });
    }


    /**
     * Nothing is requested when logged out, so the dot keeps whatever visibility it had.
     */
    public void getCounts() {
        if (LoginStatus.isLogin()) {
            HttpParams params = new HttpParams();
            params.put("userid", GetUser.getUserId());
            params.put("user_token", GetUser.getUserToken());
            new ApiTool<MilaTecResponse<MainAty.Conuts>>().postApi("User/counts", params, new ApiListener<MilaTecResponse<MainAty.Conuts>>() {
                @Override
                public void onComplete(MilaTecResponse<MainAty.Conuts> data, Call call, Response response) {
                    // The cart badge is updated before the view check, so it still changes when
                    // this tab's view has been destroyed.
                    MainAty.setBadgeNum(Integer.parseInt(data.getData().getCart_num()));
                    // The bound views are null once the tab's view is destroyed.
                    if (vViewNewMessage == null) return;
                    // The dot shows only for a non-empty count of at least 1; for example "0" or
                    // an empty string hides it.
                    if (!StringUtils.isEmpty(data.getData().getPosts_num()) && Integer.parseInt(data.getData().getPosts_num()) >= 1) {
                        vViewNewMessage.setVisibility(View.VISIBLE);
                    } else {
                        vViewNewMessage.setVisibility(View.GONE);
                    }
                }
            });
        }
    }
}
