/*
 * Loads the current user's goods list from the endpoint returned by api() in one request. Each
 * item is shown as a row with its cover image, name and price, and tapping a row opens
 * ShopDetailsAty with that item's commodityid. onCreateActivity builds the adapter and wires the
 * list view. requestData replaces both list and adapter rows on every response, adding rows in
 * list order so a click position indexes list directly. CollectAty reuses all of this by
 * overriding api() and the title.
 */
package com.milatec.childrenmalluser.ui.mine;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import cn.zero.android.common.util.ListUtils;
import cn.zero.android.common.view.swipetoloadlayout.view.SwipeToLoadRecyclerView;
import cn.zero.android.common.view.textview.DrawableTopCenterTextView;

import com.lzy.okgo.model.HttpParams;
import com.milatec.childrenmalluser.R;
import com.milatec.childrenmalluser.adapter.mine.MineRowAdap;
import com.milatec.childrenmalluser.modle.BaseModle;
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

/**
 * 浏览记录：看过的商品，最新的在前；点击进入商品详情
 */
public class BrowseRecordAty extends BaseAty {
    @BindView(R.id.swipeToLoadRecyclerView_browse_record)
    SwipeToLoadRecyclerView swipeToLoadRecyclerViewBrowseRecord;
    @BindView(R.id.empty)
    DrawableTopCenterTextView empty;

    /**
     * Holds only display rows (image and text); the item ids live in list.
     */
    private MineRowAdap adap;
    /**
     * Backing data for click lookups; its positions match the adapter rows because the rows are
     * built from it in order.
     */
    private List<GoodsList.ListBean> list = new ArrayList<>();

    @Override
    protected void onCreateActivity(@Nullable Bundle savedInstanceState) {
        setTitle("浏览记录");
        adap = new MineRowAdap(this, glide);
        swipeToLoadRecyclerViewBrowseRecord.getRecyclerView().setLayoutManager(new LinearLayoutManager(this));
        // position is used as an index into list, which holds only while requestData rebuilds
        // adapter rows and list together.
        swipeToLoadRecyclerViewBrowseRecord.setOnItemClickListener((view, position) -> {
            Bundle bundle = new Bundle();
            bundle.putString("commodityid", list.get(position).getCommodityid());
            startActivity(ShopDetailsAty.class, bundle);
        });
        swipeToLoadRecyclerViewBrowseRecord.setAdapter(adap);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_browse_record;
    }

    @Override
    protected void initialized() {

    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    /** 列表接口；CollectAty 换成收藏列表 */
    String api() {
        return "User/history";
    }

    @Override
    protected void requestData() {
        // There is no paging: one request returns the whole list, so no page parameter is sent.
        showProgress();
        HttpParams params = new HttpParams();
        params.put("userid", GetUser.getUserId());
        params.put("user_token", GetUser.getUserToken());
        new ApiTool<MilaTecResponse<GoodsList>>().postApi(api(), params, new MyApiListener<MilaTecResponse<GoodsList>>() {
            @Override
            public void onComplete(MilaTecResponse<GoodsList> data, Call call, Response response) {
                // Both list and adapter are cleared before refilling, so a repeated load does not
                // duplicate rows and the positions stay aligned.
                list.clear();
                list.addAll(data.getData().getList());
                adap.clear();
                for (GoodsList.ListBean bean : list) {
                    // Row text is the name, a line break, then ￥ and the discount field; name
                    // "Ball" with discount "9.90" shows "Ball" over "￥9.90".
                    adap.add(bean.getCover(), bean.getName() + "\n￥" + bean.getDiscount());
                }
                adap.notifyDataSetChanged();
                // The empty view is shown when the response has no items.
                empty.setVisibility(ListUtils.isEmpty(list) ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * 商品列表（User/history、User/collectList）
     */
    public static class GoodsList extends BaseModle {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String commodityid;
            private String name;
            private String cover;
            private String discount;

            public String getCommodityid() {
                return commodityid;
            }

            public String getName() {
                return name;
            }

            public String getCover() {
                return cover;
            }

            public String getDiscount() {
                return discount;
            }
        }
    }
}
