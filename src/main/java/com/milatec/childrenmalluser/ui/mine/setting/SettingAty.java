/*
 * Settings screen that shows the installed version name, sends taps to sub-screens, and handles
 * cache clearing and logout. Each time it resumes while logged in, it asks the server whether a
 * pay password exists and stores the answer in isCharge. That flag decides whether the
 * pay-password tap opens PayPasswordAty or ChargeAty. Cache clearing runs on a worker thread and
 * reports back through handler, so the toast is shown from the activity's thread. Logout clears
 * the login flag, then posts MSG_SET_ALIAS with an empty alias to mHandler, which calls JPush and
 * reports to mAliasCallback; that callback retries after a timeout.
 */
package com.milatec.childrenmalluser.ui.mine.setting;

import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;
import cn.zero.android.common.util.FileManager;

import com.lzy.okgo.model.HttpParams;
import com.milatec.childrenmalluser.R;
import com.milatec.childrenmalluser.config.DataSet;
import com.milatec.childrenmalluser.ui.BaseAty;
import com.milatec.childrenmalluser.ui.lar.LoginAty;
import com.milatec.childrenmalluser.util.MyApiListener;
import com.milatec.frame.config.LoginStatus;
import com.milatec.frame.tool.AppManager;
import com.milatec.frame.ui.BasePresenter;
import com.milatec.frame.update.UpdateManager;
import com.milatec.frame.web.ApiTool;
import com.milatec.frame.web.modle.MilaTecResponse;

import java.util.Map;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Response;

public class SettingAty extends BaseAty {

    /**
     * The only what-code mHandler acts on; any other code is just logged.
     */
    private static final int MSG_SET_ALIAS = 1001;
    @BindView(R.id.tv_version)
    TextView tvVersion;

    /**
     * Becomes true once the server reports the pay password status as "setted". It stays false
     * until the first reply arrives, so a tap before then opens the set-password screen.
     */
    private boolean isCharge = false;

    /**
     * Any message, whatever its what value, shows the cache-cleared toast. The worker thread in
     * onViewClicked posts here instead of showing the toast itself.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            showToast("清理完毕！");
        }
    };
    private String TAG = "极光推送";
    /**
     * Code 0 is logged as success. Code 6002 (timeout) reschedules the same alias on mHandler
     * after 1000 * 60 = 60000 ms, and every other code is only logged. The retry leads back to
     * this callback, so repeated timeouts keep retrying once a minute.
     */
    private final TagAliasCallback mAliasCallback = new TagAliasCallback() {

        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            String logs;
            switch (code) {
                case 0:
                    logs = "Set tag and alias success";
                    Log.e(TAG, logs);
                    break;
                case 6002:
                    logs = "Failed to set alias and tags due to timeout. Try again after 60s.";
                    Log.e(TAG, logs);
                    mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_SET_ALIAS, alias), 1000 * 60);
                    break;

                default:
                    logs = "Failed with errorCode = " + code;
                    Log.e(TAG, logs);
                    break;
            }
        }
    };
    /**
     * Turns MSG_SET_ALIAS into a JPush call using msg.obj as the alias, null tags and
     * mAliasCallback. Because the callback and this handler refer to each other, the timeout retry
     * can loop.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_SET_ALIAS:
                    Log.d(TAG, "Set alias in handler.");
                    JPushInterface.setAliasAndTags(getApplicationContext(),
                            (String) msg.obj,
                            null,
                            mAliasCallback);
                    break;

                default:
                    Log.i(TAG, "Unhandled msg - " + msg.what);
            }
        }
    };

    @Override
    protected void onCreateActivity(@Nullable Bundle savedInstanceState) {
        ButterKnife.bind(this);

        setTitle("设置");

        try {
            // Reads versionName from this package's own PackageInfo; a NameNotFoundException only
            // prints a stack trace and leaves the label as laid out.
            tvVersion.setText(getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers this activity as AppManager.instance each time it comes back to the
        // foreground.
        AppManager.instance=this;
        // The status is refreshed on every resume, so a pay password set on another screen changes
        // the routing when the user returns.
        if (LoginStatus.isLogin()) {
            isSettingPaypwd();
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_setting;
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
     * Posts userid and user_token to Security/isSettingPaypwd with a progress indicator.
     * onComplete hides it and sets isCharge only when the returned map's "status" equals "setted";
     * any other value gives false.
     */
    private void isSettingPaypwd() {
        showProgress();
        HttpParams params = new HttpParams();
        params.put("userid", DataSet.getInstance().getUser().getUserid());
        params.put("user_token", DataSet.getInstance().getUser().getUser_token());
        new ApiTool<MilaTecResponse<Map<String, String>>>().postApi("Security/isSettingPaypwd", params, new MyApiListener<MilaTecResponse<Map<String, String>>>() {
            @Override
            public void onComplete(MilaTecResponse<Map<String, String>> data, Call call, Response response) {
                removeProgress();
                isCharge = data.getData().get("status").equals("setted");
            }
        });
    }

    @OnClick({R.id.tv_pay_password, R.id.tv_question, R.id.tv_feedback, R.id.tv_clear, R.id.tv_about, R.id.linlay_version, R.id.fbtn_exit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_pay_password:
                // Routing has three outcomes: logged out goes to LoginAty, logged in without a pay
                // password goes to PayPasswordAty, and logged in with one goes to ChargeAty.
                if (LoginStatus.isLogin()) {
                    if (!isCharge) {
                        startActivity(PayPasswordAty.class, null);
                    } else {
                        startActivity(ChargeAty.class, null);
                    }
                } else {
                    startActivity(LoginAty.class, null);
                }
                break;
            case R.id.tv_question:
                startActivity(QuestionAty.class, null);
                break;
            case R.id.tv_feedback:
                startActivity(FeedbackAty.class, null);
                break;
            case R.id.tv_clear:
                // Cache files are deleted only after the user confirms; the cancel button gets a
                // null listener.
                showDialog("提示", "确定清除缓存？", "确定", "取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // File deletion runs off the activity's thread, and the empty message with
                        // what 1 is sent only after clearCacheFiles returns.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // 清除缓存操作
                                FileManager.clearCacheFiles();
                                handler.sendEmptyMessage(1);
                            }
                        }).start();

                    }
                }, null);
                break;
            case R.id.tv_about:
                startActivity(AboutAty.class, null);
                break;
            case R.id.linlay_version:
                UpdateManager.checkUpdate(true);
                break;
            case R.id.fbtn_exit:
                // The login flag is cleared first. The alias reset is queued on mHandler, so it is
                // handled after this click handler and finish() have returned. When push is
                // stopped, resumePush is called before queuing so the alias call is made with push
                // running.
                LoginStatus.setLogin(false);
                if (!JPushInterface.isPushStopped(this)) {
                    mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_ALIAS, ""));
                    finish();
                } else {
                    JPushInterface.resumePush(this);
                    mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_ALIAS, ""));
                    finish();
                }
                break;
        }
    }
}
