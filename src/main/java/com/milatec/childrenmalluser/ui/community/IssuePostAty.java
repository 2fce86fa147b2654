/*
 * Composes a new post from a board, a title, body text and up to nine images, then submits it.
 * dListData drives the image grid and always ends with an add tile of type "1". Tapping that tile
 * requests storage and camera permission, and on success opens a multi-image picker whose results
 * are inserted before the tile. The chosen board arrives through the static AppConfig.selectPlate,
 * which onResume shows and onDestroy clears. Submitting from the menu validates the fields and
 * disables the item. If images exist, it uploads them via App/uploadImg and passes the returned id
 * to Posts/push. Either request failing re-enables the item.
 */
package com.milatec.childrenmalluser.ui.community;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zero.android.common.permission.PermissionFail;
import cn.zero.android.common.permission.PermissionSuccess;
import cn.zero.android.common.util.ListUtils;
import cn.zero.android.common.util.StringUtils;

import com.lzy.okgo.model.HttpParams;
import com.milatec.childrenmalluser.R;
import com.milatec.childrenmalluser.adapter.community.SelectImgAdap;
import com.milatec.childrenmalluser.config.AppConfig;
import com.milatec.childrenmalluser.config.DataSet;
import com.milatec.childrenmalluser.modle.SelectImgBean;
import com.milatec.childrenmalluser.modle.post.ImgIds;
import com.milatec.childrenmalluser.ui.BaseAty;
import com.milatec.childrenmalluser.ui.custom.ScrollRecycView;
import com.milatec.childrenmalluser.util.GetUser;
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
 * 功能:  发帖
 */

public class IssuePostAty extends BaseAty {

    @BindView(R.id.vRecv_selectImg)
    ScrollRecycView        vRecvSelectImg;
    @BindView(R.id.vTvSelectplade)
    TextView               vTvSelectplade;
    @BindView(R.id.vTvSelectplade1)
    EditText               vTvSelectplade1;
    @BindView(R.id.edtv_title)
    EditText               vEdtvTitle;

    private SelectImgAdap         oSelectImgAdap;
    /**
     * Image tiles in display order. The last entry is the add tile, so the number of picked images
     * is size minus one.
     */
    private List<SelectImgBean>   dListData;

    @Override
    protected void onCreateActivity(@Nullable Bundle savedInstanceState) {
        ButterKnife.bind(this);
        setTitle("发帖");
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_lssuepost;
    }

