/*
 * Shows a merchant's goods that match a search term in a two-column grid, with pull-to-refresh,
 * load-more paging and three sort tabs. The launching intent supplies the term in its "name" extra
 * and the merchant id in its "mchid" extra. requestData copies the term into the search box and
 * fetches page 1, while the refresh, load-more, search-key and sort-tab handlers first set dPager,
 * isClear, dName or dSort and then call networkGetData. networkGetData posts those fields to
 * Mch/commodityList, and its callback either replaces or extends dListData, which the adapter
 * shows and which item clicks index into to open ShopDetailsAty.
 */
package com.milatec.childrenmalluser.ui.gm.shoplists;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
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
import cn.zero.android.common.util.StringUtils;
import cn.zero.android.common.view.swipetoloadlayout.OnLoadMoreListener;
import cn.zero.android.common.view.swipetoloadlayout.OnRefreshListener;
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
import com.milatec.frame.tool.Commonly;
import com.milatec.frame.ui.BasePresenter;
import com.milatec.frame.web.ApiTool;
import com.milatec.frame.web.modle.MilaTecResponse;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 商户商品搜索列表界面
 */
public class MchShopSearchListAty extends BaseAty {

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
    @BindView(R.id.shoplist_rel_volume)
    RelativeLayout vRelVolume;
    @BindView(R.id.shoplist_tv_amount)
    TextView vTvAmount;
    @BindView(R.id.shoplist_v_amount)
    View VAmount;
    @BindView(R.id.shoplist_rel_amount)
    RelativeLayout vRelAmount;
    @BindView(R.id.shoplist_imgv_amount)
    ImageView vImgVolume;
    @BindView(R.id.search_edtv_search)
    EditText vEdtvSearch;

    private MchShopAdap oShopAdap;
    private String dName;
    private String dCate_id;
    private String dSort;
    /**
     * Results accumulated across pages; item clicks read the commodity id from this list by
     * adapter position, so it has to stay in step with what the adapter shows.
     */
    private List<GoodsBean> dListData = new ArrayList<GoodsBean>();
    /**
     * True when the next response should replace the list (first page, refresh, new search or
     * sort) and false when it should be appended (load-more); the callback reads the value current
     * when the response arrives.
     */
    private boolean isClear=true;
    /**
     * Price sort direction: true maps to "max_amount" with the down arrow, false to "min_amount"
     * with the up arrow; starts true and keeps its value while another tab is chosen.
     */
    private boolean isAmountSort = true;
    /**
     * Page number sent as "page", starting at 1; reset to 1 for every replacing load and raised by
     * one for each load-more.
     */
    private int dPager = 1;

    /**
     * Last chosen sort tab (0 default, 1 volume, 2 amount), used to tell a repeated tap on the
     * amount tab from switching to it.
     */
    private int lastPos = 0;

    @Override
    protected void onCreateActivity(@Nullable Bundle savedInstanceState) {

        mActionBar.hide();
        // Initial search term; requestData writes it into the search box before the first fetch.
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
        Log.e(TAG,"商品礼拜1");

        oShopAdap = new MchShopAdap(this, null);
        vSwipeList.getRecyclerView().setLayoutManager(new GridLayoutManager(this, 2));
        vSwipeList.getRecyclerView().addItemDecoration(new GrilDecoration(10));
        vSwipeList.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A swipe refresh discards loaded pages and starts again from page 1, without the
                // progress indicator.
                dPager = 1;
                isClear = true;
                networkGetData(false);
            }
        });
        vSwipeList.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Asks for the next page; isClear false makes the callback append rather than
                // replace, and the error handler steps dPager back if the call fails.
                dPager = dPager + 1;
                isClear = false;
                networkGetData(false);
            }
        });
        vSwipeList.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                // position indexes dListData directly, which holds because the adapter was last
                // given this same list.
                bundle.putString("commodityid",dListData.get(position).getCommodityid());
                startActivity(ShopDetailsAty.class, bundle);
            }
        });
        vSwipeList.setAdapter(oShopAdap);

        vEdtvSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Handles the keyboard's search action and IME_NULL, which Android sends for an
                // Enter key; true is returned for every action id, so the event is always
                // consumed.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_NULL) {
                    // Blank input keeps the previous term, shows a prompt toast and sends no
                    // request.
                    if (StringUtils.isEmpty(Commonly.getViewText(vEdtvSearch))) {
                        showToast("请输入搜索内容");
                    } else {
                        dName = Commonly.getViewText(vEdtvSearch);
                        isClear = true;
                        dPager = 1;
                        networkGetData(true);
                    }

                }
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
        // Writes dName back and puts the cursor at its end; sort-tab taps also come through here,
        // so text typed but not submitted is replaced by the last submitted term.
        vEdtvSearch.setText(dName);
        vEdtvSearch.setSelection(Commonly.getViewText(vEdtvSearch).length());
        dPager = 1;
        isClear = true;
        networkGetData(true);


    }

    private void networkGetData(boolean isShow) {

        // Only requestData and a submitted search pass true; swipe gestures pass false.
        if (isShow) {
            showProgress();
        }

        Log.e(TAG,"商品礼拜10");

        HttpParams params = new HttpParams();
        // The merchant id is read from the intent on every call rather than stored.
        params.put("mchid", getIntent().getStringExtra("mchid"));
        params.put("cate_id", dCate_id);
        params.put("user_token", GetUser.getUserToken());
        params.put("search", dName);
        params.put("sort", dSort);
        // Every query value comes from fields, so each caller sets dName, dSort and dPager before
        // calling.
        params.put("page", dPager);
        Log.e(TAG, "params");

        new ApiTool<>().postApi("Mch/commodityList", params, new MyApiListener<MilaTecResponse<GoodsListBean>>() {
            @Override
            public void onComplete(MilaTecResponse<GoodsListBean> response, Call call, Response rawResponse) {
                Log.e(TAG,"商品礼拜11 =" + response.getData().getList().size()  );

                // Example: after pages 1 and 2 of ten items each, a load-more appends page 3 for
                // 30 items; a new sort sets isClear first, so the same path leaves only the new
                // page's items.
                if (isClear)
                    dListData.clear();
                dListData.addAll(response.getData().getList());
                // The empty view reflects the whole accumulated list, so a later page that returns
                // nothing keeps the earlier items visible.
                empty.setVisibility(ListUtils.isEmpty(dListData)?View.VISIBLE:View.GONE);
                oShopAdap.replaceData(dListData);
                // Both indicators are stopped because the callback does not know which gesture
                // started the request.
                vSwipeList.stopRefreshing();
                vSwipeList.stopLoadMore();
            }

            @Override
            public void onError(String message) {
                super.onError(message);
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
        // Binds the @BindView fields and the @OnClick handler by searching the window's decor
        // view, so the layout has to be set before this line runs.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.search_imgv_close, R.id.shoplist_rel_default, R.id.shoplist_rel_volume, R.id.shoplist_rel_amount})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.search_imgv_close:
                finish();
                break;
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
     * Highlights the chosen tab and shows its indicator, sets dSort, then reloads from page 1
     * through requestData; tabs 0 and 1 put the price arrow back to its neutral image.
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
            // Trace: coming from another tab, lastPos is 0 or 1, so isAmountSort stays true,
            // giving "max_amount" and the down arrow; a second tap finds lastPos 2, flips it to
            // false and gives "min_amount" with the up arrow; a third tap flips it back.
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

        // Recorded after the branch so the amount check above compares against the previous tap.
        lastPos = pos;

        // Every tab tap refetches page 1 with the progress indicator, including a repeat tap on
        // the default or volume tab.
        requestData();
    }
}
