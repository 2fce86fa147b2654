/*
 * Collects feedback text and a contact and posts them, with the user token, to Feedback/send.
 * Submission is refused with a toast while the content field is empty. After a successful post the
 * screen shows a success toast and then finishes itself.
 */
package com.milatec.childrenmalluser.ui.mine.setting;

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
import com.milatec.childrenmalluser.util.GetUser;
import com.milatec.frame.tool.Commonly;
import com.milatec.frame.ui.BasePresenter;
import com.milatec.frame.web.ApiListener;
import com.milatec.frame.web.ApiTool;
import com.milatec.frame.web.modle.MilaTecResponse;

import okhttp3.Call;
import okhttp3.Response;

public class FeedbackAty extends BaseAty {
    @BindView(R.id.etxt_content)
    EditText etxtContent;
    @BindView(R.id.etxt_link)
    EditText etxtLink;


    @Override
    protected void onCreateActivity(@Nullable Bundle savedInstanceState) {
        ButterKnife.bind(this);
        setTitle("意见反馈");
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_feedback;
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
     * Bound to fbtn_submit. Only the content field is validated, so an empty contact is still
     * posted as it is.
     */
    @OnClick(R.id.fbtn_submit)
    public void onViewClicked() {

        if (StringUtils.isEmpty(Commonly.getViewText(etxtContent))) {
            showToast("请输入反馈内容");
        } else {
            showProgress();
            HttpParams params = new HttpParams();
            params.put("contact", Commonly.getViewText(etxtLink));
            params.put("user_token", GetUser.getUserToken());
            params.put("content", Commonly.getViewText(etxtContent));
            new ApiTool<MilaTecResponse<Void>>().postApi("Feedback/send", params, new ApiListener<MilaTecResponse<Void>>() {
                        @Override
                        public void onComplete(MilaTecResponse<Void> voidMilaTecResponse, Call call, Response response) {
                            showToast("提交成功");
                            // 延时关闭当前界面
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    FeedbackAty.this.finish();
                                }
                            }, DataSet.getInstance().getAppConfig().isUseSnackBar() ? 2000 : 0);
                        }
                    }
            );
        }

    }
}
