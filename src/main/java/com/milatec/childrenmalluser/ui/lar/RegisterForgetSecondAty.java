/*
 * Drives the second step of registration or password recovery: the user enters a password twice
 * and submits it with the mobile and token handed over by RegisterForgetFirstAty. The isForget
 * extra selects Security/forgotPwdSetting or Security/register and sets the screen wording. On
 * success both paths show the server message, close RegisterForgetFirstAty and RegisterBabyAty
 * through AppManager, and finish this screen, sometimes after a delay, so the whole flow closes.
 */
package com.milatec.childrenmalluser.ui.lar;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zero.android.common.util.StringUtils;
import cn.zero.android.common.view.FButton;

import com.lzy.okgo.model.HttpParams;
import com.milatec.childrenmalluser.R;
import com.milatec.childrenmalluser.config.DataSet;
import com.milatec.childrenmalluser.ui.BaseAty;
import com.milatec.childrenmalluser.util.GetUser;
import com.milatec.childrenmalluser.util.MyApiListener;
import com.milatec.frame.tool.AppManager;
import com.milatec.frame.ui.BasePresenter;
import com.milatec.frame.web.ApiTool;
import com.milatec.frame.web.modle.MilaTecResponse;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 注册 和 忘记密码 第二步，设置密码界面
 */
public class RegisterForgetSecondAty extends BaseAty {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.etxt_password)
    EditText etxtPassword;
    @BindView(R.id.etxt_once)
    EditText etxtOnce;
    @BindView(R.id.fbtn_submit)
    FButton fbtnSubmit;
    private boolean isForget;
    /**
     * Both come from the first step's successful code check and are sent back unchanged with the
     * new password.
     */
    private String token, mobile;

    @Override
    protected void onCreateActivity(@Nullable Bundle savedInstanceState) {
        ButterKnife.bind(this);
        mActionBar.hide();

        // Depends on initialized having read isForget first, as in the first step.
        if (isForget) {
            tvTitle.setText("忘记密码");
            fbtnSubmit.setText("确定");
        }

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_register_forget_second;
    }

    @Override
    protected void initialized() {
        isForget = getIntent().getBooleanExtra("isForget", false);
        token = getIntent().getStringExtra("token");
        mobile = getIntent().getStringExtra("mobile");
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void requestData() {

    }

    @OnClick({R.id.iv_back, R.id.fbtn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:// 返回
                finish();
                break;
            case R.id.fbtn_submit:// 提交修改、完成（注册）
                String password = etxtPassword.getText().toString().trim();
                String confirm = etxtOnce.getText().toString().trim();
                // Only the first field is tested for emptiness; the equality test then rejects an
                // empty confirmation whenever the password is non-empty.
                if (StringUtils.isEmpty(password))
                    showToast("请输入密码");
                else if (!password.equals(confirm))
                    showToast("两次密码不一致");
                else {
                    if (isForget)
                        forgotPwdSetting(password, confirm);
                    else
                        register(password, confirm);
                }
                break;
        }
    }

    /** 忘记密码设置新密码 */
    private void forgotPwdSetting(String password, String confirm) {
        showProgress();
        HttpParams params = new HttpParams();
        params.put("mobile", mobile);
        params.put("password", password);
        params.put("confirm", confirm);
        // Sends back the token returned by the earlier code check, together with the mobile it was
        // issued for.
        params.put("token", token);
        params.put("user_token", GetUser.getUserToken());
        new ApiTool<MilaTecResponse<Void>>()
                .postApi("Security/forgotPwdSetting", params, new MyApiListener<MilaTecResponse<Void>>() {
                    @Override
                    public void onComplete(MilaTecResponse<Void> data, Call call, Response response) {
                        showToast(data.getMessage());

                        // With a snack bar the message is attached to this screen, so finishing
                        // waits 2000 ms to let it show; with toasts it finishes at once.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                            }
                        }, DataSet.getInstance().getAppConfig().isUseSnackBar() ? 2000 : 0);

                        // Closing the earlier screens of the flow means that finishing this one
                        // returns past them rather than back to the code entry.
                        AppManager.getInstance().killActivity(RegisterForgetFirstAty.class);
                        AppManager.getInstance().killActivity(RegisterBabyAty.class);
                    }
                });
    }

    /** 注册 */
    private void register(String password, String confirm) {
        showProgress();
        HttpParams params = new HttpParams();
        params.put("mobile", mobile);
        params.put("password", password);
        params.put("confirm", confirm);
        params.put("token", token);
        params.put("user_token", GetUser.getUserToken());
        // Same request shape as forgotPwdSetting; only the endpoint decides between creating an
        // account and resetting the password.
        new ApiTool<MilaTecResponse<Void>>()
                .postApi("Security/register", params, new MyApiListener<MilaTecResponse<Void>>() {
                    @Override
                    public void onComplete(MilaTecResponse<Void> data, Call call, Response response) {
                        showToast(data.getMessage());

                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                            }
                        }, DataSet.getInstance().getAppConfig().isUseSnackBar() ? 2000 : 0);

                        AppManager.getInstance().killActivity(RegisterForgetFirstAty.class);
                        AppManager.getInstance().killActivity(RegisterBabyAty.class);
                    }
                });
    }
}
