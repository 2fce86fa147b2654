/*
 * Shows a paged, sortable list of goods matching a name query and opens a good's detail screen
 * when a row is tapped. initialized wires pull-to-refresh, load-more, row taps and the keyboard
 * search action, and each of these paths ends in networkGetData, which posts the current name,
 * location, sort and page to Commodity/search. The fields dPager and isClear are shared request
 * state: every trigger sets them before the call, and the response callback uses isClear to decide
 * whether results replace or extend dListData. selectSort changes dSort and then reloads from page
 * one through requestData.
 */
package com.milatec.childrenmalluser.ui.gm.shoplists;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import com.milatec.childrenmalluser.adapter.gm.ShopAdap;
import com.milatec.childrenmalluser.config.ProjectCache;
import com.milatec.childrenmalluser.modle.goods.GoodsBean;
import com.milatec.childrenmalluser.modle.goods.GoodsListBean;
import com.milatec.childrenmalluser.ui.BaseAty;
import com.milatec.childrenmalluser.ui.gm.search.HistoryBean;
import com.milatec.childrenmalluser.ui.gm.shopdetail.ShopDetailsAty;
import com.milatec.childrenmalluser.util.GetUser;
import com.milatec.childrenmalluser.util.MyApiListener;
import com.milatec.childrenmalluser.util.RecentlySearch;
import com.milatec.frame.tool.Commonly;
import com.milatec.frame.ui.BasePresenter;
import com.milatec.frame.web.ApiTool;
import com.milatec.frame.web.modle.MilaTecResponse;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 商品礼拜
 * 商品列表与搜索商品列表
 */
public class ShopSearchListAty extends BaseAty {
    /**
     * Search box: requestData writes dName into it, and the keyboard search action reads it back
     * into dName.
     */
    @BindView(R.id.search_edtv_search)
    EditText vEdtvSearch;
    @BindView(R.id.shoplist_swipe_list)
    SwipeToLoadRecyclerView vSwipeList;
    @BindView(R.id.shoplist_tv_default)
    TextView vTvDefault;
    @BindView(R.id.shoplist_v_default)
    View VDefault;
    @BindView(R.id.empty)
    TextView empty;
    @BindView(R.id.shoplist_tv_volume)
    TextView vTvVolume;
    @BindView(R.id.shoplist_v_volume)
    View Volume;
    /**
     * Bound to the shoplist_imgv_amount arrow; selectSort sets it to btn_moren for the default and
     * volume sorts, and to btn_down or btn_up for the price sort.
     */
    @BindView(R.id.shoplist_imgv_amount)
    ImageView vImgVolume;
    @BindView(R.id.shoplist_tv_amount)
    TextView vTvAmount;
    @BindView(R.id.shoplist_v_amount)
    View VAmount;
    @BindView(R.id.shoplist_rel_default)
    RelativeLayout vRelDefault;
    @BindView(R.id.shoplist_rel_volume)
    RelativeLayout vRelVolume;
    @BindView(R.id.shoplist_rel_amount)
    RelativeLayout vRelAmount;
    private String dCate_id;
    /**
     * Sort key sent to the server: "default", "volume", "max_amount" or "min_amount". Only
     * selectSort sets it, so it stays null until a sort tab is tapped.
     */
    private String dSort;
    private String dName;
    private ShopAdap oShopAdap;
    /**
     * Rows from every loaded page; row taps index into this list, so it must stay in step with
     * what the adapter was last given.
     */
    private List<GoodsBean> dListData = new ArrayList<>();
    /**
     * True when the next response should replace dListData (page one), false when it should be
     * appended (load-more).
     */
    private boolean isClear = true;
    /**
     * Price direction: true selects max_amount with the down arrow, false selects min_amount. Only
     * a repeated tap on the price tab flips it.
     */
    private boolean isAmountSort = true;
    /**
     * One-based page number sent as page; every fresh load resets it to 1 and load-more raises it.
     */
    private int dPager = 1;
    /**
     * Index of the last sort tab chosen, used to tell a repeated price tap from a first one; it
     * starts at 0, the default tab.
     */
    private int lastPos = 0;
    private String longitude;
    private String latitude;

    @Override
    protected void onCreateActivity(@Nullable Bundle savedInstanceState) {

        mActionBar.hide();
        // Starting query comes from the "name" intent extra.
        dName = getIntent().getStringExtra("name");
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_shoplist_search;
    }

    @Override
    protected int getTitlebarResId() {
        return R.id.title_bar;
    }

