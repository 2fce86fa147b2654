/*
 * Shows a swipe list driven by ShopGridAdap with five placeholder rows, and opens the goods detail
 * screen for any tap. No request is made: requestData hands the adapter a fixed list, and no
 * refresh or load-more listeners are set.
 */
package com.milatec.childrenmalluser.ui.gm.shoplist;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.zero.android.common.view.swipetoloadlayout.view.SwipeToLoadRecyclerView;
import cn.zero.android.common.view.swipetoloadlayout.view.listener.OnItemClickListener;

import com.milatec.childrenmalluser.R;
import com.milatec.childrenmalluser.adapter.gm.ShopGridAdap;
import com.milatec.childrenmalluser.ui.BaseAty;
import com.milatec.childrenmalluser.ui.gm.shopdetail.ShopDetailsAty;
import com.milatec.frame.ui.BasePresenter;

import java.util.ArrayList;
import java.util.List;

public class ShopListGridAty extends BaseAty {

    @BindView(R.id.shoplist_swipe_list)
    SwipeToLoadRecyclerView vSwipeList;

    private ShopGridAdap oShopAdap;

    @Override
    protected void onCreateActivity(@Nullable Bundle savedInstanceState) {
        setTitle("礼盒包装");
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_shoplist_grid;
    }

    @Override
    protected void initialized() {
        oShopAdap = new ShopGridAdap(this, null);
        vSwipeList.getRecyclerView().setLayoutManager(new LinearLayoutManager(this));

        vSwipeList.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // No extras are passed, so the detail screen gets no commodityid whichever row is
                // tapped.
                startActivity(ShopDetailsAty.class);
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
        // Five empty strings give the adapter five rows to draw, and this class never reads their
        // content.
        List<Object> list = new ArrayList<>();
        list.add("");
        list.add("");
        list.add("");
        list.add("");
        list.add("");
        oShopAdap.replaceData(list);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding happens after super.onCreate, so the layout must be set by then for the
        // decor-view lookup to find vSwipeList.
        ButterKnife.bind(this);
    }
}
