/*
 * Lets the user pick one saved address and hands it back to the caller as a result. initialized
 * builds the list and its click handler, and requestData posts Addr/listing and copies the
 * response into list. A click returns list.get(position) under the extra "data" with RESULT_OK,
 * then finishes. The list field and the adapter's rows keep the same order, which is what lets a
 * click position index the list. Reloading on onRestart picks up an address added through the
 * menu.
 */
package com.milatec.childrenmalluser.ui.mine.address;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import cn.zero.android.common.util.ListUtils;
import cn.zero.android.common.view.swipetoloadlayout.view.SwipeToLoadRecyclerView;
import cn.zero.android.common.view.swipetoloadlayout.view.listener.OnItemClickListener;

import com.lzy.okgo.model.HttpParams;
import com.milatec.childrenmalluser.R;
import com.milatec.childrenmalluser.adapter.gm.address.SelectAdrMyAdap;
import com.milatec.childrenmalluser.modle.mine.Address;
import com.milatec.childrenmalluser.ui.BaseAty;
import com.milatec.childrenmalluser.util.GetUser;
import com.milatec.childrenmalluser.util.MyApiListener;
import com.milatec.childrenmalluser.util.recyclerview.SpaceItemDecorationLin;
import com.milatec.frame.ui.BasePresenter;
import com.milatec.frame.web.ApiTool;
import com.milatec.frame.web.modle.MilaTecResponse;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 提交订单时选择收货地址：点选一行返回 data = Address.ListBean
 */
public class SelectAddressAty extends BaseAty {

    private SwipeToLoadRecyclerView vSwipeList;
    private TextView empty;
    private SelectAdrMyAdap oSelectAdr;
    /**
     * Backing copy of the last response, read by the click handler; its order must match the
     * adapter's rows.
     */
    private List<Address.ListBean> list = new ArrayList<>();

    @Override
    protected void onCreateActivity(@Nullable Bundle savedInstanceState) {
        setTitle("选择收货地址");
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_select_myaddress;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_addadd, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returning true marks the menu event handled, so super never sees it.
        if (item.getItemId() == R.id.menu_addadr) {
            startActivity(AddAddressAty.class);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // 新增地址返回后重新加载
        requestData();
    }

    @Override
    protected void initialized() {
        vSwipeList = (SwipeToLoadRecyclerView) findViewById(R.id.selectaddress_swipe_list);
        empty = (TextView) findViewById(R.id.empty);
        oSelectAdr = new SelectAdrMyAdap(this, null);
        // Draws a line in the divider colour between rows, with its thickness scaled by AutoUtils
        // from 2 units of the design height.
        vSwipeList.getRecyclerView().addItemDecoration(new SpaceItemDecorationLin(getResources().getColor(R.color.divider), AutoUtils.getPercentHeightSize(2)));
        vSwipeList.getRecyclerView().setLayoutManager(new LinearLayoutManager(this));
        // Tapping a row ends this screen, and the caller receives the chosen bean in its result.
        vSwipeList.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent();
                intent.putExtra("data", list.get(position));
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        vSwipeList.setAdapter(oSelectAdr);
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void requestData() {
        // No progress indicator is shown for this request.
        HttpParams params = new HttpParams();
        params.put("userid", GetUser.getUserId());
        params.put("user_token", GetUser.getUserToken());
        new ApiTool<>().postApi("Addr/listing", params, new MyApiListener<MilaTecResponse<Address>>() {
            @Override
            public void onComplete(MilaTecResponse<Address> data, Call call, Response response) {
                // Clearing before adding replaces the previous contents rather than appending, so
                // a reload after onRestart does not duplicate rows.
                list.clear();
                list.addAll(data.getData().getList());
                oSelectAdr.replaceData(list);
                // The empty text shows only when the fresh list has no entries.
                empty.setVisibility(ListUtils.isEmpty(list) ? View.VISIBLE : View.GONE);
            }
        });
    }
}
