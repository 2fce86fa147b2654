/*
 * Shows a shop's first-level product categories from a ClassifyListBean handed in through the
 * Intent extra "data", with no network request. requestData fills the adapter from that bean's
 * list and reads both fields set up in initialized. Tapping a row opens BusinessClassifyChiltAty
 * with the category's title, the shop's mchid and the chosen ClassifyBean. The "all" button opens
 * MchShopListAty with only the mchid and a fixed title, so no category filter is applied.
 */
package com.milatec.childrenmalluser.ui.gm.businessdeatils;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.zero.android.common.view.swipetoloadlayout.view.SwipeToLoadRecyclerView;
import cn.zero.android.common.view.swipetoloadlayout.view.listener.OnItemClickListener;

import com.milatec.childrenmalluser.R;
import com.milatec.childrenmalluser.adapter.gm.business.BusinessClassifAdap;
import com.milatec.childrenmalluser.modle.classify.ClassifyListBean;
import com.milatec.childrenmalluser.ui.BaseAty;
import com.milatec.childrenmalluser.ui.gm.shoplist.MchShopListAty;
import com.milatec.childrenmalluser.util.recyclerview.SpaceItemDecoration;
import com.milatec.frame.ui.BasePresenter;


/**
 * 店铺一级分类列表页面
 * <p>
 * 全部商品：跳转到店铺商品列表，把店铺id传过去
 */

public class BusinessClassifyAty extends BaseAty {
    @BindView(R.id.bclassify_swipe_List)
    SwipeToLoadRecyclerView vSwipeList;
    @BindView(R.id.classify_all)
    TextView vClassifyAll;
    private BusinessClassifAdap oBusinessClassif;
    private ClassifyListBean oClassifyListBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onCreateActivity(@Nullable Bundle savedInstanceState) {
        setTitle("店铺分类");
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_business_classify;
    }

    @Override
    protected void initialized() {
        vClassifyAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(BusinessClassifyAty.this, MchShopListAty.class);
                intent.putExtra("title", "全部商品");
                // The mchid is read from this screen's Intent at click time and passed on
                // unchanged.
                intent.putExtra("mchid", getIntent().getStringExtra("mchid"));
                startActivity(intent);
            }
        });
        // Stored so that requestData and the row click handler both work from the same category
        // list.
        oClassifyListBean = (ClassifyListBean) getIntent().getSerializableExtra("data");
        vSwipeList.getRecyclerView().setLayoutManager(new LinearLayoutManager(this));
        oBusinessClassif = new BusinessClassifAdap(this, null);
        vSwipeList.getRecyclerView().addItemDecoration(new SpaceItemDecoration(2, false));
        vSwipeList.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                // position indexes the same list the adapter was filled with, so the click maps
                // to the tapped row. Each element is a ClassifyBean and is sent on as "data"
                // for the second-level screen.
                bundle.putString("title", oClassifyListBean.getList().get(position).getTitle());
                // mchid is forwarded so the second-level screen can pass it on to the product
                // list.
                bundle.putString("mchid", getIntent().getStringExtra("mchid"));
                bundle.putSerializable("data", oClassifyListBean.getList().get(position));
                startActivity(BusinessClassifyChiltAty.class, bundle);
            }
        });
        vSwipeList.setAdapter(oBusinessClassif);
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void requestData() {
        // The adapter shows the list taken from the Intent, so row positions line up with the
        // indexes used in the click handler.
        oBusinessClassif.replaceData(oClassifyListBean.getList());
    }
}
