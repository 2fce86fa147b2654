/*
 * Runs phone-and-password login. The login button validates both fields and posts them to the
 * Security/login endpoint. On completion it stores the returned User in the application, marks the
 * session logged in, registers a JPush alias and closes the screen. The register link opens
 * RegisterBabyAty with no extras, and the forgot-password link opens RegisterForgetFirstAty with
 * isForget set to true; no presenter is used.
 */
package com.milatec.childrenmalluser.ui.lar;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.EditText;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;
import cn.zero.android.common.util.StringUtils;

import com.lzy.okgo.model.HttpParams;
import com.milatec.childrenmalluser.R;
import com.milatec.childrenmalluser.config.User;
import com.milatec.childrenmalluser.ui.BaseAty;
import com.milatec.childrenmalluser.util.MyApiListener;
import com.milatec.frame.config.LoginStatus;
import com.milatec.frame.config.WeApplication;
import com.milatec.frame.ui.BasePresenter;
import com.milatec.frame.web.ApiTool;
import com.milatec.frame.web.modle.MilaTecResponse;

import java.util.Set;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 登录：手机号 + 密码；注册、忘记密码入口
 */
public class LoginAty extends BaseAty {
    private EditText etxtPhone;
    private EditText etxtPassword;

    @Override
    protected void onCreateActivity(@Nullable Bundle savedInstanceState) {
        setTitle("登录");
        etxtPhone = (EditText) findViewById(R.id.etxt_phone);
        etxtPassword = (EditText) findViewById(R.id.etxt_password);
        findViewById(R.id.fbtn_login).setOnClickListener(v -> login());
        findViewById(R.id.tv_register).setOnClickListener(v -> startActivity(RegisterBabyAty.class, null));
        findViewById(R.id.tv_forget).setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            // Only this path sets isForget; the shown registration flow reaches the same activity
            // from RegisterBabyAty without it.
            bundle.putBoolean("isForget", true);
            startActivity(RegisterForgetFirstAty.class, bundle);
        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_login;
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

    private void login() {
        // Both values are trimmed, so input of only spaces counts as empty and stops at the checks
        // below.
        String mobile = etxtPhone.getText().toString().trim();
        String password = etxtPassword.getText().toString().trim();
        if (StringUtils.isEmpty(mobile)) {
            showToast("请输入手机号");
            return;
        }
        if (StringUtils.isEmpty(password)) {
            showToast("请输入密码");
            return;
        }
        // Shown only after both checks pass, so an incomplete form never opens the progress
        // indicator.
        showProgress();
        HttpParams params = new HttpParams();
        params.put("mobile", mobile);
        params.put("password", password);
        new ApiTool<MilaTecResponse<User>>().postApi("Security/login", params, new MyApiListener<MilaTecResponse<User>>() {
            @Override
            public void onComplete(MilaTecResponse<User> data, Call call, Response response) {
                User user = data.getData();
                // The user is stored and the login status set before the alias call and finish, so
                // screens resumed after this one see the new session.
                WeApplication.getInstance().setUserInfo(user);
                LoginStatus.setLogin(true);
                // 推送别名 = userid（退出登录时设为 ""）
                JPushInterface.setAliasAndTags(getApplicationContext(), user.getUserid(), null, new TagAliasCallback() {
                    @Override
                    public void gotResult(int code, String alias, Set<String> tags) {

                    }
                });
                finish();
            }
        });
    }
}
