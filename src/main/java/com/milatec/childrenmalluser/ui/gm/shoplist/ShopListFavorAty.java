/*
 * Shows a paged list of goods from the Commodity/listing endpoint, filtered by the "type" intent
 * extra and the cached location, and opens the detail screen for a tapped row. requestData,
 * pull-to-refresh and load-more all go through networkGetData and share dPager and isClear.
 * Refresh paths reset to page 1 and replace dListData. Load-more advances the page and appends.
 * After each response the adapter gets the whole accumulated list, and both the success and error
 * callbacks stop the swipe indicators.
 */
package com.milatec.childrenmalluser.ui.gm.shoplist;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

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

public class ShopListFavorAty extends BaseAty {

    @BindView(R.id.shoplist_swipe_list)
    SwipeToLoadRecyclerView vSwipeList;

    private ShopAdap oShopAdap;
    /**
     * Holds every page loaded since the last refresh, and item clicks index into it by position,
     * so it must match what the adapter shows.
     */
    private List<GoodsBean> dListData = new ArrayList<>();
    private int dPager = 1;
    /**
     * Set just before each request and read in onComplete, where it decides between replacing and
     * extending dListData.
     */
    private boolean isClear;//是否清空数据
    private String latitude;
    private String longitude;


    private String privil;

    @Override
    protected void onCreateActivity(@Nullable Bundle savedInstanceState) {
        setTitle(getIntent().getStringExtra("title"));
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_shoplist_favor;
    }

    @Override
    protected void initialized() {
        // Sent as "privil", and null if the extra is absent.
        privil = getIntent().getStringExtra("type");
        // cached location is stored as "latitude&&&longitude"
        String[] addressInfo = ProjectCache.getCityId().split("&&&");
        // The cached value must contain the separator, otherwise addressInfo has one element and
        // the next line throws.
        latitude = addressInfo[0];
        longitude = addressInfo[1];
        // Starts empty, and rows arrive only through replaceData after a response.
        oShopAdap = new ShopAdap(this, null);
        vSwipeList.getRecyclerView().setLayoutManager(new LinearLayoutManager(this));

        vSwipeList.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // No progress dialog here because the swipe indicator is already showing.
                dPager = 1;
                isClear = true;
                networkGetData(false);
            }
        });
        vSwipeList.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page advances before the request, and onError steps it back: if page 3
                // fails, dPager returns to 2 and the next load-more asks for 3 again.
                dPager++;
                isClear = false;
                networkGetData(false);
            }
        });
        vSwipeList.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("commodityid", dListData.get(position).getCommodityid());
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
        // The first load, and the only path that shows the progress dialog.
        dPager = 1;
        isClear = true;
        networkGetData(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife looks views up under the window's decor view, so the layout must be in place
        // once super.onCreate returns.
        ButterKnife.bind(this);
    }


    //网络请求
    private void networkGetData(boolean isShowProgress) {
        if (isShowProgress) {
            showProgress();
        }

        Log.e(TAG, "商品礼拜10");
        HttpParams params = new HttpParams();
        params.put("longitude", longitude);
        params.put("latitude", latitude);
        params.put("privil", privil);
        params.put("user_token", GetUser.getUserToken());
        // Starts at 1 and grows by one per successful load-more, e.g. 1, 2, 3 after two scrolls to
        // the bottom.
        params.put("page", dPager);
        new ApiTool<GoodsListBean>().postApi("Commodity/listing", params, new MyApiListener<MilaTecResponse<GoodsListBean>>() {
            @Override
            public void onComplete(MilaTecResponse<GoodsListBean> response, Call call, Response rawResponse) {

                Log.e(TAG, "商品礼拜121 =" + response.getData().getList().size());
                // Refresh responses replace the list and load-more responses append to it.
                if (isClear) {
                    dListData.clear();
                }
                dListData.addAll(response.getData().getList());

                // The full accumulated list is passed each time, not just the new page.
                oShopAdap.replaceData(dListData);
                // Both indicators are stopped whichever gesture started the request.
                vSwipeList.stopRefreshing();
                vSwipeList.stopLoadMore();
            }


            @Override
            public void onError(String msg) {
                super.onError(msg);
                // A failed load-more asks for the same page next time.
                if (!isClear) dPager--;
                vSwipeList.stopRefreshing();
                vSwipeList.stopLoadMore();
            }
        });
    }
}
