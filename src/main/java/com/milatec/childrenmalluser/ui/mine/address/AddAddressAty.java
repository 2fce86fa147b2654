/*
 * Collects a new delivery address from four text fields and posts it to "Addr/push" with the
 * current user's id and token. A location request started in onCreateActivity may fill latitude
 * and longitude at any time before submission; until then, both are sent as empty strings.
 * addrPush checks the fields in order and stops at the first empty one with a toast. On success it
 * shows the server's message and closes the screen.
 */
package com.milatec.childrenmalluser.ui.mine.address;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.EditText;

import cn.zero.android.common.util.StringUtils;

import com.lzy.okgo.model.HttpParams;
import com.milatec.childrenmalluser.R;
import com.milatec.childrenmalluser.ui.BaseAty;
import com.milatec.childrenmalluser.util.GetUser;
import com.milatec.childrenmalluser.util.MyApiListener;
import com.milatec.frame.listener.LocationListener;
import com.milatec.frame.ui.BasePresenter;
import com.milatec.frame.web.ApiTool;
import com.milatec.frame.web.modle.MilaTecResponse;

import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 添加收货地址：收货人、手机号、所在地区、详细地址；有定位时带上经纬度
 */
public class AddAddressAty extends BaseAty {
    private EditText etxtName, etxtMobile, etxtArea, etxtRess;
    /**
     * Both default to "" so the request always carries both keys, even when no location has
     * arrived.
     */
    private String latitude = "", longitude = "";

    @Override
    protected void onCreateActivity(@Nullable Bundle savedInstanceState) {
        setTitle("添加地址");
        etxtName = (EditText) findViewById(R.id.etxt_name);
        etxtMobile = (EditText) findViewById(R.id.etxt_mobile);
        etxtArea = (EditText) findViewById(R.id.etxt_area);
        etxtRess = (EditText) findViewById(R.id.etxt_ress);
        findViewById(R.id.fbtn_save).setOnClickListener(v -> addrPush());
        // Location results only update the two fields; they are read when the save button is
        // pressed, not sent right away.
        application.startBDLocation(new LocationListener() {
            @Override
            public void onReceiveLocation(Map<String, String> map) {
                // A fix without an ADDRESS value is ignored, which keeps any earlier coordinates.
                if (!StringUtils.isEmpty(map.get("ADDRESS"))) {
                    latitude = map.get("LATITUDE");
                    longitude = map.get("LONGITUDE");
                }
            }
        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_add_address;
    }

    @Override
    protected void initialized() {

    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void requestData() {

    }

    private void addrPush() {
        // Trimming makes whitespace-only input count as empty in the checks below.
        String name = etxtName.getText().toString().trim();
        String mobile = etxtMobile.getText().toString().trim();
        String local_name = etxtArea.getText().toString().trim();
        String ress = etxtRess.getText().toString().trim();
        // The order of the checks decides which message appears: with name and mobile both empty,
        // only the name prompt shows.
        if (StringUtils.isEmpty(name)) {
            showToast("请输入收货人");
        } else if (StringUtils.isEmpty(mobile)) {
            showToast("请输入手机号");
        } else if (StringUtils.isEmpty(local_name)) {
            showToast("请输入所在地区");
        } else if (StringUtils.isEmpty(ress)) {
            showToast("请输入详细地址");
        } else {
            showProgress();
            HttpParams params = new HttpParams();
            params.put("userid", GetUser.getUserId());
            params.put("name", name);
            params.put("mobile", mobile);
            params.put("local_name", local_name);
            params.put("ress", ress);
            params.put("latitude", latitude);
            params.put("longitude", longitude);
            params.put("user_token", GetUser.getUserToken());
            // The response carries no data; only its message is used.
            new ApiTool<MilaTecResponse<Void>>().postApi("Addr/push", params, new MyApiListener<MilaTecResponse<Void>>() {
                @Override
                public void onComplete(MilaTecResponse<Void> data, Call call, Response response) {
                    showToast(data.getMessage());
                    // Finishes without calling setResult.
                    finish();
                }
            });
        }
    }
}
