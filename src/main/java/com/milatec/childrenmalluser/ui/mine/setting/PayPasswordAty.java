/*
 * Sets or changes the payment password. When opened with isCharge set to true, as ChargeAty does,
 * it also reads the verification token from the intent. The two entered passwords must match
 * before Security/paypwdSetting is posted with userid, token and user token. On success it shows
 * the server message and finishes after an optional delay. In the change flow it also closes
 * ChargeAty.
 */
package com.milatec.childrenmalluser.ui.mine.setting;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zero.android.common.util.StringUtils;

import com.lzy.okgo.model.HttpParams;
import com.milatec.childrenmalluser.R;
import com.milatec.childrenmalluser.config.DataSet;
import com.milatec.childrenmalluser.ui.BaseAty;
import com.milatec.childrenmalluser.util.MyApiListener;
import com.milatec.frame.tool.AppManager;
import com.milatec.frame.ui.BasePresenter;
import com.milatec.frame.web.ApiTool;
import com.milatec.frame.web.modle.MilaTecResponse;

import okhttp3.Call;
import okhttp3.Response;

public class PayPasswordAty extends BaseAty {

    @BindView(R.id.etxt_password)
    EditText etxtPassword;
    @BindView(R.id.etxt_once)
    EditText etxtOnce;

    private boolean isCharge;

    /**
     * Stays the empty string unless isCharge is set. In that case it holds the intent's token
     * extra, which is null if that extra is missing.
     */
    private String token = "";

    @Override
    protected void onCreateActivity(@Nullable Bundle savedInstanceState) {
        ButterKnife.bind(this);
        setTitle(isCharge ? "修改支付密码" : "支付密码");
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_pay_password;
    }

    @Override
    protected void initialized() {

        isCharge = getIntent().getBooleanExtra("isCharge", false);

        if (isCharge) {
            token = getIntent().getStringExtra("token");
        }

    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void requestData() {

    }


    /**
     * Both fields are trimmed, so "1234 " and "1234" match. An empty first field is rejected
     * before the comparison, and because the texts are equal when posted, confirm always carries
     * the same value as password.
     */
    @OnClick(R.id.fbtn_sure)
    public void onViewClicked() {

        String oncePasswordStr = etxtPassword.getText().toString().trim();
        String onceTwoStr = etxtOnce.getText().toString().trim();

        if (StringUtils.isEmpty(oncePasswordStr)) {
            showToast("请输入密码");
        } else if (!oncePasswordStr.equals(onceTwoStr)) {
            showToast("两次密码不一致");
        } else {
            paypwdSetting(oncePasswordStr, onceTwoStr);
        }
    }

    private void paypwdSetting(String password, String confirm) {
        showProgress();
        HttpParams params = new HttpParams();
        params.put("userid", DataSet.getInstance().getUser().getUserid());
        params.put("token", token);
        params.put("password", password);
        params.put("confirm", confirm);
        params.put("user_token", DataSet.getInstance().getUser().getUser_token());
        new ApiTool<MilaTecResponse<Void>>().postApi("Security/paypwdSetting", params, new MyApiListener<MilaTecResponse<Void>>() {
            @Override
            public void onComplete(MilaTecResponse<Void> voidMilaTecResponse, Call call, Response response) {
                showToast(voidMilaTecResponse.getMessage());
                // 延时关闭当前界面
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        PayPasswordAty.this.finish();
                    }
                }, DataSet.getInstance().getAppConfig().isUseSnackBar() ? 2000 : 0);
                // In the change flow the verification screen is closed as well, so finishing here
                // does not return the user to it.
                if (isCharge) {
                    AppManager.getInstance().killActivity(ChargeAty.class);
                }
            }
        });
    }
}
