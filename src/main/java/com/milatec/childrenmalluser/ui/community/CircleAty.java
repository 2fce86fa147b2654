/*
 * Lists the plates of one community category, fetched from "Posts/cate" using the category id and
 * name passed in the intent. Tapping a plate either returns it as a selection or opens that
 * plate's post list. When the intent's "type" is "select", the chosen plate goes into the static
 * AppConfig.selectPlate, and both CircleMainAty and this screen are closed. Otherwise
 * CircleListAty starts with the plate's cate_id and name, the two extras that screen reads.
 */
package com.milatec.childrenmalluser.ui.community;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.zero.android.common.util.ListUtils;
import cn.zero.android.common.view.swipetoloadlayout.view.SwipeToLoadRecyclerView;
import cn.zero.android.common.view.swipetoloadlayout.view.listener.OnItemClickListener;

import com.lzy.okgo.model.HttpParams;
import com.milatec.childrenmalluser.R;
import com.milatec.childrenmalluser.adapter.community.CircleListAdap;
import com.milatec.childrenmalluser.config.AppConfig;
import com.milatec.childrenmalluser.modle.communit.PlateBean;
import com.milatec.childrenmalluser.ui.BaseAty;
import com.milatec.childrenmalluser.util.GetUser;
import com.milatec.childrenmalluser.util.MyApiListener;
import com.milatec.childrenmalluser.util.recyclerview.SpaceItemDecoration;
import com.milatec.frame.tool.AppManager;
import com.milatec.frame.ui.BasePresenter;
import com.milatec.frame.web.ApiTool;
import com.milatec.frame.web.modle.MilaTecResponse;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 粘贴小区跟板块列表
 */
public class CircleAty extends BaseAty {
    @BindView(R.id.vSweip_list)
    SwipeToLoadRecyclerView vSweipList;
    @BindView(R.id.empty)
    TextView empty;
    private CircleListAdap oCircleListAdap;

    @Override
    protected void onCreateActivity(@Nullable Bundle savedInstanceState) {
        // The caller's "name" extra becomes the screen title.
        setTitle(getIntent().getStringExtra("name"));
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_gircle;
    }

    @Override
    protected void initialized() {
        // Created empty; requestData supplies the rows.
        oCircleListAdap = new CircleListAdap(this, null);
        vSweipList.getRecyclerView().setLayoutManager(new LinearLayoutManager(this));
        vSweipList.getRecyclerView().addItemDecoration(new SpaceItemDecoration(2,false));
        vSweipList.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The null check comes first because a caller may omit the "type" extra; only the
                // value "select", in any case, takes the selection path.
                if (getIntent().getStringExtra("type") != null && getIntent().getStringExtra("type").equalsIgnoreCase("select")) {
                    // Hands the choice back through a static field rather than an activity result,
                    // so the reader must pick it up after these screens close.
                    AppConfig.selectPlate = oCircleListAdap.getData(position);
                    // Closes CircleMainAty as well as this screen, so the user lands on whichever
                    // screen sits below both.
                    AppManager.getInstance().killActivity(CircleMainAty.class);
                    finish();
                } else {
                    Bundle bundle = new Bundle();
                    // Passes the same keys CircleListAty reads: cate_id for its request and name
                    // for its title.
                    bundle.putString("cate_id", oCircleListAdap.getData(position).getCate_id());
                    bundle.putString("name", oCircleListAdap.getData(position).getName());
                    startActivity(CircleListAty.class, bundle);
                }
            }
        });
        vSweipList.setAdapter(oCircleListAdap);
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void requestData() {
        HttpParams params = new HttpParams();
        // The category comes from the intent, so this screen shows nothing useful without a
        // "cate_id" extra.
        params.put("cate_id", getIntent().getStringExtra("cate_id"));
        params.put("user_token", GetUser.getUserToken());
        showProgress();
        new ApiTool<PlateBean>().postApi("Posts/cate", params, new MyApiListener<MilaTecResponse<PlateBean>>() {
            @Override
            public void onComplete(MilaTecResponse<PlateBean> plateBeanMilaTecResponse, Call call, Response response) {
                // The empty label is shown when the returned list has no entries and hidden
                // otherwise, before the adapter is refilled.
                empty.setVisibility(ListUtils.isEmpty(plateBeanMilaTecResponse.getData().getList())?View.VISIBLE:View.GONE);
                oCircleListAdap.replaceData(plateBeanMilaTecResponse.getData().getList());
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated view fields to this activity's views; they stay null until this
        // call.
        ButterKnife.bind(this);
    }
}
