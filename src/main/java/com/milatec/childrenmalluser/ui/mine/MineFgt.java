/*
 * Personal-center fragment that shows the user's name, avatar, counters and order badges, and
 * routes taps to account screens. Each onResume either refreshes a logged-in user through getStat
 * or resets the views to a logged-out state. getStat posts the user id and token, stores the
 * returned user through application.setUserInfo while keeping the local token, then calls
 * initUserData. initUserData copies the fields from DataSet into the views. Taps on most entries
 * require login and otherwise open LoginAty.
 */
package com.milatec.childrenmalluser.ui.mine;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.model.HttpParams;
import com.milatec.childrenmalluser.R;
import com.milatec.childrenmalluser.config.AppConfig;
import com.milatec.childrenmalluser.config.DataSet;
import com.milatec.childrenmalluser.config.User;
import com.milatec.childrenmalluser.ui.lar.LoginAty;
import com.milatec.childrenmalluser.ui.mine.account.AccountAty;
import com.milatec.childrenmalluser.ui.mine.account.IntegerAty;
import com.milatec.childrenmalluser.ui.mine.address.AddressAty;
import com.milatec.childrenmalluser.ui.mine.order.MyOrderAty;
import com.milatec.childrenmalluser.ui.mine.order.RefundAty;
import com.milatec.childrenmalluser.ui.mine.setting.SettingAty;
import com.milatec.childrenmalluser.ui.mine.userinfo.UserInfoAty;
import com.milatec.childrenmalluser.util.MyApiListener;
import com.milatec.frame.config.LoginStatus;
import com.milatec.frame.image.ImageLoader;
import com.milatec.frame.ui.BaseFragment;
import com.milatec.frame.ui.BasePresenter;
import com.milatec.frame.web.ApiTool;
import com.milatec.frame.web.modle.MilaTecResponse;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 个人中心
 */
public class MineFgt extends BaseFragment {
    @BindView(R.id.iv_setting) ImageView ivSetting;
    @BindView(R.id.iv_header) ImageView ivHeader;
    @BindView(R.id.tv_nickname) TextView tvNickname;
    @BindView(R.id.tv_collect) TextView tvCollect;
    @BindView(R.id.tv_article) TextView tvArticle;
    @BindView(R.id.tv_record) TextView tvRecord;
    @BindView(R.id.tv_pay) TextView tvPay;
    @BindView(R.id.tv_delver) TextView tvDelver;
    @BindView(R.id.tv_receipt) TextView tvReceipt;
    @BindView(R.id.tv_recharge) TextView tvRecharge;
    @BindView(R.id.tv_refund) TextView tvRefund;

