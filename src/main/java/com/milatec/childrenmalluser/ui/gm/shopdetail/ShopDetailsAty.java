/*
 * Shows one goods item's detail screen: a banner of preview images, prices, merchant info,
 * evaluations and an HTML description, all filled by showData once the presenter's
 * getShopDetailData request returns. A scroll listener on the long page drives a three-tab nav
 * (goods, evaluation, details), whose underline navColor animates, and fades the title bar from
 * half to full opacity across the banner. The chosen spec and quantity live in the shared
 * AppConfig.sukBean and AppConfig.sukBeanNumber, which updataAttr reads after the spec popup
 * reports a change. addCart and subOrder read them too, reopen the popup until each attribute
 * group has a checked value, then post to Cart/push or Trade/confirmOrder. The shared spec state
 * is reset when the screen initializes and again when it is destroyed, and the cart badge is
 * refetched from User/counts after each change.
 */
package com.milatec.childrenmalluser.ui.gm.shopdetail;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zero.android.common.util.ListUtils;
import cn.zero.android.common.util.StringUtils;
import cn.zero.android.common.view.banner.ConvenientBanner;
import cn.zero.android.common.view.banner.holder.CBViewHolderCreator;
import cn.zero.android.common.view.banner.listener.OnItemClickListener;
import cn.zero.android.common.view.shapeimageview.RoundedImageView;

import com.lzy.okgo.model.HttpParams;
import com.milatec.childrenmalluser.R;
import com.milatec.childrenmalluser.adapter.gm.shop.EvaluationAdap;
import com.milatec.childrenmalluser.config.AppConfig;
import com.milatec.childrenmalluser.config.DataSet;
import com.milatec.childrenmalluser.modle.goods.GoodsDetailsBean;
import com.milatec.childrenmalluser.modle.order.SubBean;
import com.milatec.childrenmalluser.modle.suk.SukBean;
import com.milatec.childrenmalluser.ui.BaseShopAty;
import com.milatec.childrenmalluser.ui.MainAty;
import com.milatec.childrenmalluser.ui.custom.ScrollRecycView;
import com.milatec.childrenmalluser.ui.custom.taobao.ToBaoScrollView;
import com.milatec.childrenmalluser.ui.gm.AllEvaluationAty;
import com.milatec.childrenmalluser.ui.gm.PhotoViewAty;
import com.milatec.childrenmalluser.ui.gm.SubOrderAty;
import com.milatec.childrenmalluser.ui.gm.businessdeatils.BusinessClassifyAty;
import com.milatec.childrenmalluser.ui.gm.businessdeatils.BusinessClassifyChiltAty;
import com.milatec.childrenmalluser.ui.gm.businessdeatils.BusinessDeatilsAty;
import com.milatec.childrenmalluser.ui.gm.search.SearchAty;
import com.milatec.childrenmalluser.ui.gm.shoplist.MchShopListAty;
import com.milatec.childrenmalluser.ui.gm.shoplist.ShopListAty;
import com.milatec.childrenmalluser.ui.gm.shoplist.ShopListGridAty;
import com.milatec.childrenmalluser.ui.gm.shoplists.MchShopSearchListAty;
import com.milatec.childrenmalluser.ui.gm.shoplists.ShopSearchListAty;
import com.milatec.childrenmalluser.ui.lar.LoginAty;
import com.milatec.childrenmalluser.ui.popu.GoodsSelectPopu;
import com.milatec.childrenmalluser.util.GetUser;
import com.milatec.childrenmalluser.util.LocalImageHolderView;
import com.milatec.childrenmalluser.util.MyApiListener;
import com.milatec.childrenmalluser.util.recyclerview.SpaceItemDecorationLin;
import com.milatec.frame.config.LoginStatus;
import com.milatec.frame.image.ImageLoader;
import com.milatec.frame.tool.AppManager;
import com.milatec.frame.web.ApiListener;
import com.milatec.frame.web.ApiTool;
import com.milatec.frame.web.modle.MilaTecResponse;
import com.zhy.autolayout.utils.AutoUtils;
import com.zhy.autolayout.utils.ScreenUtils;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Screen bound to a ShopDetailsPreImpl keyed by the "commodityid" intent extra; the presenter
 * supplies the goods data and the collect calls, and this class renders the results through the
 * ShopDetailsView callbacks.
 */
