/*
 * Shows a full-screen advert page, then sends the user to the guide or the main screen depending
 * on a stored first-launch flag. onCreateActivity hides the window chrome and binds the image
 * view, and initialized creates the timer. requestData calls startNextPage at once, which opens
 * the next activity and finishes this one. The Timer's onFinish takes the same route, and
 * onDestroy cancels it.
 */
package com.milatec.childrenmalluser.ui.loading;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.zero.android.common.util.PreferencesUtils;

import com.milatec.childrenmalluser.R;
import com.milatec.childrenmalluser.ui.BaseAty;
import com.milatec.childrenmalluser.ui.MainAty;
import com.milatec.frame.image.ImageLoader;
import com.milatec.frame.ui.BasePresenter;

/**
 * 广告页
 */
public class AdvertAty extends BaseAty {
    @BindView(R.id.advert_image) ImageView imageView;

    private ImageLoader imageLoader;
    /**
     * 所需参数
     */
    private String param;
    /**
     * 目标类型
     */
    private String target_rule;

    private Timer timer;
    /**
     * Timer passes these to CountDownTimer: 3500 ms in total with a tick every 1000 ms, and
     * onFinish fires once the total has passed.
     */
    private final long MILLIS_IN_FUTURE = 3500; // 总的倒计时
    private final long COUNT_DOWN_INTERVAL = 1000; // 倒计时的间隔

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops a pending onFinish from opening another screen after this activity has
        // been destroyed.
        timer.cancel();
    }

    @Override
    protected void onCreateActivity(@Nullable Bundle savedInstanceState) {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        mActionBar.hide();
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_advert;
    }

    @Override
    protected void initialized() {
        imageLoader = new ImageLoader();
        timer = new Timer();
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void requestData() {
        startNextPage();
    }

    /**
     * 首次启动进入引导页，否则进入主页
     */
    private void startNextPage() {
        // The key defaults to true when it is absent, so a fresh install goes to GuideAty.
        // GuideAty writes false to the same "isFirst6" key, so later launches go to MainAty.
        boolean isFirst = PreferencesUtils.getBoolean(this, "isFirst6", true);
        if (isFirst) {
            startActivity(GuideAty.class, null);
        } else {
            startActivity(MainAty.class, null);
        }
        // Finishing keeps Back on the next screen from returning to the advert.
        finish();
    }

    /**
     * Only onFinish acts: it routes the same way requestData does, and the ticks are ignored.
     */
    private class Timer extends CountDownTimer {

        public Timer() {
            super(MILLIS_IN_FUTURE, COUNT_DOWN_INTERVAL);
        }

        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            startNextPage();
        }
    }

}
