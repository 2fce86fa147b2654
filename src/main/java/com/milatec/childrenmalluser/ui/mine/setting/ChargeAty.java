/*
 * Verifies the user's phone before the payment password is changed. The mobile number stored in
 * DataSet is shown read-only. Tapping the get-code text posts Security/paypwdSettingSendSms and
 * starts a countdown on that text. The confirm button posts the typed code to
 * Security/paypwdSettingCheckSms. A successful check passes the returned token, with isCharge set
 * to true, to PayPasswordAty, which sends that token with the new password and then closes this
 * screen.
 */
package com.milatec.childrenmalluser.ui.mine.setting;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zero.android.common.util.StringUtils;

import com.lzy.okgo.model.HttpParams;
import com.milatec.childrenmalluser.R;
import com.milatec.childrenmalluser.config.AppCountdown;
import com.milatec.childrenmalluser.config.DataSet;
import com.milatec.childrenmalluser.ui.BaseAty;
import com.milatec.childrenmalluser.util.MyApiListener;
import com.milatec.frame.ui.BasePresenter;
import com.milatec.frame.web.ApiTool;
import com.milatec.frame.web.modle.MilaTecResponse;

import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class ChargeAty extends BaseAty {

    @BindView(R.id.etxt_account)
    EditText etxtAccount;
    @BindView(R.id.etxt_verify)
    EditText etxtVerify;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;

    /**
     * Countdown attached to tvGetCode in onCreateActivity, started after each successful SMS send
     * and stopped in onDestroy.
     */
    private AppCountdown appCountdown;


    @Override
    protected void onCreateActivity(@Nullable Bundle savedInstanceState) {
        ButterKnife.bind(this);
        setTitle("修改验证码");

        // Created and attached here because both the send callback and onDestroy dereference it.
        appCountdown = new AppCountdown();
        appCountdown.play(tvGetCode);


        // The field only displays the stored user's mobile; the requests send userid, not this
        // text.
        etxtAccount.setEnabled(false);
        etxtAccount.setText(DataSet.getInstance().getUser().getMobile());

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        appCountdown.stop();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_charge;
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
     * Dispatches both bound clicks by view id. The confirm branch trims the code first, so input
     * made only of spaces counts as empty and shows a toast instead of sending a request.
     */
    @OnClick({R.id.tv_get_code, R.id.fbtn_sure})
    public void onViewClicked(View view) {
        String verify;

        switch (view.getId()) {
            case R.id.tv_get_code:
                paypwdSettingSendSms();
                break;
            case R.id.fbtn_sure:

                verify = etxtVerify.getText().toString().trim();

                if (StringUtils.isEmpty(verify)) {
                    showToast("请输入验证码");
                } else {
                    paypwdSettingCheckSms(verify);
                }
                break;
        }
    }


    /**
     * Sends userid, the trimmed code and the user token. The token entry of the response's data
     * map is forwarded in the bundle so that PayPasswordAty can send it back together with the new
     * password.
     */
    private void paypwdSettingCheckSms(String verify) {
        showProgress();
        HttpParams params = new HttpParams();
        params.put("userid", DataSet.getInstance().getUser().getUserid());

        params.put("verify", verify);
        params.put("user_token", DataSet.getInstance().getUser().getUser_token());
        new ApiTool<MilaTecResponse<Map<String, String>>>().postApi("Security/paypwdSettingCheckSms", params,
                new MyApiListener<MilaTecResponse<Map<String, String>>>() {
                    @Override
                    public void onComplete(MilaTecResponse<Map<String, String>> data, Call call, Response response) {
                        Bundle bundle = new Bundle();
                        bundle.putString("token", data.getData().get("token"));
                        bundle.putBoolean("isCharge", true);
                        startActivity(PayPasswordAty.class, bundle);
                    }
                });
    }


    /**
     * On success it shows the server message, recolours the get-code text and disables it so it
     * cannot be tapped again, then starts the countdown.
     */
    private void paypwdSettingSendSms() {
        showProgress();
        HttpParams params = new HttpParams();
        params.put("userid", DataSet.getInstance().getUser().getUserid());
        params.put("user_token", DataSet.getInstance().getUser().getUser_token());
        new ApiTool<MilaTecResponse<Map<String, String>>>().postApi("Security/paypwdSettingSendSms", params,
                new MyApiListener<MilaTecResponse<Map<String, String>>>() {
                    @Override
                    public void onComplete(MilaTecResponse<Map<String, String>> data, Call call, Response response) {

                        showToast(data.getMessage());

                        tvGetCode.setTextColor(getResources().getColor(R.color.clr_main));

                        tvGetCode.setEnabled(false);

                        appCountdown.start();
                    }
                });
    }
}
