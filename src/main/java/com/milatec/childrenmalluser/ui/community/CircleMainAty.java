/*
 * Shows the community boards fetched from Posts/cate and opens CircleAty for the board the user
 * taps. initialized() builds the adapter with a click handler that reads the tapped position from
 * the view's tag_id tag. requestData() fills that adapter once the server answers. The title comes
 * from the caller's "name" extra, so IssuePostAty can open this same screen titled 选择板块 as a board
 * picker.
 */
package com.milatec.childrenmalluser.ui.community;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.zero.android.common.util.ListUtils;

import com.lzy.okgo.model.HttpParams;
import com.milatec.childrenmalluser.R;
import com.milatec.childrenmalluser.adapter.community.HoemPlateAdap;
import com.milatec.childrenmalluser.modle.communit.PlateBean;
import com.milatec.childrenmalluser.ui.BaseAty;
import com.milatec.childrenmalluser.ui.custom.CustomListView;
import com.milatec.childrenmalluser.util.GetUser;
import com.milatec.childrenmalluser.util.MyApiListener;
import com.milatec.frame.ui.BasePresenter;
import com.milatec.frame.web.ApiTool;
import com.milatec.frame.web.modle.MilaTecResponse;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 功能:  圈子列表
 */

public class CircleMainAty extends BaseAty  {



    @BindView(R.id.vSweip_list)
    CustomListView vSweipList;
    @BindView(R.id.empty)
    TextView         empty;

    /**
     * The click handler and the request callback share this adapter. The click handler looks up
     * the tapped board by position in the adapter's current data.
     */
    private HoemPlateAdap  oHoemPlateAdap;


    @Override
    protected void onCreateActivity(@Nullable Bundle savedInstanceState) {
        setTitle(getIntent().getStringExtra("name"));
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_main_gircle;
    }

    @Override
    protected void initialized() {
        oHoemPlateAdap = new HoemPlateAdap(this, null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter stores each row's position under R.id.tag_id on the clicked view,
                // and this cast expects an Integer there.
                int position = (int) v.getTag(R.id.tag_id);
                Bundle bundle= new Bundle();
                bundle.putString("cate_id", oHoemPlateAdap.getData(position).getCate_id());
                bundle.putString("name", oHoemPlateAdap.getData(position).getName());
                // Passes the fixed type "select" to CircleAty along with the board's id and name.
                bundle.putString("type", "select");
                startActivity(CircleAty.class,bundle);
            }
        });
        vSweipList.setAdapter(oHoemPlateAdap);



    }


    @Override
    protected BasePresenter getPresenter() {
        return null;
    }


    @Override
    protected void requestData() {
        HttpParams httpParams= new HttpParams();
        httpParams.put("cate_id","0");
        httpParams.put("user_token",GetUser.getUserToken());
        showProgress();
        new ApiTool<>().postApi("Posts/cate", httpParams, new MyApiListener<MilaTecResponse<PlateBean>>() {
            @Override
            public void onComplete(MilaTecResponse<PlateBean> plateBeanMilaTecResponse, Call call, Response response) {
                // Visibility is decided from the list as the server returned it, before the
                // filtering below.
                empty.setVisibility(ListUtils.isEmpty(plateBeanMilaTecResponse.getData().getList())?View.VISIBLE:View.GONE);
                // 去掉热门板块
                for (int i = 0; i <ListUtils.getSize(plateBeanMilaTecResponse.getData().getList()) ; i++) {
                    if(plateBeanMilaTecResponse.getData().getList().get(i).getType().equals("hot")){
                        plateBeanMilaTecResponse.getData().getList().remove(i);
                        // Stepping i back after a removal keeps the element that shifted into slot
                        // i from being skipped. For example, with types [hot, hot, x], both hot
                        // entries go and x ends at index 0.
                        i--;
                    }

                }
                // The list, now filtered in place, replaces the adapter's data.
                oHoemPlateAdap.replaceData(plateBeanMilaTecResponse.getData().getList());

            }
        });
    }





    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields after BaseAty's onCreate has run.
        ButterKnife.bind(this);
    }
}
