/*
 * Screen where the user writes a reason and reports either a merchant or a post. The submit menu
 * item checks that the reason is not empty, disables itself and posts the user id, token, reason
 * and target id. The "type" extra picks both the id sent and the endpoint. On success the server
 * message is shown and the activity finishes, at once or after 2000 ms depending on the app
 * config. On error the menu item is enabled again.
 */
package com.milatec.childrenmalluser.ui.community;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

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

public class ReportAty extends BaseAty {

    /**
     * Bound in onCreate after super.onCreate; its text is sent as the report reason.
     */
    @BindView(R.id.edtv_report)
    EditText vEdtvReport;

    @Override
    protected void onCreateActivity(@Nullable Bundle savedInstanceState) {
        setTitle("举报");
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_report;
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

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu_sub item inflated here is the submit action handled in onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.menu_sub, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_sub:
                String complain = Commonly.getViewText(vEdtvReport);
                // An empty reason only shows a prompt; nothing is sent.
                if (StringUtils.isEmpty(complain)) {
                    showToast("请输入举报理由");
                } else {
                    // Disabling the item stops repeated taps from sending duplicate reports while
                    // the request runs; only onError enables it again.
                    item.setEnabled(false);
                    item.setCheckable(false);
                    showProgress();
                    HttpParams params = new HttpParams();
                    params.put("userid", GetUser.getUserId());
                    // If "type" contains "mchid", the "mchid" extra is sent, otherwise the
                    // "postsid" extra; the endpoint choice below repeats this test, so the two
                    // must stay in step.
                    if (StringUtils.contains(getIntent().getStringExtra("type"),"mchid")) {
                        params.put("mchid", getIntent().getStringExtra("mchid"));
                    }else {
                        params.put("postsid", getIntent().getStringExtra("postsid"));
                    }
                    params.put("user_token", GetUser.getUserToken());
                    params.put("reason", complain);

                    // Void payload: only the response message is used.
                    new ApiTool<Void>()
                            .postApi(StringUtils.contains(getIntent().getStringExtra("type"),"mchid")?"Mch/report":"Posts/report", params,
                                    new ApiListener<MilaTecResponse<Void>>() {
                                        @Override
                                        public void onComplete(MilaTecResponse<Void> response, Call call, Response rawData) {
                                            showToast(response.getMessage());
                                            // Waits 2000 ms before finishing when isUseSnackBar is
                                            // true in the app config, otherwise 0 ms.
                                            new Handler().postDelayed(new Runnable() {
                                                public void run() {
                                                    finish();
                                                }
                                            }, DataSet.getInstance().getAppConfig().isUseSnackBar() ? 2000 : 0);
                                        }

                                        @Override
                                        public void onError(String error) {
                                            super.onError(error);
                                            // Enabling the item again lets the user retry after a
                                            // failed request.
                                            item.setEnabled(true);
                                            item.setCheckable(true);
                                        }
                                    });
                }
                break;
        }
        // Every item, handled or not, is also passed to the base class.
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Bound fields stay null until this line, which runs only after the base class's onCreate.
        ButterKnife.bind(this);
    }
}
