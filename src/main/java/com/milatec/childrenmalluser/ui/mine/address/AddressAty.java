/*
 * Shows the signed-in user's saved addresses as text rows and offers a menu entry to add a new
 * one. Each onResume posts Addr/listing with the user id and token, and the callback rebuilds the
 * adapter from scratch. Because of that, the list reflects any address added while another screen
 * was on top. The views wired in onCreateActivity must exist before the first response arrives,
 * since the callback writes into them.
 */
package com.milatec.childrenmalluser.ui.mine.address;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import cn.zero.android.common.util.ListUtils;
import cn.zero.android.common.view.swipetoloadlayout.view.SwipeToLoadRecyclerView;

import com.lzy.okgo.model.HttpParams;
import com.milatec.childrenmalluser.R;
import com.milatec.childrenmalluser.adapter.mine.MineRowAdap;
import com.milatec.childrenmalluser.modle.mine.Address;
import com.milatec.childrenmalluser.ui.BaseAty;
import com.milatec.childrenmalluser.util.GetUser;
import com.milatec.childrenmalluser.util.MyApiListener;
import com.milatec.frame.ui.BasePresenter;
import com.milatec.frame.web.ApiTool;
import com.milatec.frame.web.modle.MilaTecResponse;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 地址管理：我的收货地址，标出默认地址；菜单添加地址；回到本页时重新加载
 */
public class AddressAty extends BaseAty {
    /**
     * Placeholder view, shown only when the response list is empty.
     */
    private View empty;
    private MineRowAdap adap;

    /**
     * Wires the list view and its adapter once; the rows are filled later by addrListing.
     */
    @Override
    protected void onCreateActivity(@Nullable Bundle savedInstanceState) {
        setTitle("地址管理");
        empty = findViewById(R.id.empty);
        SwipeToLoadRecyclerView swipeList = (SwipeToLoadRecyclerView) findViewById(R.id.swipe_list);
        adap = new MineRowAdap(this, glide);
        swipeList.getRecyclerView().setLayoutManager(new LinearLayoutManager(this));
        swipeList.setAdapter(adap);
    }

    @Override
    protected void onResume() {
        super.onResume();
        addrListing();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_add, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // After the add screen starts, the event still goes on to super, so this method does not
        // mark it consumed.
        if (item.getItemId() == R.id.menu_add) {
            startActivity(AddAddressAty.class, null);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_address;
    }

    @Override
    protected void initialized() {

    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    /** 在 onResume 中加载 */
    @Override
    protected void requestData() {

    }

    /**
     * Fetches the addresses and redraws the rows; onResume calls it, so it runs again each time
     * the screen returns to the front.
     */
    private void addrListing() {
        showProgress();
        HttpParams params = new HttpParams();
        params.put("userid", GetUser.getUserId());
        params.put("user_token", GetUser.getUserToken());
        new ApiTool<MilaTecResponse<Address>>().postApi("Addr/listing", params, new MyApiListener<MilaTecResponse<Address>>() {
            @Override
            public void onComplete(MilaTecResponse<Address> data, Call call, Response response) {
                // Clearing first keeps repeated resumes from appending duplicate rows.
                adap.clear();
                for (Address.ListBean bean : data.getData().getList()) {
                    // A row gets the "[默认] " prefix only when its addrid equals the response's
                    // def_addrid. For example, addrid "7" with def_addrid "7" gives "[默认] name
                    // mobile", then the region and street joined on a second line.
                    adap.add(null, (bean.getAddrid().equals(data.getData().getDef_addrid()) ? "[默认] " : "")
                            + bean.getName() + "    " + bean.getMobile() + "\n" + bean.getLocal_name() + bean.getRess());
                }
                adap.notifyDataSetChanged();
                // Visibility is decided from the response list itself, after the rows are added.
                empty.setVisibility(ListUtils.isEmpty(data.getData().getList()) ? View.VISIBLE : View.GONE);
            }
        });
    }
}
