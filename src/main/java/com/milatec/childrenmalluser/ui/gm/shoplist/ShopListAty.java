/*
 * Shows a paged, sortable list of products for a category near the user's cached location.
 * initialized splits the cached location into latitude and longitude and wires pull-to-refresh,
 * load-more and item taps. Every load goes through networkGetData, which posts the category,
 * coordinates, sort key, user token and page number. dPager and isClear decide whether a response
 * replaces dListData (page 1) or is appended to it (later pages), and a failed load-more steps
 * dPager back. selectSort follows the same tab rules as MchShopListAty, then reloads from page 1.
 */
package com.milatec.childrenmalluser.ui.gm.shoplist;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zero.android.common.util.ListUtils;
import cn.zero.android.common.util.StringUtils;
import cn.zero.android.common.view.swipetoloadlayout.OnLoadMoreListener;
import cn.zero.android.common.view.swipetoloadlayout.OnRefreshListener;
import cn.zero.android.common.view.swipetoloadlayout.view.SwipeToLoadRecyclerView;
import cn.zero.android.common.view.swipetoloadlayout.view.listener.OnItemClickListener;

import com.lzy.okgo.model.HttpParams;
import com.milatec.childrenmalluser.R;
import com.milatec.childrenmalluser.adapter.gm.ShopAdap;
import com.milatec.childrenmalluser.config.ProjectCache;
import com.milatec.childrenmalluser.modle.goods.GoodsBean;
import com.milatec.childrenmalluser.modle.goods.GoodsListBean;
import com.milatec.childrenmalluser.ui.BaseAty;
import com.milatec.childrenmalluser.ui.gm.shopdetail.ShopDetailsAty;
import com.milatec.childrenmalluser.util.GetUser;
import com.milatec.childrenmalluser.util.MyApiListener;
import com.milatec.frame.ui.BasePresenter;
import com.milatec.frame.web.ApiTool;
import com.milatec.frame.web.modle.MilaTecResponse;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class ShopListAty extends BaseAty {

    @BindView(R.id.shoplist_swipe_list)
    SwipeToLoadRecyclerView vSwipeList;

    @BindView(R.id.empty)
    TextView empty;


    @BindView(R.id.shoplist_tv_default)
    TextView vTvDefault;
    @BindView(R.id.shoplist_v_default)
    View VDefault;
    @BindView(R.id.shoplist_rel_default)
    RelativeLayout vRelDefault;
    @BindView(R.id.shoplist_tv_volume)
    TextView vTvVolume;
    @BindView(R.id.shoplist_v_volume)
    View Volume;
    @BindView(R.id.shoplist_imgv_amount)
    ImageView vImgVolume;
    @BindView(R.id.shoplist_rel_volume)
    RelativeLayout vRelVolume;
    @BindView(R.id.shoplist_tv_amount)
    TextView vTvAmount;
    @BindView(R.id.shoplist_v_amount)
    View VAmount;
    @BindView(R.id.shoplist_rel_amount)
    RelativeLayout vRelAmount;

    private List<GoodsBean> dListData = new ArrayList<>();


    private ShopAdap oShopAdap;
    /**
     * Page number, starting at 1, sent with each request; reset to 1 by refresh, requestData and
     * sort changes, and incremented by load-more.
     */
    private int dPager = 1;  // 分页
    /**
     * True for page-1 loads so the response replaces the list; false for load-more so it appends.
     */
    private boolean isClear = true; //　是否是第一页、上拉／下拉用

    /**
     * Null until the first tab tap, so earlier loads send a null sort value.
     */
    private String dSort;    // 排序方式
    /**
     * Keeps the last price direction across tab switches; starts as descending.
     */
    private boolean isAmountSort = true; // 　是否按价格降序     ｜｜价格升序

    /**
     * Starts at 0, so the first price tap keeps the stored direction rather than flipping it.
     */
    private int lastPos = 0;  // 保存上一次点击的排序方式id

    /**
     * Coordinates are filled once in initialized from the cached string and sent unchanged as
     * strings.
     */
    private String latitude, longitude, dCate_id;

    @Override
    protected void onCreateActivity(@Nullable Bundle savedInstanceState) {
        Log.e(TAG, "商品礼拜2");
        String title = getIntent().getStringExtra("title");
        // An empty or missing title extra falls back to the default product-list title.
        if (StringUtils.isEmpty(title))
            title = "商品列表";
        setTitle(title);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_shoplist;
    }

    @Override
    protected void initialized() {
        Log.e(TAG, "商品礼拜1");
        dCate_id = getIntent().getStringExtra("cate_id");
        // 缓存格式为 "纬度&&&经度"
        String[] address = ProjectCache.getCityId().split("&&&");
        // Example: "31.2&&&121.4" splits into latitude "31.2" and longitude "121.4". The cached
        // string must contain the separator, otherwise reading address[1] is out of bounds.
        latitude = address[0];
        longitude = address[1];
        oShopAdap = new ShopAdap(this, null);
        // Single-column vertical list, unlike the merchant grid.
        vSwipeList.getRecyclerView().setLayoutManager(new LinearLayoutManager(this));

        vSwipeList.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh skips the blocking progress dialog because the swipe indicator already
                // shows activity.
                dPager = 1;
                isClear = true;
                networkGetData(false);
            }
        });
        vSwipeList.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page is advanced before the request, and onError steps it back if the load
                // fails. Example: at page 3, load-more asks for page 4; on failure dPager returns
                // to 3, so the next load-more asks for 4 again.
                dPager++;
                isClear = false;
                networkGetData(false);
            }
        });

        vSwipeList.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {

                // 跳转到商品详情页
                Bundle bundle = new Bundle();
                // pos indexes dListData, which holds every loaded page in order.
                bundle.putString("commodityid", dListData.get(pos).getCommodityid());
                startActivity(ShopDetailsAty.class, bundle);

            }
        });
        vSwipeList.setAdapter(oShopAdap);
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void requestData() {
        // Resets paging so the reload starts from the first page and replaces the list.
        dPager = 1;
        isClear = true;
        networkGetData(true);
    }


    private void networkGetData(boolean isShowProgress) {
        // Only requestData shows the progress dialog; swipe-triggered loads pass false.
        if (isShowProgress) {
            showProgress();
        }
        Log.e(TAG, "商品礼拜10");

        HttpParams params = new HttpParams();
        params.put("longitude", longitude);
        params.put("latitude", latitude);
        params.put("cate_id", dCate_id);
        params.put("sort", dSort);
        params.put("user_token", GetUser.getUserToken());
        // The page number travels with the same filters, so appended pages keep the current sort
        // and category.
        params.put("page", dPager);

        Log.e(TAG, "dCate_id-" + dCate_id);

        Log.e(TAG, "params=" + "sss");

        new ApiTool<GoodsListBean>().postApi("Commodity/listing", params, new MyApiListener<MilaTecResponse<GoodsListBean>>() {
            @Override
            public void onComplete(MilaTecResponse<GoodsListBean> response, Call call,Response rawResponse) {
                Log.e(TAG, "商品礼拜121 =" + response.getData().getList().size());
                // Page 1 clears the old rows and later pages append; for example, two pages of 10
                // give 20 rows in dListData.
                if (isClear) {
                    dListData.clear();
                }
                dListData.addAll(response.getData().getList());

                // Placeholder follows the accumulated list, so an empty later page keeps the
                // existing rows visible.
                empty.setVisibility(ListUtils.isEmpty(dListData) ? View.VISIBLE : View.GONE);
                // The adapter receives the full accumulated list each time, not just the new page.
                oShopAdap.replaceData(dListData);
                vSwipeList.stopRefreshing();
                vSwipeList.stopLoadMore();
            }

            @Override
            public void onError(String message) {
                super.onError(message);
                // A failed load-more asks for the same page next time.
                if (!isClear) dPager--;
                // Both indicators are stopped on failure too, so the swipe layout is released
                // whichever gesture started the load.
                vSwipeList.stopRefreshing();
                vSwipeList.stopLoadMore();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    /**
     * All three tabs share one handler; the view id selects the tab index.
     */
    @OnClick({R.id.shoplist_rel_default, R.id.shoplist_rel_volume, R.id.shoplist_rel_amount})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.shoplist_rel_default:
                selectSort(0);
                break;

            case R.id.shoplist_rel_volume:
                selectSort(1);
                break;

            case R.id.shoplist_rel_amount:
                selectSort(2);
                break;
        }
    }


    /**
     * Tab 0 sends "default", tab 1 sends "volume" and tab 2 sends "max_amount" or "min_amount".
     * Starting from descending, tapping price twice gives min_amount and an up arrow.
     */
    public void selectSort(int pos) {
        if (pos == 0) {
            vTvDefault.setTextColor(getResources().getColor(R.color.clr_main));
            vTvVolume.setTextColor(getResources().getColor(R.color.black));
            vTvAmount.setTextColor(getResources().getColor(R.color.black));
            VDefault.setVisibility(View.VISIBLE);
            Volume.setVisibility(View.GONE);
            VAmount.setVisibility(View.GONE);
            vImgVolume.setImageResource(R.drawable.btn_moren);
            dSort = "default";
        } else if (pos == 1) {
            vTvDefault.setTextColor(getResources().getColor(R.color.black));
            vTvVolume.setTextColor(getResources().getColor(R.color.clr_main));
            vTvAmount.setTextColor(getResources().getColor(R.color.black));
            VDefault.setVisibility(View.GONE);
            Volume.setVisibility(View.VISIBLE);
            VAmount.setVisibility(View.GONE);
            vImgVolume.setImageResource(R.drawable.btn_moren);
            dSort = "volume";
        } else if (pos == 2) {
            vTvDefault.setTextColor(getResources().getColor(R.color.black));
            vTvVolume.setTextColor(getResources().getColor(R.color.black));
            vTvAmount.setTextColor(getResources().getColor(R.color.clr_main));
            VDefault.setVisibility(View.GONE);
            Volume.setVisibility(View.GONE);
            VAmount.setVisibility(View.VISIBLE);

            // Only a repeat price tap flips the direction; coming from another tab keeps the
            // stored one.
            if (lastPos == pos) {
                isAmountSort = !isAmountSort;
                if (isAmountSort) {
                    //  按照金额降序
                    dSort = "max_amount";
                    vImgVolume.setImageResource(R.drawable.btn_down);
                } else {
                    // 按照金额升序
                    dSort = "min_amount";
                    vImgVolume.setImageResource(R.drawable.btn_up);
                }
            } else {
                if (isAmountSort) {
                    //  按照金额降序
                    dSort = "max_amount";
                    vImgVolume.setImageResource(R.drawable.btn_down);
                } else {
                    // 按照金额升序
                    dSort = "min_amount";
                    vImgVolume.setImageResource(R.drawable.btn_up);
                }
            }
        }

        // Saved after the check so the next call can detect a repeat tap on the same tab.
        lastPos = pos;
        // Sorting always reloads from page 1, dropping any appended pages.
        requestData();
    }
}
