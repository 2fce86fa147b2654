/*
 * Change-login-password screen. Tapping confirm reads the old, new and repeated password fields,
 * checks them locally and posts them to Security/pwdSetting. Checking stops at the first failure
 * with a toast. After the request completes, the server's message is shown and the screen closes.
 */
package com.milatec.childrenmalluser.ui.mine.userinfo;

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
import com.milatec.frame.ui.BasePresenter;
import com.milatec.frame.web.ApiTool;
import com.milatec.frame.web.modle.MilaTecResponse;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 修改登录密码
 */
public class ChargePasswordAty extends BaseAty {


    @BindView(R.id.etxt_password)
    EditText etxtPassword;
    @BindView(R.id.etxt_new_password)
    EditText etxtNewPassword;
    @BindView(R.id.etxt_once)
    EditText etxtOnce;
    //原密码
    private String old;
    //新密码
    private String password;
    //确认密码
    private String confirm;

    @Override
    protected void onCreateActivity(@Nullable Bundle savedInstanceState) {
        ButterKnife.bind(this);

        setTitle("修改密码");
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_charge_password;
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

    /**
     * All three inputs are trimmed before checking. Order: old must be non-empty, new must be
     * non-empty, and new must equal confirm. An empty confirm with a non-empty new password lands
     * in the mismatch branch.
     */
    @OnClick(R.id.fbtn_sure)
    public void onViewClicked() {
        old = etxtPassword.getText().toString().trim();
        password = etxtNewPassword.getText().toString().trim();
        confirm = etxtOnce.getText().toString().trim();
        if (StringUtils.isEmpty(old)) {
            showToast("请输入原密码");
        } else if (StringUtils.isEmpty(password)) {
            showToast("请输入新密码");
        } else if (!password.equals(confirm)) {
            showToast("两次密码不一致");
        } else {
            pwdSetting();
        }
    }

    /**
     * Sends all three values, including confirm, with the user id and token. The server message is
     * shown whatever it says, and the screen closes after 2000 ms when snack bar use is
     * configured, otherwise at once.
     */
    private void pwdSetting() {
        showProgress();
        HttpParams params = new HttpParams();
        params.put("userid", DataSet.getInstance().getUser().getUserid());
        params.put("old", old);
        params.put("password", password);
        params.put("confirm", confirm);
        params.put("user_token", DataSet.getInstance().getUser().getUser_token());
        new ApiTool<MilaTecResponse<Void>>().postApi("Security/pwdSetting", params, new MyApiListener<MilaTecResponse<Void>>() {
            @Override
            public void onComplete(MilaTecResponse<Void> data, Call call, Response response) {
                showToast(data.getMessage());

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, DataSet.getInstance().getAppConfig().isUseSnackBar() ? 2000 : 0);
            }
        });
    }
}
