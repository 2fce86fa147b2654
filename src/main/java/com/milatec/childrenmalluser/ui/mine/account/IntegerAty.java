/*
 * Shows the user's points total and the history of point changes. The total comes from the cached
 * user in DataSet when the screen is created. requestData fetches "User/pointsLog" in one request,
 * rebuilds the adapter with one text row per entry and toggles the empty view. The action bar is
 * hidden, so the layout's own iv_back button, bound to onViewClicked, closes the screen.
 */
package com.milatec.childrenmalluser.ui.mine.account;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.zero.android.common.util.ListUtils;
import cn.zero.android.common.view.swipetoloadlayout.view.SwipeToLoadRecyclerView;
import cn.zero.android.common.view.textview.DrawableTopCenterTextView;

import com.lzy.okgo.model.HttpParams;
import com.milatec.childrenmalluser.R;
import com.milatec.childrenmalluser.adapter.mine.MineRowAdap;
import com.milatec.childrenmalluser.config.DataSet;
import com.milatec.childrenmalluser.modle.BaseModle;
import com.milatec.childrenmalluser.ui.BaseAty;
import com.milatec.childrenmalluser.util.GetUser;
import com.milatec.childrenmalluser.util.MyApiListener;
import com.milatec.frame.ui.BasePresenter;
import com.milatec.frame.web.ApiTool;
import com.milatec.frame.web.modle.MilaTecResponse;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 我的积分：积分总数和积分记录
 */
public class IntegerAty extends BaseAty {
    @BindView(R.id.tv_integer)
    TextView tvInteger;
    @BindView(R.id.swipeToLoadRecyclerView_integer)
    SwipeToLoadRecyclerView swipeToLoadRecyclerViewInteger;
    @BindView(R.id.empty)
    DrawableTopCenterTextView empty;

    private MineRowAdap adap;

    @Override
    protected void onCreateActivity(@Nullable Bundle savedInstanceState) {
        // With the action bar hidden, iv_back is the way back within the layout.
        mActionBar.hide();
        // Read once from the cached user; loading the log below does not update this number.
        tvInteger.setText(DataSet.getInstance().getUser().getPoints());
        adap = new MineRowAdap(this, glide);
        swipeToLoadRecyclerViewInteger.getRecyclerView().setLayoutManager(new LinearLayoutManager(this));
        swipeToLoadRecyclerViewInteger.setAdapter(adap);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_integer;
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
        showProgress();
        HttpParams params = new HttpParams();
        params.put("userid", GetUser.getUserId());
        params.put("user_token", GetUser.getUserToken());
        new ApiTool<MilaTecResponse<PointsLog>>().postApi("User/pointsLog", params, new MyApiListener<MilaTecResponse<PointsLog>>() {
            @Override
            public void onComplete(MilaTecResponse<PointsLog> data, Call call, Response response) {
                // The rows are cleared first, so a repeated load replaces them.
                adap.clear();
                for (PointsLog.ListBean bean : data.getData().getList()) {
                    // Row layout: the time, four spaces and the change, then the reason on a
                    // second line; points "+10" gives "<time>    +10" over the reason.
                    adap.add(null, bean.getCreate_time() + "    " + bean.getPoints() + "\n" + bean.getReason());
                }
                adap.notifyDataSetChanged();
                // The empty view tracks the server list, which matches the rows just added.
                empty.setVisibility(ListUtils.isEmpty(data.getData().getList()) ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * ButterKnife binds this to the back icon in the layout.
     */
    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * 积分记录（User/pointsLog）：points 为变动（如 "+10"、"-5"），reason 为原因
     */
    public static class PointsLog extends BaseModle {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String create_time;
            private String points;
            private String reason;

            public String getCreate_time() {
                return create_time;
            }

            public String getPoints() {
                return points;
            }

            public String getReason() {
                return reason;
            }
        }
    }
}
