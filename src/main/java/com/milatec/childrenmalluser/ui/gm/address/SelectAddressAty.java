/*
 * Lets the user pick the location the app works from, either by tapping one of their saved
 * delivery addresses fetched from the server or by taking a fresh device location fix. Both paths
 * write one string of the form latitude&&&longitude&&&address through ProjectCache.saveCityId and
 * set AppConfig.IS_INEX_REFRESH. Both then close the screen after a delay. The address list is
 * fetched again on every onResume. Back navigation is refused until a stored value with exactly
 * three &&&-separated parts exists.
 */
package com.milatec.childrenmalluser.ui.gm.address;

import android.Manifest;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zero.android.common.permission.PermissionFail;
import cn.zero.android.common.permission.PermissionSuccess;
import cn.zero.android.common.util.ListUtils;
import cn.zero.android.common.util.StringUtils;
import cn.zero.android.common.view.swipetoloadlayout.view.SwipeToLoadRecyclerView;
import cn.zero.android.common.view.swipetoloadlayout.view.listener.OnItemClickListener;

import com.lzy.okgo.model.HttpParams;
import com.milatec.childrenmalluser.R;
import com.milatec.childrenmalluser.adapter.gm.address.SelectAdrMyAdap;
import com.milatec.childrenmalluser.config.AppConfig;
import com.milatec.childrenmalluser.config.DataSet;
import com.milatec.childrenmalluser.config.ProjectCache;
import com.milatec.childrenmalluser.modle.mine.Address;
import com.milatec.childrenmalluser.ui.BaseAty;
import com.milatec.childrenmalluser.ui.lar.LoginAty;
import com.milatec.childrenmalluser.ui.mine.address.AddAddressAty;
import com.milatec.childrenmalluser.util.MyApiListener;
import com.milatec.childrenmalluser.util.recyclerview.SpaceItemDecorationLin;
import com.milatec.frame.config.LoginStatus;
import com.milatec.frame.listener.LocationListener;
import com.milatec.frame.ui.BasePresenter;
import com.milatec.frame.web.ApiTool;
import com.milatec.frame.web.modle.MilaTecResponse;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class SelectAddressAty extends BaseAty {

    @BindView(R.id.selectaddress_tv_load)
    TextView vTvLocation;
    @BindView(R.id.selectaddress_scrv_myaddress)
    SwipeToLoadRecyclerView vScrvMyaddress;
    @BindView(R.id.empty)
    TextView empty;
    @BindView(R.id.selectaddress_linear_locate)
    LinearLayout vLinearLocate;
    /**
     * Created with no data in initialized and refilled by replaceData after each successful fetch.
     */
    private SelectAdrMyAdap oSelectAdr;
    /**
     * Backing list that the row click handler indexes by position, so it must hold the same items,
     * in the same order, that were last given to the adapter.
     */
    private List<Address.ListBean> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding looks up the annotated views by id, so it has to run after super.onCreate has
        // set up the view hierarchy.
        ButterKnife.bind(this);
    }

    @Override
    protected void onCreateActivity(@Nullable Bundle savedInstanceState) {
        setTitle("选择收货地址");
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_selectaddress;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_addadd, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.menu_addadr:
                // A logged-out user is sent to the login screen instead of the add-address form.
                if (LoginStatus.isLogin())
                    startActivity(AddAddressAty.class, null);
                else
                    startActivity(LoginAty.class);
                break;
        }
        // The add-address case breaks out to the superclass result, while the home case returns
        // true itself after onBackPressed, which may refuse to close the screen.
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetching here makes an address added in AddAddressAty show up as soon as the user
        // returns to this screen.
        requestDatas();
    }

    @Override
    protected void initialized() {
        oSelectAdr = new SelectAdrMyAdap(this, null);
        vScrvMyaddress.getRecyclerView().addItemDecoration(new SpaceItemDecorationLin(getResources().getColor(R.color.divider), AutoUtils.getPercentHeightSize(2)));
        vScrvMyaddress.getRecyclerView().setLayoutManager(new LinearLayoutManager(this));
        vScrvMyaddress.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Both locate controls are disabled so that a location request cannot be started
                // while the screen waits to close.
                vTvLocation.setEnabled(false);
                vLinearLocate.setEnabled(false);
                showToast("选择成功");
                // For example, latitude 31.2, longitude 121.4, local name "Park " and ress "No.5"
                // produce "31.2&&&121.4&&&Park No.5"; the local name and ress are joined with no
                // separator.
                StringBuffer loalng = new StringBuffer();
                loalng.append(list.get(position).getLatitude())
                        .append("&&&")
                        .append(list.get(position).getLongitude())
                        .append("&&&")
                        .append(list.get(position).getLocal_name() + list.get(position).getRess());
                AppConfig.IS_INEX_REFRESH = true;
                ProjectCache.saveCityId(loalng.toString());
                // The screen closes 2000 ms later when snackbar mode is on, so the message stays
                // visible, and right away otherwise.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, DataSet.getInstance().getAppConfig().isUseSnackBar() ? 2000 : 0);
            }
        });
        vScrvMyaddress.setAdapter(oSelectAdr);
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    /**
     * Left empty because the list is loaded by requestDatas from onResume instead.
     */
    @Override
    protected void requestData() {

    }

    /**
     * 获取我的地址列表
     */
    protected void requestDatas() {
        // When logged out, no request is sent and only the empty view changes; the list and
        // adapter keep whatever they held before.
        if (LoginStatus.isLogin()) {
            showProgress();
            HttpParams params = new HttpParams();
            params.put("userid", DataSet.getInstance().getUser().getUserid());
            params.put("user_token", DataSet.getInstance().getUser().getUser_token());
            // The progress indicator is removed only inside onComplete.
            new ApiTool<MilaTecResponse<Address>>().postApi("Addr/listing", params, new MyApiListener<MilaTecResponse<Address>>() {
                @Override
                public void onComplete(MilaTecResponse<Address> data, Call call, Response response) {
                    // Clearing and refilling the same list instance keeps the click handler's
                    // positions matching the rows the adapter shows.
                    list.clear();
                    list.addAll(data.getData().getList());
                    oSelectAdr.replaceData(list);
                    if (ListUtils.isEmpty(list)) {
                        empty.setVisibility(View.VISIBLE);
                        empty.setText("暂无收货地址");
                    } else {
                        empty.setVisibility(View.GONE);
                    }
                    removeProgress();
                }
            });
        } else {
            empty.setVisibility(View.VISIBLE);
            empty.setText("请登陆");
        }
    }

    @OnClick({R.id.selectaddress_tv_load, R.id.selectaddress_linear_locate})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.selectaddress_linear_locate:
            case R.id.selectaddress_tv_load:
                // Both locate controls start the same permission request, and code 304 routes the
                // result to requestSuccess or requestFailure below.
                requestPermissions(304, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE);
                break;
        }
    }

    /**
     * Runs for request code 304 when the permission request succeeds, then starts a location fix
     * through the application object.
     */
    @PermissionSuccess(requestCode = 304)
    public void requestSuccess() {
        application.startBDLocation(new LocationListener() {
            @Override
            public void onReceiveLocation(Map<String, String> map) {
                String address = map.get("ADDRESS");
                // Only the ADDRESS value decides whether the fix counts; LATITUDE and LONGITUDE
                // are appended as they come, even if missing.
                if (!StringUtils.isEmpty(address)) {
                    vTvLocation.setEnabled(false);
                    vLinearLocate.setEnabled(false);
                    showToast("定位成功");
                    StringBuffer loalng = new StringBuffer();
                    // Uses the same three-part format as a list selection, so onBackPressed
                    // accepts either source.
                    loalng.append(map.get("LATITUDE")).append("&&&").append(map.get("LONGITUDE")).append("&&&").append(address);
                    AppConfig.IS_INEX_REFRESH = true;
                    ProjectCache.saveCityId(loalng.toString());
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                        }
                    }, DataSet.getInstance().getAppConfig().isUseSnackBar() ? 2000 : 0);
                } else {
                    // With no address, nothing is saved and the screen stays open so the user can
                    // retry or pick from the list.
                    showToast("未获取到定位信息，请检查网络或则GPS！");
                }
            }
        });
    }

    @PermissionFail(requestCode = 304)
    public void requestFailure() {
        showToast("请求【定位】权限失败，请打开权限后再试！");
    }

    /**
     * 已选择地址时才允许返回
     */
    @Override
    public void onBackPressed() {
        String loalng = ProjectCache.getCityId();
        // String.split drops trailing empty parts, so "1&&&2&&&x" gives 3 parts and closes, but
        // "1&&&2&&&" gives only 2 and is rejected.
        if (!StringUtils.isEmpty(loalng) && loalng.split("&&&").length == 3) {
            Log.e(TAG, loalng);
            finish();
        } else {
            showToast("请先选择地址");
        }
    }
}
