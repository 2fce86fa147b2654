/*
 * Connects ShopDetailsAty's view fields and click handling to its inflated layout. The constructor
 * finds each view by resource id under a source view and stores it in the activity's field after a
 * type check. Each clickable view also gets a debouncing listener that forwards to
 * target.onViewClicked and is kept in a field here. unbind reverses this by clearing every
 * activity field and detaching and dropping every listener, and it may run only once per binding.
 */
package com.milatec.childrenmalluser.ui.gm.shopdetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.zero.android.common.view.banner.ConvenientBanner;
import cn.zero.android.common.view.shapeimageview.RoundedImageView;

import com.milatec.childrenmalluser.R;
import com.milatec.childrenmalluser.ui.custom.ScrollRecycView;
import com.milatec.childrenmalluser.ui.custom.taobao.ToBaoScrollView;

public class ShopDetailsAty_ViewBinding implements Unbinder {
    /**
     * The activity being bound; unbind sets it to null and uses that to detect a second call.
     */
    private ShopDetailsAty target;

    /**
     * One field per view that received a click listener, kept so unbind can remove the listener;
     * there are 13 such views, one of which has no matching activity field.
     */
    private View view2131689841;
    private View view2131689847;
    private View view2131689849;
    private View view2131689863;
    private View view2131689859;
    private View view2131689860;
    private View view2131689861;
    private View view2131689864;
    private View view2131689848;
    private View view2131689856;
    private View view2131689854;
    private View view2131689853;
    private View view2131689855;