    @Override
    protected void onCreateFragment(@Nullable Bundle savedInstanceState) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Running in onResume refreshes the counts every time the fragment comes back, for example
        // after returning from LoginAty.
        if (LoginStatus.isLogin()) {
           getStat();
        } else {
            // Logged-out state: login prompt, default avatar, zero for all three counters and all
            // five order badges hidden.
            tvNickname.setText("登陆/注册");
            ivHeader.setImageResource(R.drawable.mine_touxiang);
            tvCollect.setText("0");
            tvArticle.setText("0");
            tvRecord.setText("0");
            tvPay.setVisibility(View.GONE);
            tvDelver.setVisibility(View.GONE);
            tvReceipt.setVisibility(View.GONE);
            tvRecharge.setVisibility(View.GONE);
            tvRefund.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fgt_mine;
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

    private void getStat() {
        // The progress shown here is removed in onComplete once the response has been applied.
        showProgress();
        HttpParams params = new HttpParams();
        // Both values come from the user cached in DataSet, which onResume only reaches through
        // the login check.
        params.put("userid", DataSet.getInstance().getUser().getUserid());
        params.put("user_token", DataSet.getInstance().getUser().getUser_token());
        ApiTool<MilaTecResponse<User>> apiTool = new ApiTool<>();
        apiTool.postApi("User/getStat", params, new MyApiListener<MilaTecResponse<User>>() {
            @Override
            public void onComplete(MilaTecResponse<User> data, Call call, Response response) {
                // 保留本地的 user_token，避免被返回的用户信息覆盖
                String user_token = DataSet.getInstance().getUser().getUser_token();
                // The token written next goes onto whatever user DataSet returns after this call.
                application.setUserInfo(data.getData());
                DataSet.getInstance().getUser().setUser_token(user_token);
                removeProgress();
                // initUserData reads everything back from DataSet rather than from data, so it
                // runs after the token is restored.
                initUserData();
            }
        });
    }

    @OnClick({R.id.fralay_header, R.id.tv_nickname, R.id.iv_setting})
    public void onClicked(View view) {
        // The header and the nickname route the same way, to UserInfoAty when logged in and to
        // LoginAty otherwise. Settings opens without a login check.
        switch (view.getId()) {
            case R.id.fralay_header: // 用户信息
                if (LoginStatus.isLogin()) {
                    startActivity(UserInfoAty.class, null);
                } else {
                    startActivity(LoginAty.class, null);
                }
                break;
            case R.id.tv_nickname: // 用户信息
                if (LoginStatus.isLogin()) {
                    startActivity(UserInfoAty.class, null);
                } else {
                    startActivity(LoginAty.class, null);
                }
                break;
            case R.id.iv_setting: // 设置
                startActivity(SettingAty.class, null);
                break;
        }
    }

    @OnClick({R.id.tv_integer, R.id.tv_address, R.id.tv_coupon, R.id.linlay_collect, R.id.linlay_article, R.id.linlay_browse_record, R.id.linlay_my_order, R.id.fralay_pay, R.id.fralay_delver, R.id.fralay_receipt, R.id.fralay_recharge, R.id.fralay_refund, R.id.tv_account, R.id.tv_servier})
    public void onViewClicked(View view) {
        // Every id bound to this method needs login; when logged out, any of them opens LoginAty
        // instead.
        if (LoginStatus.isLogin()) {
            Bundle bundl;
            Intent intent;
            switch (view.getId()) {
                case R.id.tv_integer: // 我的积分
                    startActivity(IntegerAty.class, null);
                    break;
                case R.id.tv_address: // 地址管理
                    startActivity(AddressAty.class, null);
                    break;
                case R.id.tv_coupon: // 优惠劵
                    startActivity(CouponAty.class, null);
                    break;
                case R.id.linlay_collect: // 我的收藏
                    startActivity(CollectAty.class, null);
                    break;
                case R.id.linlay_article: // 我的文章
                    startActivity(ArticleAty.class, null);
                    break;
                case R.id.linlay_browse_record: // 浏览记录
                    startActivity(BrowseRecordAty.class, null);
                    break;
                case R.id.linlay_my_order: // 我的订单
                    startActivity(MyOrderAty.class, null);
                    break;
                case R.id.fralay_pay: // 待付款
                    bundl = new Bundle();
                    // MyOrderAty receives "index" 1 to 4 for the pending-payment, to-ship,
                    // to-receive and to-review entries. The plain my-order entry passes no bundle.
                    bundl.putInt("index", 1);
                    startActivity(MyOrderAty.class, bundl);
                    break;
                case R.id.fralay_delver: // 待发货
                    bundl = new Bundle();
                    bundl.putInt("index", 2);
                    startActivity(MyOrderAty.class, bundl);
                    break;
                case R.id.fralay_receipt: // 待收货
                    bundl = new Bundle();
                    bundl.putInt("index", 3);
                    startActivity(MyOrderAty.class, bundl);
                    break;
                case R.id.fralay_recharge: // 待评价
                    bundl = new Bundle();
                    bundl.putInt("index", 4);
                    startActivity(MyOrderAty.class, bundl);
                    break;
                case R.id.fralay_refund: // 退款售后
                    startActivity(RefundAty.class, null);
                    break;
                case R.id.tv_account: // 我的账户
                    startActivity(AccountAty.class, null);
                    break;
                case R.id.tv_servier: // 客服
                    // ACTION_DIAL opens the dialer with the service number filled in as a tel: URI
                    // and leaves placing the call to the user.
                    intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + DataSet.getInstance().getUser().getService_tel()));
                    // FLAG_ACTIVITY_NEW_TASK starts the dialer in its own task.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    break;
            }
        } else {
            startActivity(LoginAty.class, null);
        }
    }

    /**
     * 初始化个人信息
     */
    private void initUserData() {
        tvNickname.setText(DataSet.getInstance().getUser().getName());
        // The avatar URL is the image base URL from DataSet.getUrls joined directly with the
        // user's avatar path. AppConfig.defaultPic is passed to the loader alongside it.
        ImageLoader.loadUrl2Image(glide, DataSet.getInstance().getUrls().getImgUrl() + DataSet.getInstance().getUser().getAvatar(), ivHeader, AppConfig.defaultPic);
        tvCollect.setText(DataSet.getInstance().getUser().getStat_collect());
        tvArticle.setText(DataSet.getInstance().getUser().getStat_posts());
        tvRecord.setText(DataSet.getInstance().getUser().getStat_history());
        // Each badge count arrives as a string. It is parsed only to decide visibility, and the
        // original string is shown, so "2" shows as 2 and "0" hides the badge. A non-numeric value
        // makes parseDouble throw.
        if (Double.parseDouble(DataSet.getInstance().getUser().getUnpaid()) > 0) {
            tvPay.setVisibility(View.VISIBLE);
            tvPay.setText(DataSet.getInstance().getUser().getUnpaid());
        } else {
            tvPay.setVisibility(View.GONE);
        }
        // The paid count feeds the to-ship badge, following the same show-or-hide rule.
        if (Double.parseDouble(DataSet.getInstance().getUser().getPaid()) > 0) {
            tvDelver.setVisibility(View.VISIBLE);
            tvDelver.setText(DataSet.getInstance().getUser().getPaid());
        } else {
            tvDelver.setVisibility(View.GONE);
        }
        // The delivering count feeds the to-receive badge.
        if (Double.parseDouble(DataSet.getInstance().getUser().getDelivering()) > 0) {
            tvReceipt.setVisibility(View.VISIBLE);
            tvReceipt.setText(DataSet.getInstance().getUser().getDelivering());
        } else {
            tvReceipt.setVisibility(View.GONE);
        }
        // The valuating count feeds tvRecharge, the badge on the to-review entry.
        if (Double.parseDouble(DataSet.getInstance().getUser().getValuating()) > 0) {
            tvRecharge.setVisibility(View.VISIBLE);
            tvRecharge.setText(DataSet.getInstance().getUser().getValuating());
        } else {
            tvRecharge.setVisibility(View.GONE);
        }
        // The service count feeds the refund and after-sales badge.
        if (Double.parseDouble(DataSet.getInstance().getUser().getService()) > 0) {
            tvRefund.setVisibility(View.VISIBLE);
            tvRefund.setText(DataSet.getInstance().getUser().getService());
        } else {
            tvRefund.setVisibility(View.GONE);
        }
    }
}
