/*
 * Shows the subcategories of one shop category, taken from the ClassifyBean sent as the Intent
 * extra "data" by BusinessClassifyAty. The title comes from the "title" extra, and mchid is read
 * once in initialized and shared by both click handlers. Tapping a subcategory opens
 * MchShopListAty filtered by that subcategory's cate_id, while the "all" button opens the same
 * screen with only the mchid. requestData fills the adapter from the bean's child list.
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
import com.milatec.childrenmalluser.adapter.gm.business.BusinessClassifChiltAdap;
import com.milatec.childrenmalluser.modle.classify.ClassifyBean;
import com.milatec.childrenmalluser.ui.BaseAty;
import com.milatec.childrenmalluser.ui.gm.shoplist.MchShopListAty;
import com.milatec.childrenmalluser.util.recyclerview.SpaceItemDecoration;
import com.milatec.frame.ui.BasePresenter;

/**
 * 店铺二级分类列表页面
 */
public class BusinessClassifyChiltAty extends BaseAty {
    @BindView(R.id.bclassify_swipe_List)
    SwipeToLoadRecyclerView vSwipeList;
    @BindView(R.id.classify_all)
    TextView vClassifyAll;
    private BusinessClassifChiltAdap oBusinessClassif;
    private ClassifyBean oClassifyBean;
    /**
     * Cached from the Intent in initialized and read by both click listeners.
     */
    private String mchid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onCreateActivity(@Nullable Bundle savedInstanceState) {
        // The first-level screen sets this extra to the tapped category's title.
        setTitle(getIntent().getStringExtra("title"));
    }

    @Override
    protected int getLayoutResId() {
        // Reuses the first-level layout, so the same view ids and binding fields apply.
        return R.layout.aty_business_classify;
    }

    @Override
    protected void initialized() {
        mchid = getIntent().getStringExtra("mchid");
        vClassifyAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(BusinessClassifyChiltAty.this, MchShopListAty.class);
                intent.putExtra("title", "全部商品");
                intent.putExtra("mchid", mchid);
                startActivity(intent);
            }
        });
        // Its child list backs both the adapter contents and the row click lookups, so positions
        // stay aligned.
        oClassifyBean = (ClassifyBean) getIntent().getSerializableExtra("data");
        vSwipeList.getRecyclerView().setLayoutManager(new LinearLayoutManager(this));
        oBusinessClassif = new BusinessClassifChiltAdap(this, null);
        vSwipeList.getRecyclerView().addItemDecoration(new SpaceItemDecoration(2, false));
        vSwipeList.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(BusinessClassifyChiltAty.this, MchShopListAty.class);
                intent.putExtra("title", oClassifyBean.getChild().get(position).getTitle());
                intent.putExtra("mchid", mchid);
                // cate_id narrows the product list to this subcategory; the "all" button leaves it
                // out.
                intent.putExtra("cate_id", oClassifyBean.getChild().get(position).getCate_id());
                startActivity(intent);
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
        oBusinessClassif.replaceData(oClassifyBean.getChild());
    }
}
