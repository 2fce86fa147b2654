/*
 * Shows one merchant's products in a two-column grid, filtered by the category and merchant ids
 * from the intent, and reloads the whole list each time a sort tab is tapped. requestData forces a
 * full replace and calls networkGetData, which posts the category, merchant, user token and
 * current sort key; the response replaces dListData and the adapter's data. selectSort restyles
 * the three tab headers and the price arrow, picks the sort key, records the tapped tab in lastPos
 * and then reloads. Tapping an item opens ShopDetailsAty with that product's commodityid.
 */
package com.milatec.childrenmalluser.ui.gm.shoplist;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zero.android.common.util.ListUtils;
import cn.zero.android.common.view.swipetoloadlayout.view.SwipeToLoadRecyclerView;
import cn.zero.android.common.view.swipetoloadlayout.view.listener.OnItemClickListener;

import com.lzy.okgo.model.HttpParams;
import com.milatec.childrenmalluser.R;
import com.milatec.childrenmalluser.adapter.gm.MchShopAdap;
import com.milatec.childrenmalluser.modle.goods.GoodsBean;
import com.milatec.childrenmalluser.modle.goods.GoodsListBean;
import com.milatec.childrenmalluser.ui.BaseAty;
import com.milatec.childrenmalluser.ui.gm.shopdetail.ShopDetailsAty;
import com.milatec.childrenmalluser.util.GetUser;
import com.milatec.childrenmalluser.util.MyApiListener;
import com.milatec.childrenmalluser.util.recyclerview.GrilDecoration;
import com.milatec.frame.ui.BasePresenter;
import com.milatec.frame.web.ApiTool;
import com.milatec.frame.web.modle.MilaTecResponse;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class MchShopListAty extends BaseAty {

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
    /**
     * Arrow icon on the price tab: set to the neutral image when another tab is chosen, and to up
     * or down for the price order.
     */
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

    /**
     * Shared by the network callback and the item click handler; grid positions index into it, so
     * it must keep the same order as the adapter's data.
     */
    private List<GoodsBean> dListData = new ArrayList<>();


    private MchShopAdap oShopAdap;

    /**
     * requestData sets this to true before every load here, so each response replaces the list.
     */
    private boolean isClear = true; //　是否是第一页、上拉／下拉用

    /**
     * Null until a sort tab is tapped, so the first load goes out with a null sort value.
     */
    private String dSort;    // 排序方式
    /**
     * Keeps the last price direction, so leaving the price tab and coming back restores it; starts
     * as descending.
     */
    private boolean isAmountSort = true; // 　是否按价格降序     ｜｜价格升序

    /**
     * Starts at 0, the default tab, so the first price tap keeps the stored direction instead of
     * flipping it.
     */
    private int lastPos = 0;  // 保存上一次点击的排序方式id



    private String dCate_id;


    @Override
    protected void onCreateActivity(@Nullable Bundle savedInstanceState) {
        Log.e(TAG, "商品礼拜2");
        // Title comes straight from the intent extra; unlike ShopListAty there is no fallback
        // title.
        setTitle(getIntent().getStringExtra("title"));
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_shoplist_mch;
    }

    @Override
    protected void initialized() {
        // Category id is read once and reused for every request, while the merchant id is read
        // from the intent on each request.
        dCate_id = getIntent().getStringExtra("cate_id");
        // Adapter starts without data; networkGetData fills it through replaceData.
        oShopAdap = new MchShopAdap(this, null);
        vSwipeList.getRecyclerView().setLayoutManager(new GridLayoutManager(this, 2));
        vSwipeList.getRecyclerView().addItemDecoration(new GrilDecoration(10));

        vSwipeList.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                // 跳转到商品详情页
                Bundle bundle = new Bundle();
                // pos indexes dListData, which matches the adapter after each replaceData.
                bundle.putString("commodityid", dListData.get(pos).getCommodityid());
                startActivity(ShopDetailsAty.class, bundle);

            }
        });
        vSwipeList.setAdapter(oShopAdap);
    }

    @Override
    protected BasePresenter getPresenter() {
        // No presenter; this screen calls the API directly.
        return null;
    }

    @Override
    protected void requestData() {
        // Forces a full replace so a sort change never appends to the old results.
        isClear = true;
        networkGetData(true);
    }


    private void networkGetData(boolean isShowProgress) {
        if (isShowProgress) {
            showProgress();
        }
        Log.e(TAG, "商品礼拜10");

        HttpParams params = new HttpParams();
        params.put("cate_id", dCate_id);
        params.put("mchid", getIntent().getStringExtra("mchid"));
        params.put("user_token", GetUser.getUserToken());
        params.put("sort", dSort);

        // No page number is sent, unlike ShopListAty; the listing is fetched in one request per
        // reload.
        new ApiTool<GoodsListBean>().postApi("Mch/commodityList", params, new MyApiListener<MilaTecResponse<GoodsListBean>>() {
            @Override
            public void onComplete(MilaTecResponse<GoodsListBean> response, Call call,Response rawResponse) {
                Log.e(TAG, "商品礼拜11 =" + response.getData().getList().size());
                // With isClear true the old rows are dropped, so the list becomes exactly this
                // response's items.
                if (isClear) {
                    dListData.clear();
                }
                dListData.addAll(response.getData().getList());

                // Empty placeholder follows the resulting list: visible only when it has no items.
                empty.setVisibility(ListUtils.isEmpty(dListData) ? View.VISIBLE : View.GONE);
                oShopAdap.replaceData(dListData);
                // Both swipe indicators are stopped, whichever one may be showing.
                vSwipeList.stopRefreshing();
                vSwipeList.stopLoadMore();
            }

            @Override
            public void onError(String message) {
                super.onError(message);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields and click handlers to this activity through
        // MchShopListAty_ViewBinding.
        ButterKnife.bind(this);
    }


    /**
     * All three sort tabs share this handler; the view id picks the tab index passed to
     * selectSort.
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
     * Example: lastPos 0, isAmountSort true. Tap price: tabs differ, so the direction stays
     * descending, dSort becomes max_amount and the arrow points down. Tap price again: lastPos is
     * 2, the direction flips, dSort becomes min_amount and the arrow points up. Tap volume and
     * then price: the direction stays ascending.
     */
    public void selectSort(int pos) {
        if (pos == 0) {
            vTvDefault.setTextColor(getResources().getColor(R.color.clr_main));
            vTvVolume.setTextColor(getResources().getColor(R.color.black));
            vTvAmount.setTextColor(getResources().getColor(R.color.black));
            VDefault.setVisibility(View.VISIBLE);
            Volume.setVisibility(View.GONE);
            VAmount.setVisibility(View.GONE);
            // Price arrow returns to its neutral image whenever price is not the active sort.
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

            // Only a repeat tap on the price tab flips the direction; coming from another tab
            // reuses the stored one.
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

        // Recorded after the direction decision so the next call can detect a repeat tap.
        lastPos = pos;
        // Every tab tap, including a repeat on default or volume, reloads the list from scratch.
        requestData();
    }
}
