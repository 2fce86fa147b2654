/*
 * Drives the first step of registration or password recovery: the user enters a phone number,
 * requests an SMS code, then submits the code for checking. The isForget extra decides which pair
 * of Security endpoints the click handler calls, and it also changes the title and button text. A
 * successful check opens RegisterForgetSecondAty with the mode flag, the entered mobile and the
 * token the server returned. The inner AppCountdown runs the resend countdown on the get-code view
 * and keeps its end time in preferences, so leaving and reopening the screen resumes the remaining
 * wait.
 */
package com.milatec.childrenmalluser.ui.lar;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zero.android.common.util.PreferencesUtils;
import cn.zero.android.common.util.StringUtils;
import cn.zero.android.common.view.FButton;

import com.lzy.okgo.model.HttpParams;
import com.milatec.childrenmalluser.R;
import com.milatec.childrenmalluser.ui.BaseAty;
import com.milatec.childrenmalluser.util.GetUser;
import com.milatec.childrenmalluser.util.MyApiListener;
import com.milatec.frame.ui.BasePresenter;
import com.milatec.frame.web.ApiTool;
import com.milatec.frame.web.modle.MilaTecResponse;

import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.xutils.x;

/**
 * 注册 和 忘记密码 第一步，输入手机号获取验证码界面
 */
