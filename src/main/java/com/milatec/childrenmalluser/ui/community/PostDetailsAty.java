/*
 * Shows one community post with its paged replies and lets the user write a reply with up to ten
 * images. requestData loads the post header and the first page of replies. Pull-to-refresh and
 * load-more call netWork, which shares dPage and isClear with them. Sending goes through
 * onViewClicked, which checks login and text and then either uploads the picked images in
 * upLoadImg and passes the returned id to reply, or calls reply directly. A successful reply
 * resets the form and reloads everything through requestData.
 */
package com.milatec.childrenmalluser.ui.community;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zero.android.common.permission.PermissionFail;
import cn.zero.android.common.permission.PermissionSuccess;
import cn.zero.android.common.util.ListUtils;
import cn.zero.android.common.util.StringUtils;
import cn.zero.android.common.view.KeyboardLayout;
import cn.zero.android.common.view.shapeimageview.CircularImageView;
import cn.zero.android.common.view.swipetoloadlayout.OnLoadMoreListener;
import cn.zero.android.common.view.swipetoloadlayout.OnRefreshListener;
import cn.zero.android.common.view.swipetoloadlayout.view.SwipeToLoadRecyclerView;

import com.lzy.okgo.model.HttpParams;
import com.milatec.childrenmalluser.R;
import com.milatec.childrenmalluser.adapter.community.PostEvaluationApda;
import com.milatec.childrenmalluser.adapter.community.PostImgsApda;
import com.milatec.childrenmalluser.config.AppConfig;
import com.milatec.childrenmalluser.config.DataSet;
import com.milatec.childrenmalluser.modle.SelectImgBean;
import com.milatec.childrenmalluser.modle.communit.PostListBean;
import com.milatec.childrenmalluser.modle.communit.ReplyBean;
import com.milatec.childrenmalluser.modle.communit.ReplyListBean;
import com.milatec.childrenmalluser.modle.post.ImgIds;
import com.milatec.childrenmalluser.ui.BaseAty;
import com.milatec.childrenmalluser.ui.custom.ScrollRecycView;
import com.milatec.childrenmalluser.ui.lar.LoginAty;
import com.milatec.childrenmalluser.ui.popu.PostMorePopu;
import com.milatec.childrenmalluser.util.GetUser;
import com.milatec.childrenmalluser.util.MyApiListener;
import com.milatec.frame.config.LoginStatus;
import com.milatec.frame.image.ImageLoader;
import com.milatec.frame.tool.Commonly;
import com.milatec.frame.ui.BasePresenter;
import com.milatec.frame.web.ApiListener;
import com.milatec.frame.web.ApiTool;
import com.milatec.frame.web.modle.MilaTecResponse;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * The post id arrives as the "postsid" intent extra and is read again for every request, including
 * the one that opens the report screen.
 */
public class PostDetailsAty extends BaseAty {

    @BindView(R.id.vScrv_addImgList)
    ScrollRecycView vScrvAddImgList;
    @BindView(R.id.vImgv_postOpenAddImg)
    ImageView vImgvPostOpenAddImg;
    @BindView(R.id.vTv_PostSend)
    TextView vTvPostSend;
    @BindView(R.id.vLinear_addImgList)
    LinearLayout vLinearAddImgList;
    @BindView(R.id.vTv_ImgNubmer)
    TextView vTvImgNubmer;
    @BindView(R.id.layout)
    KeyboardLayout layout;
    @BindView(R.id.vSwipe_details_list)
    SwipeToLoadRecyclerView vSwipeDetailsList;
    @BindView(R.id.edtv_replyContent)
    EditText vEdtvReplyContent;

    CircularImageView imgvHead;
    TextView tvName;
    ImageView vImgvMore;
    TextView vTvTitle;
    TextView vTvContent;
    TextView vTvTime;
    TextView vTvReply;
    ScrollRecycView vScrvPostImgList;
    LinearLayout vLinearPostImgList;

    private PostImgsApda oPostImgsApda;
    private PostEvaluationApda oPostEvaluationApda;
    /**
     * Replies gathered across pages; netWork clears this list only when isClear is set and then
     * hands the whole list to the adapter.
     */
    private List<ReplyListBean> dReplyListData = new ArrayList<>();

    /**
     * isClear and dPage are set by the caller before each netWork call: refresh and requestData
     * use true and page 1, while load-more uses false and the next page.
     */
    private boolean isClear = true;
    private int dPage = 1;

    private PostMorePopu oPostMorePopu;