    @Override
    protected void initialized() {
        Log.e(TAG, "商品礼拜1");
        // The cached city id holds latitude and longitude separated by "&&&", latitude first; with
        // fewer than two parts, reading index 1 throws.
        String[] cityids = ProjectCache.getCityId().split("&&&");
        latitude = cityids[0];
        longitude = cityids[1];
        // The adapter starts without data; each response hands it the whole dListData through
        // replaceData.
        oShopAdap = new ShopAdap(this, null);
        vSwipeList.getRecyclerView().setLayoutManager(new LinearLayoutManager(this));
        vSwipeList.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh starts over at page 1 and replaces the list, passing false so no
                // progress dialog is shown during the swipe.
                dPager = 1;
                isClear = true;
                networkGetData(false, dName);
            }
        });
        vSwipeList.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Moves to the next page and appends its rows; if the request fails, onError steps
                // dPager back.
                dPager++;
                isClear = false;
                networkGetData(false, dName);
            }
        });
        vSwipeList.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                // position indexes dListData, which holds the same rows the adapter shows.
                bundle.putString("commodityid", dListData.get(position).getCommodityid());
                startActivity(ShopDetailsAty.class, bundle);
            }
        });
        vSwipeList.setAdapter(oShopAdap);

        vEdtvSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // UNSPECIFIED is also accepted, so an Enter key that reports no specific action
                // still searches. True is returned for every action, so the editor never falls
                // back to its default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {
                    dName = Commonly.getViewText(vEdtvSearch);
                    isClear=true;
                    dPager = 1;
                    // Records the query in recent searches with type 1 and the current time in
                    // milliseconds as a string.
                    RecentlySearch.save(ShopSearchListAty.this, new HistoryBean(1, dName, new Date().getTime() + ""));
                    networkGetData(true, dName);
                }
                return true;
            }
        });

    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    /**
     * Full reload from page 1 with a progress dialog. It also copies dName into the box and puts
     * the cursor at the end, so the query stays shown after a sort change.
     */
    @Override
    protected void requestData() {
        vEdtvSearch.setText(dName);
        vEdtvSearch.setSelection(Commonly.getViewText(vEdtvSearch).length());
        dPager = 1;
        isClear = true;
        networkGetData(true, dName);
    }

    /**
     * isShow only controls the progress dialog. Sort, page and location are read from fields, so
     * callers must set dPager and isClear before calling.
     */
    private void networkGetData(boolean isShow, String name) {
        if (isShow) showProgress();
        Log.e(TAG, "商品礼拜10");

        HttpParams params = new HttpParams();
        params.put("name", name);
        params.put("longitude", longitude);
        params.put("latitude", latitude);
        params.put("user_token", GetUser.getUserToken());
        params.put("cate_id", dCate_id);
        params.put("sort", dSort);
        params.put("page", dPager);
        Log.e(TAG, "params");
        new ApiTool<GoodsListBean>()
                .postApi("Commodity/search", params, new MyApiListener<MilaTecResponse<GoodsListBean>>() {
                    @Override
                    public void onComplete(MilaTecResponse<GoodsListBean> response, Call call, Response rawResponse) {
                        Log.e(TAG, "商品礼拜11 =" + response.getData().getList().size());
                        // Page one replaces the old rows and later pages add to them; for example,
                        // two pages of 10 rows leave 20 rows in dListData.
                        if (isClear) {
                            dListData.clear();
                        }
                        dListData.addAll(response.getData().getList());

                        // The empty view depends on the whole list, not this page, so an empty
                        // later page keeps earlier rows visible.
                        empty.setVisibility(ListUtils.isEmpty(dListData) ? View.VISIBLE : View.GONE);


                        oShopAdap.replaceData(dListData);
                        // Both indicators are stopped because the callback cannot tell whether a
                        // refresh or a load-more started the request.
                        vSwipeList.stopRefreshing();
                        vSwipeList.stopLoadMore();
                    }

                    @Override
                    public void onError(String code) {
                        super.onError(code);
                        // A failed load-more asks for the same page next time.
                        if (!isClear) dPager--;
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
     * The three tabs map to sort indexes 0, 1 and 2 for selectSort; the close image finishes the
     * activity.
     */
    @OnClick({R.id.shoplist_rel_default, R.id.shoplist_rel_volume, R.id.shoplist_rel_amount, R.id.search_imgv_close})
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
            case R.id.search_imgv_close:
                finish();
                break;
        }
    }

    /**
     * Highlights the chosen tab in clr_main and shows its underline, turns the other tabs black,
     * sets dSort and reloads page 1. For price, a second tap in a row reverses the direction,
     * while a first tap reuses the last direction. Example: from default, tapping price gives
     * max_amount with btn_down, tapping it again gives min_amount with btn_up, and tapping volume
     * then price gives min_amount again. Any pos outside 0 to 2 leaves dSort unchanged but still
     * reloads.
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
            // Repeated tap on the price tab: flip the direction before choosing the key.
            if (lastPos == pos) {
                isAmountSort = !isAmountSort;
                if (isAmountSort) {
                    dSort = "max_amount";
                    vImgVolume.setImageResource(R.drawable.btn_down);
                } else {
                    dSort = "min_amount";
                    vImgVolume.setImageResource(R.drawable.btn_up);
                }

            } else {
                if (isAmountSort) {
                    dSort = "max_amount";
                    vImgVolume.setImageResource(R.drawable.btn_down);
                } else {
                    dSort = "min_amount";
                    vImgVolume.setImageResource(R.drawable.btn_up);
                }
            }


        }
        // Stored after the branches so the next price tap compares against this choice.
        lastPos = pos;
        requestData();

    }
}
