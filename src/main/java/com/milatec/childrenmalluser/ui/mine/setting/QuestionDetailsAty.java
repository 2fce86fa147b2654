/*
 * Shows one common-question document. The docid extra read in initialized() is posted with the
 * user token to Document/issueDetail, and the returned title and content fill two text views.
 * requestData() triggers this single request. The progress indicator is removed once the results
 * are displayed.
 */
package com.milatec.childrenmalluser.ui.mine.setting;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lzy.okgo.model.HttpParams;
import com.milatec.childrenmalluser.R;
import com.milatec.childrenmalluser.modle.mine.QuestionDetails;
import com.milatec.childrenmalluser.ui.BaseAty;
import com.milatec.childrenmalluser.util.GetUser;
import com.milatec.frame.ui.BasePresenter;
import com.milatec.frame.web.ApiListener;
import com.milatec.frame.web.ApiTool;
import com.milatec.frame.web.modle.MilaTecResponse;

import okhttp3.Call;
import okhttp3.Response;

public class QuestionDetailsAty extends BaseAty {

    /**
     * Set from the intent's docid extra; null if the launching intent did not supply it.
     */
    private String docid;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;


    @Override
    protected void onCreateActivity(@Nullable Bundle savedInstanceState) {
        ButterKnife.bind(this);
        setTitle("常见问题");
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_question_details;
    }

    @Override
    protected void initialized() {
        docid = getIntent().getStringExtra("docid");
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void requestData() {
        issueDetail();
    }


    /**
     * Posts docid and the user token. The title and content are set before removeProgress(), so
     * the indicator stays until both texts are shown.
     */
    private void issueDetail() {
        showProgress();
        HttpParams params = new HttpParams();
        params.put("docid", docid);
        params.put("user_token", GetUser.getUserToken());
        new ApiTool<MilaTecResponse<QuestionDetails>>().postApi("Document/issueDetail", params,
                new ApiListener<MilaTecResponse<QuestionDetails>>() {
                    @Override
                    public void onComplete(MilaTecResponse<QuestionDetails> data, Call call, Response response) {
                        tvTitle.setText(data.getData().getTitle());

                        tvContent.setText(data.getData().getContent());

                        removeProgress();
                    }
                });
    }

}
