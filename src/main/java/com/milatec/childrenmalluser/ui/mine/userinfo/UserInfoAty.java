/*
 * Shows the logged-in user's circular avatar, name and mobile, read from DataSet once when the
 * screen is created, and opens the baby birthday and change-password screens from two rows; it has
 * no presenter and loads nothing from the server.
 */
package com.milatec.childrenmalluser.ui.mine.userinfo;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.milatec.childrenmalluser.R;
import com.milatec.childrenmalluser.config.AppConfig;
import com.milatec.childrenmalluser.config.DataSet;
import com.milatec.childrenmalluser.config.User;
import com.milatec.childrenmalluser.ui.BaseAty;
import com.milatec.frame.image.ImageLoader;
import com.milatec.frame.ui.BasePresenter;

/**
 * 个人信息：头像、昵称、手机号；宝宝信息、修改登录密码入口
 */
public class UserInfoAty extends BaseAty {

    @Override
    protected void onCreateActivity(@Nullable Bundle savedInstanceState) {
        setTitle("个人信息");
        User user = DataSet.getInstance().getUser();
        // The avatar field holds a path relative to the image base URL, so the two are joined
        // before loading; the default picture shows while loading and when the load fails.
        ImageLoader.loadUrl2CircleImage(glide, DataSet.getInstance().getUrls().getImgUrl() + user.getAvatar(), (ImageView) findViewById(R.id.iv_header), AppConfig.defaultPic);
        ((TextView) findViewById(R.id.tv_nickname)).setText(user.getName());
        ((TextView) findViewById(R.id.tv_mobile)).setText(user.getMobile());
        // A null bundle starts the next screen with no extras.
        findViewById(R.id.tv_baby).setOnClickListener(v -> startActivity(BabyBirthdayAty.class, null));
        findViewById(R.id.tv_password).setOnClickListener(v -> startActivity(ChargePasswordAty.class, null));
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_user_info;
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
}
