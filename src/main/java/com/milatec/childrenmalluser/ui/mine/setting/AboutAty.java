/*
 * Shows the about page: when data is requested it posts the user token to Document/about and
 * renders the returned HTML in a WebView. Layout, title and view binding are set up on create. No
 * presenter is used, so the request runs directly from requestData().
 */
package com.milatec.childrenmalluser.ui.mine.setting;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lzy.okgo.model.HttpParams;
import com.milatec.childrenmalluser.R;
import com.milatec.childrenmalluser.ui.BaseAty;
import com.milatec.childrenmalluser.util.GetUser;
import com.milatec.frame.ui.BasePresenter;
import com.milatec.frame.web.ApiListener;
import com.milatec.frame.web.ApiTool;
import com.milatec.frame.web.modle.MilaTecResponse;

import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class AboutAty extends BaseAty {


    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.webView)
    WebView webView;

    @Override
    protected void onCreateActivity(@Nullable Bundle savedInstanceState) {
        ButterKnife.bind(this);
        setTitle("关于我们");
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_about;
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
        about();
    }


    /**
     * Shows progress, posts the user token, then loads the content entry of the response map into
     * the WebView as UTF-8 HTML with an empty base URL. The progress indicator is removed only
     * inside onComplete, after the page data has been handed to the WebView.
     */
    private void about() {
        showProgress();
        HttpParams params = new HttpParams();
        params.put("user_token", "");
        params.put("user_token", GetUser.getUserToken());
        new ApiTool<MilaTecResponse<Map<String,String>>>().postApi("Document/about", params, new ApiListener<MilaTecResponse<Map<String,String>>>() {
            @Override
            public void onComplete(MilaTecResponse<Map<String,String>> data, Call call, Response response) {
                webView.loadDataWithBaseURL("", data.getData().get("content"), "text/html", "UTF-8", null);
                removeProgress();
            }
        }
        );
    }

}
