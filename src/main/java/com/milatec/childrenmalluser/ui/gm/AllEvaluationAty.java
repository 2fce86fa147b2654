/*
 * Paged list of every evaluation of the commodity whose id arrives in the "commodityid" extra.
 * requestData and pull-to-refresh load page 1 and replace the rows; load-more asks for the next
 * page and appends it. Each response's list is added to dListData, which goes to the adapter whole
 * each time, and the empty view shows when no rows remain. EvBean is the shape of the response
 * data.
 */
package com.milatec.childrenmalluser.ui.gm;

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

import com.lzy.okgo.model.HttpParams;
import com.milatec.childrenmalluser.R;
import com.milatec.childrenmalluser.adapter.gm.shop.EvaluationAdap;
import com.milatec.childrenmalluser.modle.BaseModle;
import com.milatec.childrenmalluser.modle.evaluate.EvaluateBean;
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

/**
 * 全部评论界面
 */
public class AllEvaluationAty extends BaseAty {
    /**
     * Shown only after a successful load leaves dListData empty.
     */
    @BindView(R.id.empty)
    TextView empty;


    /**
     * Created without data; rows come later through replaceData.
     */
    private EvaluationAdap oEvaluationAdap;
    /**
     * Holds all pages loaded so far; the same list object goes to the adapter after each response.
     */
    private List<EvaluateBean> dListData = new ArrayList<>();
    /**
     * True for page-1 loads (first load and refresh) and false for load-more; networkGetData
     * copies it when a request is sent.
     */
    private boolean isClear = false;
    /**
     * One-based page number sent as "page"; it becomes 3 after two load-mores and goes back to 1
     * on refresh.
     */
    private int dPage = 1;
    @BindView(R.id.evaluation_swipe_list)
    SwipeToLoadRecyclerView vSwipeList;

    @Override
    protected void onCreateActivity(@Nullable Bundle savedInstanceState) {
        setTitle("全部评论");
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_allevaluation;
    }

    @Override
    protected void initialized() {
        oEvaluationAdap = new EvaluationAdap(this, null);
        vSwipeList.getRecyclerView().setLayoutManager(new LinearLayoutManager(this));
        vSwipeList.getRecyclerView().addItemDecoration(new SpaceItemDecoration(2, false));
        vSwipeList.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Both fields are set before the call because networkGetData reads them while
                // building the request.
                isClear = true;
                dPage = 1;
                networkGetData(false);
            }
        });
        vSwipeList.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                isClear = false;
                // From page 2 this asks for page 3; if that fails onError sets dPage back to 2.
                dPage++;
                networkGetData(false);
            }
        });
        vSwipeList.setAdapter(oEvaluationAdap);
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void requestData() {
        isClear = true;
        dPage = 1;
        // Only this first load shows the progress dialog; refresh and load-more pass false.
        networkGetData(true);
    }

    private void networkGetData(boolean isShow) {
        if (isShow) {
            showProgress();
        }
        HttpParams params = new HttpParams();
        params.put("commodityid", getIntent().getStringExtra("commodityid"));
        params.put("page", String.valueOf(dPage));
        params.put("user_token", GetUser.getUserToken());
        final boolean clear = isClear;
        new ApiTool<EvBean>().postApi("Commodity/commodityEvaliate", params,
                new MyApiListener<MilaTecResponse<EvBean>>() {
                    @Override
                    public void onComplete(MilaTecResponse<EvBean> response, Call call, Response rawData) {
                        // isClear is taken when the request was sent, not when the response
                        // arrives, so a late load-more answer does not clear the refreshed rows.
                        if (clear)
                            dListData.clear();
                        // The page's rows are appended, and the whole list is then handed to the
                        // adapter.
                        dListData.addAll(response.getData().getList());
                        oEvaluationAdap.replaceData(dListData);
                        // Both indicators are stopped whichever gesture started the request, so
                        // neither stays spinning.
                        vSwipeList.stopLoadMore();
                        vSwipeList.stopRefreshing();
                        // Visibility is checked on the combined list, so an empty later page does
                        // not show the empty view while earlier rows exist.
                        empty.setVisibility(ListUtils.isEmpty(dListData) ? View.VISIBLE : View.GONE);
                    }

                    @Override
                    public void onError(String data) {
                        super.onError(data);
                        // A failed load-more asks for the same page next time.
                        if (!clear) dPage--;
                        // dListData is left as it was, so the rows already shown stay after a
                        // failure.
                        vSwipeList.stopLoadMore();
                        vSwipeList.stopRefreshing();
                    }
                });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Only list is read from the response data; each page's evaluations are appended to dListData.
     */
    public class EvBean extends BaseModle {
        private List<EvaluateBean> list;

        public List<EvaluateBean> getList() {
            return list;
        }

        public void setList(List<EvaluateBean> list) {
            this.list = list;
        }
    }
}