    @Override
    protected void initialized() {
        dListData = new ArrayList<>();
        SelectImgBean selectImgBean = new SelectImgBean();
        // The add tile holds a drawable id instead of a path and is marked by type "1", which both
        // the click handler and upLoad() test.
        selectImgBean.setId(R.drawable.btn_add);
        selectImgBean.setType("1");
        dListData.add(selectImgBean);
        oSelectImgAdap = new SelectImgAdap(this, dListData, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter stores each tile's position under R.id.tag_id, and only the add tile
                // reacts to a tap.
                int position = (int) v.getTag(R.id.tag_id);
                if (dListData.get(position).getType().equals("1")) {
                    // Code 288 links this request to the @PermissionSuccess and @PermissionFail
                    // methods below.
                    requestPermissions(288, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA});
                }
            }
        });
        vRecvSelectImg.setLayoutManager(new GridLayoutManager(this, 4));
        vRecvSelectImg.setAdapter(oSelectImgAdap);


    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void requestData() {

    }


    @PermissionSuccess(requestCode = 288)
    public void requestSuccess() {
        // Limits the picker to the remaining slots. For example, with 3 images chosen dListData
        // has 4 entries, so 9 - (4 - 1) = 6 more may be picked.
        startSelectMultiImageAty(null, 9 - (ListUtils.getSize(dListData) - 1));
    }

    @PermissionFail(requestCode = 288)
    public void requestFailure() {
        showToast("请求【存储空间】/【拍照】权限失败，无法打开图片选择器！");
    }

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case SELECT_IMAGE:
                    final ArrayList<String> imagePath = getSelectImagePath(data);
                    if (!ListUtils.isEmpty(imagePath)) {
                        for (int i = 0; i < ListUtils.getSize(imagePath); i++) {
                            SelectImgBean selectImgBean = new SelectImgBean();
                            selectImgBean.setPath(imagePath.get(i));
                            // Inserting at size - 1 keeps the add tile last and keeps the picked
                            // images in the picker's order.
                            dListData.add(dListData.size() - 1, selectImgBean);
                            oSelectImgAdap.notifyDataSetChanged();
                        }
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


    @Override
    protected void onResume() {
        super.onResume();
        // Read again on every resume, so a board set in AppConfig.selectPlate while another screen
        // was on top shows up here.
        if (AppConfig.selectPlate != null) {
            vTvSelectplade.setText(AppConfig.selectPlate.getName());
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the shared selection keeps a later post screen from starting with this screen's
        // board.
        AppConfig.selectPlate = null;
    }

    @OnClick({R.id.vTvSelectplade, R.id.vTvSelectplade1})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.vTvSelectplade:
                Bundle bundle = new Bundle();
                bundle.putString("name", "选择板块");
                // Opens the board list screen, titled 选择板块, as the picker.
                startActivity(CircleMainAty.class, bundle);
                break;
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_issue, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_issue:
                                // The checks run in the order board, title, body. The first
                                // missing value shows its toast and stops the submission.
                                if (AppConfig.selectPlate == null) {
                                    showToast("请选择板块");
                                    return super.onOptionsItemSelected(item);
                                }

                                String title = Commonly.getViewText(vEdtvTitle);
                if (StringUtils.isEmpty(title)) {
                    showToast("请输入标题");
                    return super.onOptionsItemSelected(item);
                }
                                String content = Commonly.getViewText(vTvSelectplade1);
                if (StringUtils.isEmpty(content)) {
                    showToast("请输入正文");
                    return super.onOptionsItemSelected(item);
                }
                // Disabling the item blocks repeat submissions while requests run. Only the error
                // callbacks enable it again, since on success the screen finishes.
                item.setChecked(false);
                item.setEnabled(false);
                // More than one entry means at least one picked image besides the add tile.
                if (ListUtils.getSize(dListData) > 1) { // 如果有图片
                    upLoad(item);
                } else {
                    // With no images, the photos parameter is sent as the empty string.
                    issue(item, "");
                }
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    private void upLoad(final MenuItem item) {
        showProgress();
        HttpParams httpParams = new HttpParams();
        httpParams.put("floder", "user");
        httpParams.put("user_token", GetUser.getUserToken());
        for (int i = 0; i < ListUtils.getSize(dListData); i++) {
            if (!dListData.get(i).getType().equalsIgnoreCase("1")) {
                // Each file is keyed by its list index, such as img0 and img1. The add tile is
                // last and skipped, so the keys run without gaps.
                httpParams.put("img" + i,new File(dListData.get(i).getPath()));
            }

        }
        new ApiTool<>().postApi("App/uploadImg", httpParams, new ApiListener<MilaTecResponse<ImgIds>>() {
            @Override
            public void onComplete(MilaTecResponse<ImgIds> imgIdsMilaTecResponse, Call call, Response response) {
                // The upload's rid becomes the post's photos value.
                issue(item,imgIdsMilaTecResponse.getData().getRid());
            }
            @Override
            public void onError(String data) {
                super.onError(data);
                item.setChecked(true);
                item.setEnabled(true);
            }
        });
    }

    private void issue(final MenuItem item, final String ids) {
        showProgress();
        HttpParams httpParams = new HttpParams();
        httpParams.put("userid", GetUser.getUserId());
        // selectPlate was checked for null in onOptionsItemSelected before the first request
        // started.
        httpParams.put("cate_id", AppConfig.selectPlate.getCate_id());
        httpParams.put("user_token", GetUser.getUserToken()) ;
        // Title and body are read again when the post is sent, so edits made during the image
        // upload are included.
        httpParams.put("title", Commonly.getViewText(vEdtvTitle));
        httpParams.put("content", Commonly.getViewText(vTvSelectplade1));
        httpParams.put("photos",  ids);
        new ApiTool<>().postApi("Posts/push", httpParams, new ApiListener<MilaTecResponse< MilaTecResponse<Void>>>() {
            @Override
            public void onComplete(MilaTecResponse< MilaTecResponse<Void>> milaTecResponse, Call call, Response response) {
                // Raises the static POST_REFRESH flag in AppConfig before the screen closes.
                AppConfig.POST_REFRESH=true;
                IssuePostAty.this.showToast(milaTecResponse.getMessage());
                // Finishing waits 2000 ms when the app config uses a snackbar for messages, and
                // happens at once otherwise.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, DataSet.getInstance().getAppConfig().isUseSnackBar() ? 2000 : 0);
            }
            @Override
            public void onError(String data) {
                super.onError(data);
                item.setChecked(true);
                item.setEnabled(true);
            }
        });
    }


}