    /**
     * Picked images for the reply, with one entry of type "1" (the add button) kept as the last
     * element, so the number of images is the size minus one.
     */
    private List<SelectImgBean> dListData;
    private ReplyPostImgsApda oReplyPostImgsApda;
    private String dUserid;
    @Override
    protected void onCreateActivity(@Nullable Bundle savedInstanceState){
        ButterKnife.bind(this);
        setTitle("帖子详情");

        // Created without data; netWork fills it later through replaceData.
        oPostEvaluationApda = new PostEvaluationApda(PostDetailsAty.this, null);

        // The header is inflated without attaching it so that addHeaderView can place it at the
        // top of the reply list.
        View viewTop = LayoutInflater.from(PostDetailsAty.this).inflate(R.layout.include_postdetails_top,vScrvPostImgList,false);
        // 获取顶部控件
        vScrvPostImgList = (ScrollRecycView) viewTop.findViewById(R.id.vScrv_postImgList);
        vLinearPostImgList = (LinearLayout) viewTop.findViewById(R.id.vLinear_postImgList);
        // 获取顶部控件
        imgvHead = (CircularImageView) viewTop.findViewById(R.id.imgv_Head);
        tvName = (TextView) viewTop.findViewById(R.id.tv_name);
        vImgvMore = (ImageView) viewTop.findViewById(R.id.imgv_More);
        vTvTitle = (TextView) viewTop.findViewById(R.id.tv_title);
        vTvContent = (TextView) viewTop.findViewById(R.id.tv_content);
        vTvTime = (TextView) viewTop.findViewById(R.id.tv_time);
        vTvReply = (TextView) viewTop.findViewById(R.id.tv_reply);

        vImgvMore.setOnClickListener(listener);

        vSwipeDetailsList = (SwipeToLoadRecyclerView) findViewById(R.id.vSwipe_details_list);
        vSwipeDetailsList.getRecyclerView().setLayoutManager(new LinearLayoutManager(this));
        vSwipeDetailsList.addHeaderView(viewTop);
        // Refresh restarts at page 1 and replaces the list; load-more moves to the next page and
        // appends to it.
        vSwipeDetailsList.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                isClear = true;
                dPage = 1;
                netWork(false);
            }
        });
        vSwipeDetailsList.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                isClear = false;
                dPage ++;
                netWork(false);
            }
        });
        vSwipeDetailsList.setAdapter(oPostEvaluationApda);

        // 回复、举报弹窗
        oPostMorePopu = new PostMorePopu();

        // 帖子详情图片
        oPostImgsApda = new PostImgsApda(PostDetailsAty.this,null);
        vScrvPostImgList.setLayoutManager(new LinearLayoutManager(this));
        vScrvPostImgList.setAdapter(oPostImgsApda);

        // post上传图片
        dListData = new ArrayList<>();
        // Seeds the picker list with the add-button entry. Clicking an entry of type "1" asks for
        // storage and camera permission, and request code 288 routes the outcome to requestSuccess
        // or requestFailure.
        SelectImgBean selectImgBean = new SelectImgBean();
        selectImgBean.setId(R.drawable.btn_add);
        selectImgBean.setType("1");
        dListData.add(selectImgBean);
        oReplyPostImgsApda = new ReplyPostImgsApda(PostDetailsAty.this, dListData, new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // The item position is read from the tag_id tag; only the add entry reacts, and
                // clicks on picked images are ignored.
                int pos = (int) v.getTag(R.id.tag_id);
                if(dListData.get(pos).getType().equals("1")){
                    requestPermissions(288, new String[]{
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.CAMERA});
                }
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(PostDetailsAty.this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        vScrvAddImgList.setLayoutManager(manager);
        vScrvAddImgList.setAdapter(oReplyPostImgsApda);

        // Showing the keyboard hides the image panel and sets last to 180, so the next arrow
        // toggle animates as an opening from the closed state.
        layout.setOnSoftKeyboardListener(new KeyboardLayout.OnSoftKeyboardListener() {
            @Override
            public void onShown() {
                Log.e(TAG, " 键盘弹出" );
                vLinearAddImgList.setVisibility(View.GONE);
                last = 180;
            }

            @Override
            public void onHidden() {
                Log.e(TAG, " 键盘关闭" );
            }
        });
        // The image panel starts hidden, which matches the initial last value of 180.
        vLinearAddImgList.setVisibility(View.GONE);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_post_details;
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
        // 顶部数据
        showProgress();
        HttpParams params = new HttpParams();
        params.put("postsid",getIntent().getStringExtra("postsid"));
        params.put("user_token", GetUser.getUserToken());
        new ApiTool<MilaTecResponse<PostListBean>>().postApi("Posts/details", params, new MyApiListener<MilaTecResponse<PostListBean>>() {
            @Override
            public void onComplete(MilaTecResponse<PostListBean> data, Call call, Response response) {
                // The avatar URL is the configured image base URL followed by the relative path
                // from the response.
                ImageLoader.loadUrl2CircleImage(PostDetailsAty.this.glide, DataSet.getInstance().getUrls().getImgUrl()+data.getData().getAvatar(),imgvHead, AppConfig.defaultPic);
                tvName.setText(data.getData().getName());
                vTvTitle.setText(data.getData().getTitle());
                vTvContent.setText(data.getData().getContent());
                vTvTime.setText(data.getData().getCreate_time());
                dUserid = data.getData().getUserid();
                // The post's own photos replace whatever the header image adapter held before.
                oPostImgsApda.replaceData(data.getData().getPhotos());
            }
        });
        // 底部数据
        isClear = true;
        dPage = 1;
        netWork(true);
    }

    /**
     * isShow decides only whether a progress dialog is shown. Paging state comes from dPage and
     * isClear, which the caller sets first.
     */
    private void netWork(boolean isShow){
        if(isShow) showProgress();
        HttpParams params = new HttpParams();
        params.put("postsid",getIntent().getStringExtra("postsid"));
        params.put("page",String.valueOf(dPage));
        params.put("user_token", GetUser.getUserToken());
        new ApiTool<MilaTecResponse<ReplyBean>>().postApi("Posts/loadReply", params, new MyApiListener<MilaTecResponse<ReplyBean>>() {
            @Override
            public void onComplete(MilaTecResponse<ReplyBean> listMilaTecResponse, Call call, Response response) {
                // Clearing before adding makes refresh replace the list, while load-more only
                // appends.
                if(isClear) dReplyListData.clear();
                dReplyListData.addAll(listMilaTecResponse.getData().getList());
                oPostEvaluationApda.replaceData(dReplyListData);
                // The reply label in the header is hidden while there are no replies.
                vTvReply.setVisibility(ListUtils.isEmpty(dReplyListData) ? View.GONE : View.VISIBLE);
                // Both indicators are stopped, so whichever gesture started the request ends its
                // spinner.
                vSwipeDetailsList.stopRefreshing();
                vSwipeDetailsList.stopLoadMore();
            }

            @Override
            public void onError(String data) {
                super.onError(data);
                // A failed load-more asks for the same page next time.
                if(!isClear) dPage --;
                vSwipeDetailsList.stopRefreshing();
                vSwipeDetailsList.stopLoadMore();
            }
        });
    }

    // 评论底部的popu回调
    public View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.imgv_More:
                    oPostMorePopu.show(PostDetailsAty.this, v, listener);
                    break;
                case R.id.reply:
                    oPostMorePopu.close();
                    vLinearAddImgList.setVisibility(View.VISIBLE);
                    // Setting last to 0 matches the panel that is now visible, so the next arrow
                    // toggle rotates back as a closing.
                    last = 0;
                    break;
                case R.id.report:
                    oPostMorePopu.close();
                    // Reporting needs a logged-in user; otherwise the login screen opens and the
                    // report screen is not started.
                    if(!LoginStatus.isLogin()){
                        Intent intent = new Intent(PostDetailsAty.this, LoginAty.class);
                        startActivity(intent);
                        return;
                    }
                    Intent intent = new Intent(PostDetailsAty.this, ReportAty.class);
                    intent.putExtra("postsid",getIntent().getStringExtra("postsid"));
                    startActivity(intent);
                    break;
            }
        }
    };

    @PermissionSuccess(requestCode = 288)
    public void requestSuccess(){
        // With the add entry and three images the size is 4, so 10 - 3 = 7 is passed as the
        // remaining number of images.
        startSelectMultiImageAty(null, 10 - (ListUtils.getSize(dListData) - 1));
    }

    @PermissionFail(requestCode = 288)
    public void requestFailure(){
        showToast("请求【存储空间】,【拍照】权限失败，无法打开图片选择器！");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picker results are ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // 图片选择器返回
                case SELECT_IMAGE:
                    ArrayList<String> list = getSelectImagePath(data);
                    if (!ListUtils.isEmpty(list)) {
                        for (int i = 0; i < ListUtils.getSize(list); i++) {
                            SelectImgBean selectImgBean = new SelectImgBean();
                            selectImgBean.setPath(list.get(i));
                            // Inserting at size - 1 keeps the add entry last: [add] becomes [img,
                            // add], then [img, img, add].
                            dListData.add(ListUtils.getSize(dListData) - 1, selectImgBean);
                            oReplyPostImgsApda.notifyDataSetChanged();
                            vScrvAddImgList.scrollToPosition(ListUtils.getSize(dListData)-1);
                        }
                        // For [img, img, add] the counter shows "2/10".
                        vTvImgNubmer.setText(String.valueOf(ListUtils.getSize(dListData) - 1) + "/10");
                    }
                    break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Holds the arrow's end angle for the next rotation: 180 while the image panel is closed and 0
     * while it is open.
     */
    float last = 180;
    @OnClick({R.id.layout, R.id.vImgv_postOpenAddImg, R.id.vTv_PostSend})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Tapping the root layout hides the soft keyboard.
            case R.id.layout:
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                break;
            case R.id.vImgv_postOpenAddImg:
                Log.e(TAG, "点击了 打开" );
                InputMethodManager imm2 = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
                imm2.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                // The image panel toggles after the keyboard is hidden.
                vLinearAddImgList.setVisibility(vLinearAddImgList.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);

                // 下拉翻转动画
                RotateAnimation rotate = new RotateAnimation(last==0 ? 180 : 0 ,last, Animation.RELATIVE_TO_SELF, 0.5f ,
                        Animation.RELATIVE_TO_SELF, 0.5f);
                rotate.setDuration(400);
                rotate.setFillAfter(true);
                rotate.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) { }
                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // The image list is redrawn once the rotation has finished.
                        oReplyPostImgsApda.notifyDataSetChanged();
                    }
                    @Override
                    public void onAnimationRepeat(Animation animation) { }
                });
                vImgvPostOpenAddImg.startAnimation(rotate);
                // last is set from the new visibility, so opening stores 0 and closing stores 180
                // for the next toggle.
                if(vLinearAddImgList.getVisibility() == View.VISIBLE) {
                    last =0;
                }else{
                    last =180;
                }
                break;
            case R.id.vTv_PostSend:
                /**
                 * 判断是否登录及回帖内容
                 */
                if(!LoginStatus.isLogin()){
                    showToast("请先登陆");
                    return;
                }
                String content = Commonly.getViewText(vEdtvReplyContent);
                if(StringUtils.isEmpty(content)){
                    showToast("请输入回帖内容");
                    return;
                }
                // The button stays disabled until an upload or reply error, or a successful reply,
                // enables it again, which blocks duplicate sends.
                vTvPostSend.setEnabled(false);
                // A size above 1 means at least one picked image besides the add entry.
                if(ListUtils.getSize(dListData) > 1){
                    // 存在(上传图片)
                    upLoadImg();
                }else{
                    // 不存在(直接回复)
                    reply("");
                }

                break;
        }
    }

    /**
     * Sends each picked image as a file part keyed "imgs" plus its list index and skips the add
     * entry by its type. The rid from the response is then passed to reply as the photos value.
     * Only an error enables the send button here; on success that is left to reply.
     */
    private void upLoadImg() {
        showProgress();
        HttpParams params = new HttpParams();
        params.put("floder", "user");
        params.put("user_token", GetUser.getUserToken());
        for (int i = 0; i < ListUtils.getSize(dListData); i++) {
            if (!dListData.get(i).getType().equalsIgnoreCase("1")) {
                params.put("imgs" + i, new File(dListData.get(i).getPath()));
            }
        }
        new ApiTool<MilaTecResponse<ImgIds>>().postApi("App/uploadImg", params, new ApiListener<MilaTecResponse<ImgIds>>() {
            @Override
            public void onComplete(MilaTecResponse<ImgIds> imgIdsMilaTecResponse, Call call, Response response) {
                reply(imgIdsMilaTecResponse.getData().getRid());
            }

            @Override
            public void onError(String data) {
                super.onError(data);
                vTvPostSend.setEnabled(true);
            }
        });
    }

    /**
     * Posts the reply text, read again from the field, with ids as photos, which is an empty
     * string when no image was picked.
     */
    private void reply(String ids){
        showProgress();
        HttpParams params = new HttpParams();
        params.put("userid",GetUser.getUserId());
        params.put("user_token", GetUser.getUserToken());
        params.put("postsid",getIntent().getStringExtra("postsid"));
        params.put("content",Commonly.getViewText(vEdtvReplyContent));
        params.put("photos",ids);
        new ApiTool<MilaTecResponse<Void>>().postApi("Posts/reply", params, new ApiListener<MilaTecResponse<Void>>() {
            @Override
            public void onComplete(MilaTecResponse<Void> voidMilaTecResponse, Call call, Response response) {
                // On success the server's message is shown, the post and first reply page are
                // reloaded, and the form is restored: panel hidden, text empty, list holding only
                // the add entry, counter at 0/10.
                showToast(voidMilaTecResponse.getMessage());
                requestData();
                vLinearAddImgList.setVisibility(View.GONE);
                vTvPostSend.setEnabled(true);
                vEdtvReplyContent.setText("");
                dListData.clear();
                SelectImgBean selectImgBean = new SelectImgBean();
                selectImgBean.setId(R.drawable.btn_add);
                selectImgBean.setType("1");
                dListData.add(selectImgBean);
                oReplyPostImgsApda.notifyDataSetChanged();
                vTvImgNubmer.setText("0/10");
            }

            @Override
            public void onError(String data) {
                super.onError(data);
                vTvPostSend.setEnabled(true);
            }
        });
    }

}