public class RegisterForgetFirstAty extends BaseAty {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.etxt_phone)
    EditText etxtPhone;
    @BindView(R.id.etxt_password)
    EditText etxtPassword;
    @BindView(R.id.fbtn_next)
    FButton fbtnNext;
    /**
     * Set once from the intent; false, the default when the extra is missing, means registration
     * mode.
     */
    private boolean isForget;
    /**
     * Details passed in from the previous screen; only registerSendSms forwards them, and the
     * forgot-password path ignores them.
     */
    private String area_id, b_name, b_birth, b_sex;
    /**
     * Captured from the inputs at click time and read later by the request methods and their
     * callbacks, so the number forwarded to the next step is the one that was checked.
     */
    private String mobile, verify;

    /** 倒计时 */
    private AppCountdown appCountdown;

    @Override
    protected void onCreateActivity(@Nullable Bundle savedInstanceState) {
        ButterKnife.bind(this);
        mActionBar.hide();

        // Reads isForget, so initialized must already have filled it from the intent; otherwise
        // the screen keeps the registration wording.
        if (isForget) {
            tvTitle.setText("忘记密码");
            fbtnNext.setText("立即验证");
        }

        // Built on every create: the constructor works out the time left from the saved end time,
        // and play either resumes that countdown on the get-code view or leaves the view enabled.
        appCountdown = new AppCountdown();
        appCountdown.play(tvGetCode);
    }

    @Override
    protected void onDestroy() {
        // stop records now plus the remaining milliseconds and cancels the timer; without it the
        // next instance of this screen would read a stale end time.
        super.onDestroy();
        // 保存住结束时间
        appCountdown.stop();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_register_forget_first;
    }

    @Override
    protected void initialized() {
        isForget = getIntent().getBooleanExtra("isForget", false);
        // These extras may be null when the caller left them out, and they are put into the
        // request params unchecked.
        area_id = getIntent().getStringExtra("area_id");
        b_name = getIntent().getStringExtra("b_name");
        b_birth = getIntent().getStringExtra("b_birth");
        b_sex = getIntent().getStringExtra("b_sex");
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void requestData() {

    }

    @OnClick({R.id.iv_back, R.id.tv_get_code, R.id.fbtn_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:// 返回
                finish();
                break;
            case R.id.tv_get_code:// 获取验证码
                mobile = etxtPhone.getText().toString().trim();
                // Only a minimum length is checked, after trimming: a 10-character entry is
                // rejected, but 12 characters or non-digits go through to the server.
                if (mobile.length() < 11)
                    showToast("请输入11位手机号");
                else {
                    if (isForget)
                        forgotPwdSendSms();
                    else
                        registerSendSms();
                }
                break;
            case R.id.fbtn_next:// 检测验证码
                mobile = etxtPhone.getText().toString().trim();
                verify = etxtPassword.getText().toString().trim();
                // Same 11-character floor as the get-code branch, then the code must be non-empty;
                // its format is left to the server.
                if (mobile.length() < 11)
                    showToast("请输入11位手机号");
                else if (StringUtils.isEmpty(verify))
                    showToast("请输入验证码");
                else {
                    if (isForget)
                        forgotPwdCheckSms();
                    else
                        registerCheckSms();
                }
                break;
        }
    }

    /** 忘记密码检测验证码 */
    private void forgotPwdCheckSms() {
        showProgress();
        HttpParams params = new HttpParams();
        params.put("mobile", mobile);
        params.put("verify", verify);
        params.put("user_token", GetUser.getUserToken());
        // On success the server's data map must hold a token, which is forwarded with the mobile
        // and the mode so the second step can send it back with the new password.
        new ApiTool<MilaTecResponse<Map<String, String>>>()
                .postApi("Security/forgotPwdCheckSms", params, new MyApiListener<MilaTecResponse<Map<String, String>>>() {
                    @Override
                    public void onComplete(MilaTecResponse<Map<String, String>> data, Call call, Response response) {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isForget", isForget);
                        bundle.putString("token", data.getData().get("token"));
                        bundle.putString("mobile", mobile);
                        startActivity(RegisterForgetSecondAty.class, bundle);
                    }
                });
    }

    /** 注册检测验证码 */
    private void registerCheckSms() {
        showProgress();
        HttpParams params = new HttpParams();
        params.put("mobile", mobile);
        params.put("verify", verify);
        params.put("user_token", GetUser.getUserToken());
        // Identical to the forgot-password check except for the endpoint; both lead to the same
        // second screen, which branches on the isForget flag it receives.
        new ApiTool<MilaTecResponse<Map<String, String>>>()
                .postApi("Security/registerCheckSms", params, new MyApiListener<MilaTecResponse<Map<String, String>>>() {
                    @Override
                    public void onComplete(MilaTecResponse<Map<String, String>> data, Call call, Response response) {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isForget", isForget);
                        bundle.putString("token", data.getData().get("token"));
                        bundle.putString("mobile", mobile);
                        startActivity(RegisterForgetSecondAty.class, bundle);
                    }
                });
    }

    /** 注册发送短信 */
    private void registerSendSms() {
        showProgress();
        HttpParams params = new HttpParams();
        params.put("mobile", mobile);
        params.put("area_id", area_id);
        params.put("b_name", b_name);
        params.put("b_birth", b_birth);
        params.put("b_sex", b_sex);
        params.put("user_token", GetUser.getUserToken());
        // Registration sends the baby details along with the phone number, while forgotPwdSendSms
        // sends only the phone number.
        new ApiTool<MilaTecResponse<Void>>()
                .postApi("Security/registerSendSms", params, new MyApiListener<MilaTecResponse<Void>>() {
                    @Override
                    public void onComplete(MilaTecResponse<Void> data, Call call, Response response) {
                        showToast(data.getMessage());
                        // On success the view is disabled and a fresh 60-second countdown starts;
                        // the timer enables it again in onFinish.
                        tvGetCode.setTextColor(getResources().getColor(R.color.white));
                        tvGetCode.setEnabled(false);
                        appCountdown.start();
                    }
                });
    }

    /** 忘记密码发送短信 */
    private void forgotPwdSendSms() {
        showProgress();
        HttpParams params = new HttpParams();
        params.put("mobile", mobile);
        params.put("user_token", GetUser.getUserToken());
        new ApiTool<MilaTecResponse<Void>>()
                .postApi("Security/forgotPwdSendSms", params, new MyApiListener<MilaTecResponse<Void>>() {
                    @Override
                    public void onComplete(MilaTecResponse<Void> data, Call call, Response response) {
                        showToast(data.getMessage());
                        // Same success handling as registration: the resend view stays disabled
                        // until the new countdown finishes.
                        tvGetCode.setTextColor(getResources().getColor(R.color.white));
                        tvGetCode.setEnabled(false);
                        appCountdown.start();
                    }
                });
    }

    /** 倒计时 */
    class AppCountdown {
        /** 倒计时时长（秒） */
        private static final int INTERVAL_TIME = 60;

        /**
         * Set by play and written by the Timer callbacks, so play must run before start; otherwise
         * the first tick would hit a null view.
         */
        private TextView textView;
        private Timer timer;
        /** 剩余时间 */
        private long surplusTime;

        /**
         * 读取SP中已保存的结束时间，得到实际剩余时间（毫秒）；没有剩余时间时使用完整时长
         */
        public AppCountdown() {
            // Worked example: leaving with 42300 ms left saves now+42300; reopening 10000 ms later
            // gives 32300 here, so the timer resumes with 32300 ms. A zero or negative result,
            // meaning the end time has passed, falls back to the full 60000 ms, and play then
            // leaves the view enabled without starting the timer.
            surplusTime = PreferencesUtils.getLong(x.app(), "STOP_TIME") - System.currentTimeMillis();
            timer = new Timer(surplusTime > 0L ? surplusTime : INTERVAL_TIME * 1000);
        }

        /** 保存结束时间到SP */
        private void saveStopTime() {
            // Stores an absolute end time rather than the remainder, so the time spent away from
            // the screen is subtracted on the next read.
            PreferencesUtils.putLong(x.app(), "STOP_TIME", System.currentTimeMillis() + surplusTime);
        }

        /**
         * 开始倒计时
         *
         * @param textView 显示剩余时间的文本控件
         */
        public void play(TextView textView) {
            this.textView = textView;
            // A positive remainder means an earlier countdown is still running, so the view is
            // locked and the timer built in the constructor resumes it.
            if (surplusTime > 0) {
                textView.setEnabled(false);
                textView.setTextColor(x.app().getResources().getColor(R.color.white));
                timer.start();
            } else {
                textView.setText("获取验证码");
                textView.setEnabled(true);
                textView.setTextColor(x.app().getResources().getColor(R.color.white));
            }
        }

        /** 开始 */
        public void start() {
            // Always a full 60000 ms timer, replacing the one made in the constructor, because a
            // new code was just sent.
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
                // Ticks every 100 ms, so surplusTime is never more than about 100 ms out of date
                // when stop saves it.
                super(millisInFuture, 100);
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onTick(long millisUntilFinished) {
                // 保存剩余时间为实例变量，解决进出Activity问题
                surplusTime = millisUntilFinished;
                // Integer division drops the fraction: 59900 ms shows "59s后重发".
                textView.setText(millisUntilFinished / 1000 + "s后重发");
            }

            @Override
            public void onFinish() {
                // Puts back the idle label and enables the view again so another code can be
                // requested.
                textView.setText("获取验证码");
                textView.setEnabled(true);
                textView.setTextColor(x.app().getResources().getColor(R.color.white));
            }
        }

    }
}