    /**
     * Binds against the activity's window decor view, so the activity's layout must already be set
     * on the window before this runs.
     */
    @UiThread
    public ShopDetailsAty_ViewBinding(ShopDetailsAty target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Binds the activity's fields to views found under source; a listed id missing from source or
     * a view of the wrong class makes the lookup fail, so the layout and these ids must stay in
     * step.
     */
    @UiThread
    public ShopDetailsAty_ViewBinding(final ShopDetailsAty target, View source) {
        this.target = target;

        // Reused for each clickable view: it holds the raw lookup result until it is cast into the
        // activity field and saved for unbind.
        View view;
        // findRequiredViewAsType combines lookup and cast; the quoted text only names the field in
        // the error raised when the view is missing or of another class.
        target.vCBannerBanner = Utils.findRequiredViewAsType(source, R.id.shopdetails_cBanner_banner, "field 'vCBannerBanner'", ConvenientBanner.class);
        target.vTvShopName = Utils.findRequiredViewAsType(source, R.id.shopdetails_tv_shopName, "field 'vTvShopName'", TextView.class);
        target.vTvPrice = Utils.findRequiredViewAsType(source, R.id.shopdetails_tv_price, "field 'vTvPrice'", TextView.class);
        target.vTvYuanPrice = Utils.findRequiredViewAsType(source, R.id.shopdetails_tv_yuanPrice, "field 'vTvYuanPrice'", TextView.class);
        target.vTvPeisongPrice = Utils.findRequiredViewAsType(source, R.id.shopdetails_tv_peisongPrice, "field 'vTvPeisongPrice'", TextView.class);
        target.vTvPayNumber = Utils.findRequiredViewAsType(source, R.id.shopdetails_tv_payNumber, "field 'vTvPayNumber'", TextView.class);
        target.vTvSelectColorSize = Utils.findRequiredViewAsType(source, R.id.shopdetails_tv_selectColorSize, "field 'vTvSelectColorSize'", TextView.class);
        // Clickable views are first looked up as plain View so the same object can both be cast
        // into the field and receive the listener.
        view = Utils.findRequiredView(source, R.id.shopdetails_linear_selectColorSize, "field 'vLinearSelectColorSize' and method 'onViewClicked'");
        target.vLinearSelectColorSize = Utils.castView(view, R.id.shopdetails_linear_selectColorSize, "field 'vLinearSelectColorSize'", LinearLayout.class);
        view2131689841 = view;
        // DebouncingOnClickListener drops clicks that arrive before the main thread has re-enabled
        // clicking after the previous one, so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every clickable view calls this same onViewClicked with the clicked view, so
                // that method must tell them apart, for example by id.
                target.onViewClicked(p0);
            }
        });
        target.vRimgvMerchantHead = Utils.findRequiredViewAsType(source, R.id.shopdetails_rimgv_merchantHead, "field 'vRimgvMerchantHead'", RoundedImageView.class);
        target.vTvMerchantName = Utils.findRequiredViewAsType(source, R.id.shopdetails_tv_merchantName, "field 'vTvMerchantName'", TextView.class);
        target.vTvMerchantState = Utils.findRequiredViewAsType(source, R.id.shopdetails_tv_merchantState1, "field 'vTvMerchantState'", TextView.class);
        view = Utils.findRequiredView(source, R.id.shopdetails_tv_merchantNext, "field 'vTvMerchantNext' and method 'onViewClicked'");
        target.vTvMerchantNext = Utils.castView(view, R.id.shopdetails_tv_merchantNext, "field 'vTvMerchantNext'", TextView.class);
        view2131689847 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.shopdetails_tv_allEvaluation, "field 'vTvAllEvaluation' and method 'onViewClicked'");
        target.vTvAllEvaluation = Utils.castView(view, R.id.shopdetails_tv_allEvaluation, "field 'vTvAllEvaluation'", TextView.class);
        view2131689849 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // ScrollRecycView is an app class; the cast only checks that the view found is that class
        // or a subclass of it.
        target.vSrcevEvaluationList = Utils.findRequiredViewAsType(source, R.id.shopdetails_srcev_evaluationList, "field 'vSrcevEvaluationList'", ScrollRecycView.class);
        target.vTvBadge = Utils.findRequiredViewAsType(source, R.id.tv_badge, "field 'vTvBadge'", TextView.class);
        view = Utils.findRequiredView(source, R.id.shopdetails_imgv_back, "field 'vImgvBack' and method 'onViewClicked'");
        target.vImgvBack = Utils.castView(view, R.id.shopdetails_imgv_back, "field 'vImgvBack'", ImageView.class);
        view2131689863 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.shopdetails_tv_shop, "field 'vTvShop' and method 'onViewClicked'");
        target.vTvShop = Utils.castView(view, R.id.shopdetails_tv_shop, "field 'vTvShop'", TextView.class);
        view2131689859 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.shopdetails_tv_evaluate, "field 'vTvEvaluate' and method 'onViewClicked'");
        target.vTvEvaluate = Utils.castView(view, R.id.shopdetails_tv_evaluate, "field 'vTvEvaluate'", TextView.class);
        view2131689860 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.shopdetails_tv_details, "field 'vTvDetails' and method 'onViewClicked'");
        target.vTvDetails = Utils.castView(view, R.id.shopdetails_tv_details, "field 'vTvDetails'", TextView.class);
        view2131689861 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.vRellayoutNav = Utils.findRequiredViewAsType(source, R.id.shopdetails_rellayout_nav, "field 'vRellayoutNav'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.shopdetails_imgv_collect, "field 'vImgvCollect' and method 'onViewClicked'");
        target.vImgvCollect = Utils.castView(view, R.id.shopdetails_imgv_collect, "field 'vImgvCollect'", ImageView.class);
        view2131689864 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The title bar views are bound as fields only, with no click handling.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", FrameLayout.class);
        target.titleBarChile = Utils.findRequiredViewAsType(source, R.id.title_bar_child, "field 'titleBarChile'", LinearLayout.class);
        // Same class check as above, here for the app's ToBaoScrollView.
        target.vToBaoScrollView = Utils.findRequiredViewAsType(source, R.id.shopdetails_taobaoView, "field 'vToBaoScrollView'", ToBaoScrollView.class);
        view = Utils.findRequiredView(source, R.id.shopdetails_linear_evaluation, "field 'vLinearEvaluation' and method 'onViewClicked'");
        target.vLinearEvaluation = Utils.castView(view, R.id.shopdetails_linear_evaluation, "field 'vLinearEvaluation'", LinearLayout.class);
        view2131689848 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.vLinearDetails = Utils.findRequiredViewAsType(source, R.id.shopdetails_linear_details, "field 'vLinearDetails'", LinearLayout.class);
        // Bound with findRequiredView rather than the typed form, so the field receives a plain
        // View and no class check happens.
        target.vVLinearNav = Utils.findRequiredView(source, R.id.shopdetails_vv_linear, "field 'vVLinearNav'");
        // Only the WebView reference is stored here and later dropped; this binding loads nothing
        // into it.
        target.vWebViewDetails = Utils.findRequiredViewAsType(source, R.id.shopdetails_web_details, "field 'vWebViewDetails'", WebView.class);
        target.vTvSelect = Utils.findRequiredViewAsType(source, R.id.shopdetails_tv_select, "field 'vTvSelect'", TextView.class);
        view = Utils.findRequiredView(source, R.id.shopdetails_get, "field 'vTvShopdetailsGet' and method 'onViewClicked'");
        target.vTvShopdetailsGet = Utils.castView(view, R.id.shopdetails_get, "field 'vTvShopdetailsGet'", TextView.class);
        view2131689856 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.shopdetails_jump_cart, "field 'vTvJumpCart' and method 'onViewClicked'");
        target.vTvJumpCart = Utils.castView(view, R.id.shopdetails_jump_cart, "field 'vTvJumpCart'", TextView.class);
        view2131689854 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.shopdetails_jump_mch, "field 'vTvJumpMch' and method 'onViewClicked'");
        target.vTvJumpMch = Utils.castView(view, R.id.shopdetails_jump_mch, "field 'vTvJumpMch'", TextView.class);
        view2131689853 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The add-to-cart view is bound for its click only; the activity has no field for it, so
        // the lookup message names just the method.
        view = Utils.findRequiredView(source, R.id.shopdetails_addCart, "method 'onViewClicked'");
        // This saved reference is the only one unbind has for this view, and it is needed to
        // remove the listener.
        view2131689855 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ShopDetailsAty target = this.target;
        // A second call fails at once instead of reaching the already-null view fields below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so the binding stops referencing the activity before any of the work
        // below.
        this.target = null;

        // Dropping the activity's view references lets the view tree be released while the
        // activity object lives on; after this the activity must not use these fields.
        target.vCBannerBanner = null;
        target.vTvShopName = null;
        target.vTvPrice = null;
        target.vTvYuanPrice = null;
        target.vTvPeisongPrice = null;
        target.vTvPayNumber = null;
        target.vTvSelectColorSize = null;
        target.vLinearSelectColorSize = null;
        target.vRimgvMerchantHead = null;
        target.vTvMerchantName = null;
        target.vTvMerchantState = null;
        target.vTvMerchantNext = null;
        target.vTvAllEvaluation = null;
        target.vSrcevEvaluationList = null;
        target.vTvBadge = null;
        target.vImgvBack = null;
        target.vTvShop = null;
        target.vTvEvaluate = null;
        target.vTvDetails = null;
        target.vRellayoutNav = null;
        target.vImgvCollect = null;
        target.titleBar = null;
        target.titleBarChile = null;
        target.vToBaoScrollView = null;
        target.vLinearEvaluation = null;
        target.vLinearDetails = null;
        target.vVLinearNav = null;
        target.vWebViewDetails = null;
        target.vTvSelect = null;
        target.vTvShopdetailsGet = null;
        target.vTvJumpCart = null;
        target.vTvJumpMch = null;

        // Each saved view loses its listener, whose anonymous class holds target, and then the
        // saved reference is dropped.
        view2131689841.setOnClickListener(null);
        view2131689841 = null;
        view2131689847.setOnClickListener(null);
        view2131689847 = null;
        view2131689849.setOnClickListener(null);
        view2131689849 = null;
        view2131689863.setOnClickListener(null);
        view2131689863 = null;
        view2131689859.setOnClickListener(null);
        view2131689859 = null;
        view2131689860.setOnClickListener(null);
        view2131689860 = null;
        view2131689861.setOnClickListener(null);
        view2131689861 = null;
        view2131689864.setOnClickListener(null);
        view2131689864 = null;
        view2131689848.setOnClickListener(null);
        view2131689848 = null;
        view2131689856.setOnClickListener(null);
        view2131689856 = null;
        view2131689854.setOnClickListener(null);
        view2131689854 = null;
        view2131689853.setOnClickListener(null);
        view2131689853 = null;
        view2131689855.setOnClickListener(null);
        view2131689855 = null;
    }
}