public class ShopDetailsAty extends BaseShopAty<ShopDetailsView, ShopDetailsPreImpl>
        implements ShopDetailsView {
    @BindView(R.id.shopdetails_cBanner_banner)
    ConvenientBanner vCBannerBanner;
    @BindView(R.id.shopdetails_imgv_back)
    ImageView vImgvBack;
    @BindView(R.id.shopdetails_imgv_collect)
    ImageView vImgvCollect;
    @BindView(R.id.shopdetails_rimgv_merchantHead)
    RoundedImageView vRimgvMerchantHead;
    @BindView(R.id.shopdetails_tv_merchantName)
    TextView vTvMerchantName;
    @BindView(R.id.shopdetails_tv_merchantState1)
    TextView vTvMerchantState;
    @BindView(R.id.shopdetails_tv_merchantNext)
    TextView vTvMerchantNext;
    @BindView(R.id.shopdetails_tv_price)
    TextView vTvPrice;

    @BindView(R.id.shopdetails_tv_yuanPrice)
    TextView vTvYuanPrice;
    @BindView(R.id.shopdetails_tv_peisongPrice)
    TextView vTvPeisongPrice;
    @BindView(R.id.shopdetails_tv_payNumber)
    TextView vTvPayNumber;

    @BindView(R.id.shopdetails_web_details)
    WebView vWebViewDetails;

    @BindView(R.id.shopdetails_linear_selectColorSize)
    LinearLayout vLinearSelectColorSize;

    @BindView(R.id.shopdetails_tv_shopName)
    TextView vTvShopName;
    @BindView(R.id.shopdetails_tv_selectColorSize)
    TextView vTvSelectColorSize;
    @BindView(R.id.shopdetails_tv_select)
    TextView vTvSelect;

    @BindView(R.id.shopdetails_linear_evaluation)
    LinearLayout vLinearEvaluation;
    @BindView(R.id.shopdetails_tv_allEvaluation)
    TextView vTvAllEvaluation;
    @BindView(R.id.shopdetails_srcev_evaluationList)
    ScrollRecycView vSrcevEvaluationList;
    @BindView(R.id.shopdetails_linear_details)
    LinearLayout vLinearDetails;

    @BindView(R.id.shopdetails_tv_shop)
    TextView vTvShop;

    @BindView(R.id.shopdetails_tv_evaluate)
    TextView vTvEvaluate;

    @BindView(R.id.shopdetails_tv_details)
    TextView vTvDetails;
    @BindView(R.id.shopdetails_taobaoView)
    ToBaoScrollView vToBaoScrollView;

    @BindView(R.id.shopdetails_vv_linear)
    View vVLinearNav;

    @BindView(R.id.shopdetails_rellayout_nav)
    RelativeLayout vRellayoutNav;//中间nav父类View
    /**
     * One third of the nav parent's width, one slot per tab; -1 until onCreateActivity measures
     * it.
     */
    private int navWidth = -1;//导航的宽度
    private int navStart;//导航开始位置
    /**
     * Tab index recorded by the last nav click; the scroll listener tracks its own index in
     * lastPos.
     */
    private int selectPos = 0;

    @BindView(R.id.title_bar)
    FrameLayout titleBar;
    @BindView(R.id.title_bar_child)
    LinearLayout titleBarChile;
    @BindView(R.id.tv_badge)
    TextView vTvBadge;
    private EvaluationAdap oEvaluationAdap;
    @BindView(R.id.shopdetails_jump_mch)
    TextView vTvJumpMch;
    @BindView(R.id.shopdetails_jump_cart)
    TextView vTvJumpCart;
    @BindView(R.id.shopdetails_get)
    TextView vTvShopdetailsGet;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills every @BindView field below and wires the @OnClick handler.
        ButterKnife.bind(this);
    }

    /**
     * Becomes false once the sku request in networkGetData completes.
     */
    private boolean isOne = true;

    @Override
    protected void onCreateActivity(@Nullable Bundle savedInstanceState) {
        // The system action bar is hidden because the layout supplies its own title bar.
        mActionBar.hide();
        //给toolbar 布局设置高， 需要的高为 statusbar的高 + toolbar 的高度
        titleBar.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                ScreenUtils.getStatusBarHeight(this) + getResources().getDimensionPixelSize(R.dimen.action_height_size)));
        // Half opacity matches what the scroll listener computes at scrollY 0 (0.5 + 0 /
        // bannerHead / 2).
        titleBarChile.setAlpha(0.5f);
        //记录中间导航的宽度与起始位置
        navWidth = (int) (vRellayoutNav.getWidth() / 3f);
        navStart = vRellayoutNav.getLeft();
    }

    @Override
    protected boolean translucentStatusBar() {
        // Content draws under the status bar, which is why the title bar height above adds the
        // status bar height.
        return true;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_shopdetails;
    }

    @Override
    protected void initialized() {
        // A detail screen opened over another one starts with no spec chosen and quantity 1.
        AppConfig.sukBean = null;
        AppConfig.sukBeanNumber = 1;
        setBadgeNum();
        vTvYuanPrice.getPaint().setFlags(vTvYuanPrice.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
        vTvYuanPrice.getPaint().setAntiAlias(true);//防止锯齿
        // The flags are added to the paint's own, so anti-aliasing stays; this one crosses out the
        // original price in place of the underline.
        vTvYuanPrice.getPaint().setFlags(vTvYuanPrice.getPaint().getFlags() & ~Paint.UNDERLINE_TEXT_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
        // Evaluations are laid out in a vertical list inside the scroll view.
        vSrcevEvaluationList.setLayoutManager(new LinearLayoutManager(this));
        // Dividers use the divider color and are 2 units tall on the AutoUtils percent scale.
        SpaceItemDecorationLin spaceItem = new SpaceItemDecorationLin(getResources().getColor(R.color.divider), AutoUtils.getPercentHeightSize(2));
        vSrcevEvaluationList.addItemDecoration(spaceItem);
        // The adapter starts with no data; showData replaces it with the goods' evaluation list.
        oEvaluationAdap = new EvaluationAdap(this, null);
        vSrcevEvaluationList.setAdapter(oEvaluationAdap);
        //vCBannerBanner的高度
        float bannerHead = AutoUtils.getPercentHeightSize(750) - titleBar.getHeight();
        //设置监听
        vToBaoScrollView.setScrollViewListener(new ToBaoScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(int x, int scrollY, int oldX, int oldY) {
                // The tab is picked from the scroll position against each section's top, less the
                // title bar and a 12-unit margin; e.g. an evaluation top of 1500, bar 150 and
                // margin 12 keep the goods tab up to scrollY 1338. Between the evaluation list's
                // bottom threshold and the details threshold no branch fires, so the last tab
                // stays highlighted.
                if (scrollY <= vLinearEvaluation.getTop() - titleBar.getHeight() - AutoUtils.getPercentHeightSize(12)) {
                    navColor(0);
                } else if (scrollY <= vSrcevEvaluationList.getBottom() - titleBar.getHeight() - AutoUtils.getPercentHeightSize(12)) {
                    navColor(1);
                } else if (scrollY >= vLinearDetails.getTop() - titleBar.getHeight() - AutoUtils.getPercentHeightSize(10)) {
                    navColor(2);
                }
                // Over the banner the goods tab is forced and alpha rises linearly from 0.5 at
                // scrollY 0 to 1 at the banner's bottom; e.g. bannerHead 600 and scrollY 300 give
                // 0.5 + 0.5 / 2 = 0.75.
                if (scrollY <= bannerHead) {
                    navColor(0);
                    float alpha = 0.5f + (scrollY / bannerHead) / 2;
                    Log.e(TAG, " 百分百=" + alpha + " scrollY=" + scrollY + " bannerHead=" + bannerHead);
                    // Values outside this range leave the current alpha unchanged.
                    if (alpha < 0 || alpha > 1 || alpha <= 0.05f) {
                        return;
                    }
                    // From 0.9 upward the bar snaps to fully opaque instead of following the ramp.
                    if (alpha >= 0.9) {
                        titleBarChile.setAlpha(1f);
                        return;
                    }

                    titleBarChile.setAlpha(alpha);
                } else if (titleBarChile.getAlpha() != 1) {
                    titleBarChile.setAlpha(1f);
                }
            }
        }

        );
    }

    //添加点击监听
    @OnClick({R.id.shopdetails_linear_selectColorSize, R.id.shopdetails_tv_merchantNext, R.id.shopdetails_linear_evaluation, R.id.shopdetails_tv_allEvaluation, R.id.shopdetails_jump_mch,
            R.id.shopdetails_jump_cart, R.id.shopdetails_addCart, R.id.shopdetails_get, R.id.shopdetails_tv_shop, R.id.shopdetails_tv_evaluate,
            R.id.shopdetails_tv_details, R.id.shopdetails_imgv_back, R.id.shopdetails_imgv_collect})
    public void onViewClicked(View view) {
        // A single handler serves every clickable view listed in the @OnClick annotation.
        switch (view.getId()) {
            case R.id.shopdetails_linear_selectColorSize://选择颜色尺寸
                // The spec popup is shown for this item's commodityid; when it reports a change,
                // the spec label and the cart badge are refreshed.
                GoodsSelectPopu selectPopu = new GoodsSelectPopu(new GoodsSelectPopu.OnSendDataChangListent() {
                    @Override
                    public void onDataChange() {
                        updataAttr();
                        setBadgeNum();
                    }
                }, "details");
                selectPopu.show(getIntent().getStringExtra("commodityid"), this, view);
                break;
            case R.id.shopdetails_tv_merchantNext:
                // the merchant comes with the goods' data
                if (presenter.getData() == null) break;
                Bundle bundle1 = new Bundle();
                bundle1.putString("mchid", presenter.getData().getMchid());
                startActivity(BusinessDeatilsAty.class, bundle1);
                break;
            case R.id.shopdetails_linear_evaluation:
            // Tapping the evaluation header and tapping the count both open the full evaluation
            // list for this item.
            case R.id.shopdetails_tv_allEvaluation://全部评价
                Bundle bundle = new Bundle();
                bundle.putString("commodityid", getIntent().getStringExtra("commodityid"));
                startActivity(AllEvaluationAty.class, bundle);
                break;
            case R.id.shopdetails_jump_mch:
                if (presenter.getData() == null) break;
                bundle1 = new Bundle();
                bundle1.putString("mchid", presenter.getData().getMchid());
                startActivity(BusinessDeatilsAty.class, bundle1);
                break;
            case R.id.shopdetails_jump_cart:
                // Closes every listing, search, merchant and classify screen on the stack, plus
                // all detail screens including this one, so whatever lies beneath comes back;
                // AppConfig.JUMP is left at 3.
                AppManager.getInstance().killActivity(MchShopListAty.class);
                AppManager.getInstance().killActivity(MchShopSearchListAty.class);
                AppManager.getInstance().killActivity(ShopListAty.class);
                AppManager.getInstance().killActivity(ShopListGridAty.class);
                AppManager.getInstance().killActivity(ShopSearchListAty.class);
                AppManager.getInstance().killActivity(BusinessClassifyAty.class);
                AppManager.getInstance().killActivity(BusinessClassifyChiltAty.class);
                AppManager.getInstance().killActivity(BusinessDeatilsAty.class);
                AppManager.getInstance().killActivity(SearchAty.class);
                AppManager.getInstance().killActivity(ShopSearchListAty.class);
                AppConfig.JUMP = 3;
                AppManager.getInstance().killActivity(ShopDetailsAty.class);
                finish();
                break;
            case R.id.shopdetails_addCart://加入购物车
                // A guest is sent to the login screen and nothing is added; addCart repeats this
                // check for callers that reach it directly.
                if (!LoginStatus.isLogin()) {
                    Intent intent = new Intent(this, LoginAty.class);
                    startActivity(intent);
                    return;
                }
                addCart();
                break;
            case R.id.shopdetails_get://领取
                // Ordering needs a login too; a guest goes to the login screen instead of
                // subOrder.
                if (!LoginStatus.isLogin()) {
                    Intent intent = new Intent(this, LoginAty.class);
                    startActivity(intent);
                    return;
                }
                subOrder();
                break;
            case R.id.shopdetails_tv_shop:
                // The goods tab scrolls back to the top and restores the half opacity the scroll
                // listener would set there.
                selectPos = 0;
                titleBarChile.setAlpha(0.5f);
                vToBaoScrollView.smoothScrollTo(0, 0);
                break;
            case R.id.shopdetails_tv_evaluate:
                selectPos = 1;
                titleBarChile.setAlpha(1f);
                // The target sits 10 units above the section while the listener's goods threshold
                // uses 12, so on arrival scrollY is 2 units past that threshold and the evaluation
                // tab lights.
                vToBaoScrollView.smoothScrollTo(0, vLinearEvaluation.getTop() - titleBar.getHeight() - AutoUtils.getPercentHeightSize(10));
                break;
            case R.id.shopdetails_tv_details:
                selectPos = 1;
                titleBarChile.setAlpha(1f);
                // The target equals the listener's details threshold (top - bar - 10), so the >=
                // test lights the details tab on arrival.
                vToBaoScrollView.smoothScrollTo(0, vLinearDetails.getTop() - titleBar.getHeight() - AutoUtils.getPercentHeightSize(10));
                break;
            case R.id.shopdetails_imgv_back:
                finish();
                break;
            case R.id.shopdetails_imgv_collect://收藏
                if (!LoginStatus.isLogin()) {
                    // A guest only gets a toast here rather than the login screen.
                    showToast("请先登陆");
                    return;
                }
                // the collect state comes with the goods' data
                if (presenter.getData() == null) break;
                // Whether to cancel or add is decided from the iscollect string, compared with
                // "true" ignoring case.
                if (presenter.getData().getIscollect().equalsIgnoreCase("true")) {
                    presenter.cancelShopCollect();
                } else {
                    presenter.addShopCollect();
                }
                break;
        }
    }

    /**
     * Joins the attr_val_id of every checked value across the attribute groups of
     * AppConfig.sukBean, separated by commas. If no spec is stored, the spec has no groups,
     * nothing is checked, or the count of joined ids differs from the group count, the spec popup
     * reopens and no request is sent; otherwise the order is confirmed with the server and handed
     * to SubOrderAty.
     */
    private void subOrder() {
        StringBuffer sb = new StringBuffer();
        sb.setLength(0);
        if (AppConfig.sukBean != null) {
            if (ListUtils.isEmpty(AppConfig.sukBean.getAttr())) {
                GoodsSelectPopu selectPopu = new GoodsSelectPopu(new GoodsSelectPopu.OnSendDataChangListent() {
                    @Override
                    public void onDataChange() {
                        updataAttr();
                        setBadgeNum();
                    }
                }, "details");
                selectPopu.show(getIntent().getStringExtra("commodityid"), this, getWindow().getDecorView());
                return;
            }
            for (int i = 0; i < ListUtils.getSize(AppConfig.sukBean.getAttr()); i++) {
                for (int j = 0; j < ListUtils.getSize(AppConfig.sukBean.getAttr().get(i).getAttr_val()); j++) {
                    if (AppConfig.sukBean.getAttr().get(i).getAttr_val().get(j).getChecked().equalsIgnoreCase("true")) {
                        if (StringUtils.isEmpty(sb.toString())) {
                            sb.append(AppConfig.sukBean.getAttr().get(i).getAttr_val().get(j).getAttr_val_id());
                        } else {
                            sb.append(",");
                            sb.append(AppConfig.sukBean.getAttr().get(i).getAttr_val().get(j).getAttr_val_id());
                        }
                    }
                }
            }
            // Exactly one checked value per group is required; e.g. color id 12 and size id 30
            // give "12,30", which splits into 2 parts for 2 groups and passes, while only "12"
            // gives 1 part and reopens the popup.
            if (StringUtils.isEmpty(sb.toString()) || !(sb.toString().split(",").length == ListUtils.getSize(AppConfig.sukBean.getAttr()))) {
                //再次打开选择规格的Dialog
                GoodsSelectPopu selectPopu = new GoodsSelectPopu(new GoodsSelectPopu.OnSendDataChangListent() {
                    @Override
                    public void onDataChange() {
                        updataAttr();
                        setBadgeNum();
                    }
                }, "details");
                selectPopu.show(getIntent().getStringExtra("commodityid"), this, getWindow().getDecorView());
                return;
            }
        } else {
            GoodsSelectPopu selectPopu = new GoodsSelectPopu(new GoodsSelectPopu.OnSendDataChangListent() {
                @Override
                public void onDataChange() {
                    updataAttr();
                    setBadgeNum();
                }
            }, "details");
            selectPopu.show(getIntent().getStringExtra("commodityid"), this, getWindow().getDecorView());
            return;
        }
        showProgress();
        HttpParams params = new HttpParams();
        params.put("userid", GetUser.getUserId());
        params.put("user_token", GetUser.getUserToken());
        // "enter" marks this confirm request; the same type is passed on to SubOrderAty below.
        params.put("type", "enter");
        params.put("commodityid", getIntent().getStringExtra("commodityid"));
        params.put("attrids", sb.toString());
        params.put("num", String.valueOf(AppConfig.sukBeanNumber));
        // On success a JSON-shaped string is built by hand from the same values sent to the
        // server; e.g. commodityid 88, quantity 2 and ids "12,30" give
        // {"commodityid":"88","num":"2","attrids":"12,30"}. It goes to SubOrderAty together with
        // the SubBean returned by the server.
        new ApiTool().postApi("Trade/confirmOrder", params, new MyApiListener<MilaTecResponse<SubBean>>() {
            @Override
            public void onComplete(MilaTecResponse<SubBean> response, Call call, Response rawResponse) {
                StringBuffer goodsJsons = new StringBuffer();
                goodsJsons.append("{");
                goodsJsons.append("\"commodityid\"");
                goodsJsons.append(":");
                goodsJsons.append("\"");
                goodsJsons.append(getIntent().getStringExtra("commodityid"));
                goodsJsons.append("\"");
                goodsJsons.append(",");
                goodsJsons.append("\"num\"");
                goodsJsons.append(":");
                goodsJsons.append("\"");
                goodsJsons.append(String.valueOf(AppConfig.sukBeanNumber));
                goodsJsons.append("\"");
                goodsJsons.append(",");
                goodsJsons.append("\"attrids\"");
                goodsJsons.append(":");
                goodsJsons.append("\"");
                goodsJsons.append(sb.toString());
                goodsJsons.append("\"");
                goodsJsons.append("}");
                Bundle bundle1 = new Bundle();
                bundle1.putString("type", "enter");
                bundle1.putString("goodsJsons", goodsJsons.toString());
                bundle1.putSerializable("data", response.getData());
                startActivity(SubOrderAty.class, bundle1);
            }
        });
    }

    /**
     * 滚动事件处理滚动时顶部导航中间状态
     *
     * @param pos 0，1，2
     */
    private void navColor(int pos) {
        // Runs only when the tab actually changes, so repeated scroll events within one section
        // don't restart the animation. The chosen tab is colored clr_main and the others black,
        // and the underline slides from the lastPos slot to the pos slot over 300 ms. Integer
        // division sets the slot width: a nav 361 px wide gives 120 px slots, so pos 2 lands at
        // 240.
        if (lastPos != pos) {
            vTvShop.setTextColor(getResources().getColor(pos == 0 ? R.color.clr_main : R.color.black));
            vTvEvaluate.setTextColor(getResources().getColor(pos == 1 ? R.color.clr_main : R.color.black));
            vTvDetails.setTextColor(getResources().getColor(pos == 2 ? R.color.clr_main : R.color.black));
            ObjectAnimator animator = ObjectAnimator.ofFloat(vVLinearNav, "translationX", lastPos * (vRellayoutNav.getWidth() / 3), (vRellayoutNav.getWidth() / 3) * pos).setDuration(300);
            animator.setRepeatCount(0);
            animator.start();
            lastPos = pos;
        }
    }

    @Override
    protected ShopDetailsPreImpl getPresenter() {
        // The presenter gets the commodityid extra so that its requests target this item.
        return new ShopDetailsPreImpl(getIntent().getStringExtra("commodityid"));
    }

    @Override
    protected void requestData() {
        // Loading starts with the detail request; the result comes back through showData.
        presenter.getShopDetailData();
    }

    @Override
    public void showData(GoodsDetailsBean data) {
        // The preview list is passed as a raw ArrayList and feeds the banner, which also opens the
        // photo viewer with it.
        initBanner((ArrayList) data.getPreview());
        oEvaluationAdap.replaceData(data.getEvaluate().getList());
        vTvPrice.setText("￥" + data.getDiscount());
        Log.e("TAG", "data.getHid_amount().equalsIgnoreCase=" + data.getHid_amount().equalsIgnoreCase("true"));
        // The original amount is shown, struck through, only when hid_amount is "true" ignoring
        // case; otherwise the field is emptied.
        vTvYuanPrice.setText(data.getHid_amount().equalsIgnoreCase("true") ? "￥" + data.getAmount() : "");
        vTvPeisongPrice.setText("配送费：￥" + data.getShipping());
        vTvPayNumber.setText(data.getVolume() + "人付款");
        ImageLoader.loadUrl2Image(glide, DataSet.getInstance().getUrls().getImgUrl() + data.getMch_icon(), vRimgvMerchantHead, AppConfig.defaultPic, true);
        vTvMerchantName.setText(data.getMch_name());
        vTvMerchantState.setText("商品 " + data.getStat_commodity() + "   收藏 " + data.getStat_follow());
        vTvAllEvaluation.setText(data.getEvaluate().getCount());
        vWebViewDetails.setWebChromeClient(new WebChromeClient());
        // The description HTML loads with no base URL as UTF-8 text.
        vWebViewDetails.loadDataWithBaseURL(null, data.getDetails_html(), "text/html", "utf-8", null);
        // The collect icon starts from the server's iscollect string; later changes arrive through
        // upDateCollect.
        vImgvCollect.setImageResource(data.getIscollect().equalsIgnoreCase("true") ? R.drawable.nav_btn_collect_s : R.drawable.nav_btn_collect);
        vTvShopName.setText(data.getName());
    }

    @Override
    public void upDateCollect(boolean isCollect) {
        // Switches the collect icon between its filled and empty drawables after a collect or
        // cancel.
        vImgvCollect.setImageResource(isCollect ? R.drawable.nav_btn_collect_s : R.drawable.nav_btn_collect);
    }

    private void initBanner(final ArrayList<String> list) {
        vCBannerBanner.setPages(null, null);
        vCBannerBanner.setPages(new CBViewHolderCreator() {
            @Override
            public LocalImageHolderView createHolder() {
                return new LocalImageHolderView(ShopDetailsAty.this);
            }
        }, list);
        vCBannerBanner.setPageIndicator(new int[]{R.drawable.dot_no_w, R.drawable.dot_xuanzhong_w});
        vCBannerBanner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
        vCBannerBanner.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Bundle bundle = new Bundle();
                // A tap opens the photo viewer with the whole image list and the tapped position.
                bundle.putStringArrayList("data", list);
                bundle.putInt("pos", position);
                startActivity(PhotoViewAty.class, bundle);
            }
        });
        // Pages auto-turn every 5000 ms.
        vCBannerBanner.startTurning(5000);
        vCBannerBanner.notifyDataSetChanged();
    }

    /**
     * Shows the current spec choice: the price switches to the spec's discount, and the display
     * values of all checked options are joined by spaces inside quotes. Because the buffer starts
     * with a quote, the first value is also preceded by a space; e.g. Red and XL give "\" Red
     * XL\"". With no stored spec or nothing checked, isClear stays true and the label falls back
     * to the prompt texts.
     */
    public void updataAttr() {
        Log.e("TAG", " SSS0");
        boolean isClear = true;
        StringBuffer sb = new StringBuffer();
        if (AppConfig.sukBean != null) {
            Log.e("TAG", " SSS1");
            sb.setLength(0);
            sb.append("\"");
            vTvPrice.setText("￥" + AppConfig.sukBean.getDiscount());
            for (int i = 0; i < ListUtils.getSize(AppConfig.sukBean.getAttr()); i++) {
                Log.e("TAG", " SSS12");
                for (int j = 0; j < ListUtils.getSize(AppConfig.sukBean.getAttr().get(i).getAttr_val()); j++) {
                    Log.e("TAG", " SSS3");
                    if (AppConfig.sukBean.getAttr().get(i).getAttr_val().get(j).getChecked().equalsIgnoreCase("true")) {
                        Log.e("TAG", " SSS4");
                        if (StringUtils.isEmpty(sb.toString())) {
                            sb.append(AppConfig.sukBean.getAttr().get(i).getAttr_val().get(j).getValue());
                        } else {
                            sb.append(" ");
                            sb.append(AppConfig.sukBean.getAttr().get(i).getAttr_val().get(j).getValue());
                        }

                        isClear = false;
                    }
                }
            }
            sb.append("\"");
        }
        if (!isClear) {
            vTvSelect.setText("已选");
            vTvSelectColorSize.setText(sb.toString());
        } else {
            vTvSelect.setText("请选择");
            vTvSelectColorSize.setText("可选 规格");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the shared spec on exit keeps another detail screen from inheriting this item's
        // choice and quantity.
        AppConfig.sukBean = null;
        AppConfig.sukBeanNumber = 1;
    }

    /**
     * Validates the spec exactly as subOrder does, reopening the popup when no value is checked or
     * a group lacks one, then posts the joined attr_val_ids and quantity to Cart/push. On
     * completion the badge is refetched and the server's message shown.
     */
    private void addCart() {
        if (!LoginStatus.isLogin()) {
            Intent intent = new Intent(this, LoginAty.class);
            startActivity(intent);
            return;
        }


        StringBuffer sb = new StringBuffer();
        sb.setLength(0);
        if (AppConfig.sukBean != null) {
            if (ListUtils.isEmpty(AppConfig.sukBean.getAttr())) {
                GoodsSelectPopu selectPopu = new GoodsSelectPopu(new GoodsSelectPopu.OnSendDataChangListent() {
                    @Override
                    public void onDataChange() {
                        updataAttr();
                        setBadgeNum();
                    }
                }, "details");
                selectPopu.show(getIntent().getStringExtra("commodityid"), this, getWindow().getDecorView());
                return;
            }
            for (int i = 0; i < ListUtils.getSize(AppConfig.sukBean.getAttr()); i++) {
                for (int j = 0; j < ListUtils.getSize(AppConfig.sukBean.getAttr().get(i).getAttr_val()); j++) {
                    if (AppConfig.sukBean.getAttr().get(i).getAttr_val().get(j).getChecked().equalsIgnoreCase("true")) {
                        if (StringUtils.isEmpty(sb.toString())) {
                            sb.append(AppConfig.sukBean.getAttr().get(i).getAttr_val().get(j).getAttr_val_id());
                        } else {
                            sb.append(",");
                            sb.append(AppConfig.sukBean.getAttr().get(i).getAttr_val().get(j).getAttr_val_id());
                        }
                    }
                }
            }
            // As in subOrder, the joined ids must split into as many parts as there are attribute
            // groups, one checked value per group.
            if (StringUtils.isEmpty(sb.toString()) || !(sb.toString().split(",").length == ListUtils.getSize(AppConfig.sukBean.getAttr()))) {
                //再次打开选择规格的Dialog
                GoodsSelectPopu selectPopu = new GoodsSelectPopu(new GoodsSelectPopu.OnSendDataChangListent() {
                    @Override
                    public void onDataChange() {
                        updataAttr();
                        setBadgeNum();
                    }
                }, "details");
                selectPopu.show(getIntent().getStringExtra("commodityid"), this, getWindow().getDecorView());
                return;
            }
        } else {
            GoodsSelectPopu selectPopu = new GoodsSelectPopu(new GoodsSelectPopu.OnSendDataChangListent() {
                @Override
                public void onDataChange() {
                    updataAttr();
                    setBadgeNum();
                }
            }, "details");
            selectPopu.show(getIntent().getStringExtra("commodityid"), this, getWindow().getDecorView());
            return;
        }

        HttpParams params = new HttpParams();
        params.put("userid", GetUser.getUserId());
        params.put("user_token", GetUser.getUserToken());
        params.put("commodityid", getIntent().getStringExtra("commodityid"));
        params.put("attrids", sb.toString());
        params.put("num", String.valueOf(AppConfig.sukBeanNumber));
        Log.e("TAG", "  商品详情 attrids=" + sb.toString() + " num=" + AppConfig.sukBeanNumber);
        showProgress();
        new ApiTool().postApi("Cart/push", params, new MyApiListener<MilaTecResponse<Void>>() {
            @Override
            public void onComplete(MilaTecResponse<Void> response, Call call, Response rawResponse) {
                setBadgeNum();
                showToast(response.getMessage());
            }
        });
    }

    /**
     * 刷新购物车角标数量
     */
    public void setBadgeNum() {
        // Posts the user's id and token to User/counts; cart_num comes back as a string and is
        // parsed to an int for getCounts.
        HttpParams params = new HttpParams();
        params.put("userid", GetUser.getUserId());
        params.put("user_token", GetUser.getUserToken());
        new ApiTool().postApi("User/counts", params, new ApiListener<MilaTecResponse<MainAty.Conuts>>() {
            @Override
            public void onComplete(MilaTecResponse<MainAty.Conuts> data, Call call, Response response) {
                getCounts(Integer.parseInt(data.getData().getCart_num()));
            }
        });
    }

    /**
     * Updates the badge only when logged in: a count above zero is shown, and zero or less hides
     * the badge while keeping its layout space. For a guest the badge is left untouched.
     */
    public void getCounts(int count) {
        if (LoginStatus.isLogin()) {
            if (LoginStatus.isLogin()) {
                if (count > 0) {
                    vTvBadge.setText(String.valueOf(count));
                    vTvBadge.setVisibility(View.VISIBLE);
                } else {
                    vTvBadge.setVisibility(View.INVISIBLE);
                }
            } else {
                vTvBadge.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Fetches the item's sku list; if it has attributes, the call goes on to addCart or subOrder
     * according to isCart, otherwise the spec popup opens. The response is not stored, so addCart
     * and subOrder still decide from AppConfig.sukBean.
     */
    private void networkGetData(final boolean isCart) {
        // 网络请求

        HttpParams params = new HttpParams();
        params.put("commodityid", getIntent().getStringExtra("commodityid"));
        params.put("user_token", GetUser.getUserToken());
        new ApiTool().postApi("Commodity/sku", params, new MyApiListener<MilaTecResponse<SukBean>>() {
            @Override
            public void onComplete(MilaTecResponse<SukBean> response, Call call, Response rawResponse) {
                isOne = false;
                if (response.getData() != null) {
                    if (!ListUtils.isEmpty(response.getData().getAttr())) {
                        if (isCart) {
                            //加入购物车
                            addCart();
                        } else {
                            //售货
                            subOrder();
                        }
                        return;
                    }
                }
                GoodsSelectPopu selectPopu = new GoodsSelectPopu(new GoodsSelectPopu.OnSendDataChangListent() {
                    @Override
                    public void onDataChange() {
                        updataAttr();
                        setBadgeNum();
                    }
                }, "details");
                selectPopu.show(getIntent().getStringExtra("commodityid"), ShopDetailsAty.this, getWindow().getDecorView());
            }
        });
    }

    /**
     * Last tab painted by navColor; it starts at 0 to match the initially highlighted goods tab
     * and also gives the slot the underline animation starts from.
     */
    int lastPos = 0;

}
