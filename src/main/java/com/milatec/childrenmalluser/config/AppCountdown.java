/*
 * Drives a 60-second resend countdown on a TextView and keeps its end time in SharedPreferences,
 * so a new instance can resume it. The constructor turns the saved end time into the remaining
 * milliseconds. play binds the TextView and either runs the timer or shows the idle label; start
 * begins a fresh full run; stop saves the end time and cancels. The inner Timer writes the
 * remaining time into surplusTime on every tick, so the value stop saves is as current as the last
 * tick.
 */
package com.milatec.childrenmalluser.config;

import android.annotation.SuppressLint;
import android.os.CountDownTimer;
import android.widget.TextView;

import cn.zero.android.common.util.PreferencesUtils;

import com.milatec.childrenmalluser.R;

import org.xutils.x;

/** 验证码倒计时（结束时间保存在SP中，重新进入页面时继续） */
public class AppCountdown {
    /** 倒计时时长（秒） */
    private static final int INTERVAL_TIME = 60;
    /** SP中结束时间的键 */
    private static final String STOP_TIME = "APP_COUNTDOWN_STOP_TIME";

    private TextView textView;
    private Timer timer;
    /** 剩余时间 */
    private long surplusTime;

    /**
     * 读取SP中已保存的结束时间，得到实际剩余时间（毫秒）；没有剩余时间时使用完整时长
     */
    public AppCountdown() {
        // If the saved end time is 20,000 ms ahead of now, surplusTime is 20000 and a 20 s timer
        // is built. Once the saved time has passed, the difference is zero or negative and a full
        // 60,000 ms timer is prepared instead.
        surplusTime = PreferencesUtils.getLong(x.app(), STOP_TIME) - System.currentTimeMillis();
        timer = new Timer(surplusTime > 0L ? surplusTime : INTERVAL_TIME * 1000);
    }

    /** 保存结束时间到SP */
    private void saveStopTime() {
        // The end time is now plus the last remaining time; stopping with 15,000 ms left saves now
        // + 15 s.
        PreferencesUtils.putLong(x.app(), STOP_TIME, System.currentTimeMillis() + surplusTime);
    }

    /**
     * 开始倒计时
     *
     * @param textView 显示剩余时间的文本控件
     */
    public void play(TextView textView) {
        this.textView = textView;
        // Only a positive remaining time restarts the timer; otherwise the button is enabled with
        // the idle text.
        if (surplusTime > 0) {
            textView.setEnabled(false);
            textView.setTextColor(x.app().getResources().getColor(R.color.clr_main));
            timer.start();
        } else {
            textView.setText("获取验证码");
            textView.setEnabled(true);
            textView.setTextColor(x.app().getResources().getColor(R.color.clr_main));
        }
    }

    /** 开始 */
    public void start() {
        // Replaces the timer with a full 60,000 ms one. play must have set textView first, because
        // each tick writes to it.
        timer = new Timer(INTERVAL_TIME * 1000);
        timer.start();
    }

    /** 保存当前结束时间，并停止计时器运行 */
    public void stop() {
        saveStopTime();
        timer.cancel();
    }

    @SuppressLint("DefaultLocale")
    private class Timer extends CountDownTimer {

        public Timer(long millisInFuture) {
            // A 100 ms tick keeps surplusTime within about a tenth of a second of the true
            // remaining time.
            super(millisInFuture, 100);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onTick(long millisUntilFinished) {
            // 保存剩余时间为实例变量，解决进出Activity问题
            surplusTime = millisUntilFinished;
            // Integer division rounds down; for example, 59,950 ms shows as 59s.
            textView.setText(millisUntilFinished / 1000 + "s后重发");
        }

        @Override
        public void onFinish() {
            textView.setText("获取验证码");
            textView.setEnabled(true);
            textView.setTextColor(x.app().getResources().getColor(R.color.clr_main));
        }
    }
}
