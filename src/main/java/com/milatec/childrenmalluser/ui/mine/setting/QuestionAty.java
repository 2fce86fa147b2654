/*
 * Shows the FAQ titles from Document/issueList and opens QuestionDetailsAty with the tapped
 * entry's docid. requestData replaces list and rebuilds the adapter rows in the same order, so a
 * click position indexes list directly. The recycler field is injected through @BindView and must
 * already be bound when onCreateActivity uses it.
 */
package com.milatec.childrenmalluser.ui.mine.setting;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;

import cn.zero.android.common.view.swipetoloadlayout.view.SwipeToLoadRecyclerView;

import com.lzy.okgo.model.HttpParams;
import com.milatec.childrenmalluser.R;
import com.milatec.childrenmalluser.adapter.mine.MineRowAdap;
import com.milatec.childrenmalluser.modle.BaseModle;
import com.milatec.childrenmalluser.ui.BaseAty;
import com.milatec.childrenmalluser.util.GetUser;
import com.milatec.childrenmalluser.util.MyApiListener;
import com.milatec.frame.ui.BasePresenter;
import com.milatec.frame.web.ApiTool;
import com.milatec.frame.web.modle.MilaTecResponse;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 常见问题列表；点击进入问题详情
 */
public class QuestionAty extends BaseAty {
    @BindView(R.id.swipeToLoadRecyclerView_question)
    SwipeToLoadRecyclerView swipeToLoadRecyclerViewQuestion;

    private MineRowAdap adap;
    /**
     * Entries from the last response, kept parallel to the adapter rows.
     */
    private List<IssueList.ListBean> list = new ArrayList<>();

    @Override
    protected void onCreateActivity(@Nullable Bundle savedInstanceState) {
        setTitle("常见问题");
        adap = new MineRowAdap(this, glide);
        swipeToLoadRecyclerViewQuestion.getRecyclerView().setLayoutManager(new LinearLayoutManager(this));
        // docid is the only value handed to the details screen.
        swipeToLoadRecyclerViewQuestion.setOnItemClickListener((view, position) -> {
            Bundle bundle = new Bundle();
            bundle.putString("docid", list.get(position).getDocid());
            startActivity(QuestionDetailsAty.class, bundle);
        });
        swipeToLoadRecyclerViewQuestion.setAdapter(adap);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_question;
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
        // Only the token is sent, with no user id.
        params.put("user_token", GetUser.getUserToken());
        new ApiTool<MilaTecResponse<IssueList>>().postApi("Document/issueList", params, new MyApiListener<MilaTecResponse<IssueList>>() {
            @Override
            public void onComplete(MilaTecResponse<IssueList> data, Call call, Response response) {
                // Both list and adapter are cleared, so repeated loads do not append.
                list.clear();
                list.addAll(data.getData().getList());
                adap.clear();
                for (IssueList.ListBean bean : list) {
                    // Each row shows only the title; this screen has no empty placeholder.
                    adap.add(null, bean.getTitle());
                }
                adap.notifyDataSetChanged();
            }
        });
    }

    /**
     * 常见问题列表（Document/issueList）
     */
    public static class IssueList extends BaseModle {
        /**
         * Has only getters; the values come from the parsed response.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String docid;
            private String title;

            public String getDocid() {
                return docid;
            }

            public String getTitle() {
                return title;
            }
        }
    }
}
