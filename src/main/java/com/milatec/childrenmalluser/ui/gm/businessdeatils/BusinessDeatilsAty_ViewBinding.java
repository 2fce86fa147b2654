/*
 * Connects the merchant-details screen to its layout. The constructor looks up each required view
 * in the given root and stores it in the matching field of BusinessDeatilsAty. It also wires seven
 * views to debounced listeners that forward every click to the screen's onViewClicked(View), which
 * must tell the views apart by their id. The binder keeps the screen and each clickable view so
 * that unbind can later null the screen's fields, detach every listener and drop those references.
 * Construction must happen once the layout is in the window, and unbind may run only once.
 */
package com.milatec.childrenmalluser.ui.gm.businessdeatils;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.zero.android.common.view.banner.ConvenientBanner;
import cn.zero.android.common.view.shapeimageview.RoundedImageView;
import cn.zero.android.common.view.swipetoloadlayout.view.SwipeToLoadRecyclerView;

import com.milatec.childrenmalluser.R;
import com.milatec.childrenmalluser.ui.custom.RecListView;

/**
 * 商家详情
 */
public class BusinessDeatilsAty_ViewBinding implements Unbinder {
  /**
   * The screen whose fields are filled; unbind sets it to null, which is how a second unbind is
   * detected.
   */
  private BusinessDeatilsAty target;

  /**
   * These clickable views are kept only so unbind can remove their listeners; title_left,
   * title_right and data_deftalis have no field on the screen and are reachable only through
   * these.
   */
  private View imgvHeadView;
  private View tvBusinessNameView;
  private View tvBusinessCollectView;
  private View closeView;
  private View titleLeftView;
  private View titleRightView;
  private View dataDeftalisView;

  @UiThread
  public BusinessDeatilsAty_ViewBinding(BusinessDeatilsAty target) {
    // Uses the window's decor view as the search root, so every id is looked up across the whole
    // window; calling this before the layout is set makes the first required lookup throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BusinessDeatilsAty_ViewBinding(final BusinessDeatilsAty target, View source) {
    this.target = target;

    // Reused for each clickable view: the raw View is found first and then cast into the typed
    // field, so the same instance is both stored and given a listener.
    View view;
    // Each required lookup throws IllegalStateException naming the quoted field when the id is
    // absent or the view has another type, so a layout missing any of these ids fails at bind time
    // rather than later.
    target.vEdtvSearch = Utils.findRequiredViewAsType(source, R.id.search_edtv_search, "field 'vEdtvSearch'", EditText.class);
    target.vRecvYouhou = Utils.findRequiredViewAsType(source, R.id.business_recv_youhou, "field 'vRecvYouhou'", RecyclerView.class);
    target.vSwipeClassify = Utils.findRequiredViewAsType(source, R.id.business_swipe_classify, "field 'vSwipeClassify'", SwipeToLoadRecyclerView.class);
    target.vSwipeClassifyitem = Utils.findRequiredViewAsType(source, R.id.business_swipe_classifyitem, "field 'vSwipeClassifyitem'", RecListView.class);
    target.vCBannerBanner = Utils.findRequiredViewAsType(source, R.id.business_cBanner_banner, "field 'vCBannerBanner'", ConvenientBanner.class);
    target.vTvTinKaoName = Utils.findRequiredViewAsType(source, R.id.classify_vtv_tingkaoName, "field 'vTvTinKaoName'", TextView.class);
    target.vLinearTinKao = Utils.findRequiredViewAsType(source, R.id.classify_vlinear_tingkao, "field 'vLinearTinKao'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.business_imgv_head, "field 'vImgvHead' and method 'onViewClicked'");
    target.vImgvHead = Utils.castView(view, R.id.business_imgv_head, "field 'vImgvHead'", RoundedImageView.class);
    imgvHeadView = view;
    // The debouncing listener drops a repeat click that arrives before it re-enables itself, so a
    // quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_businessName, "field 'vTvBusinessName' and method 'onViewClicked'");
    target.vTvBusinessName = Utils.castView(view, R.id.tv_businessName, "field 'vTvBusinessName'", TextView.class);
    tvBusinessNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vTvBusinessZhiYing = Utils.findRequiredViewAsType(source, R.id.tv_businessZhiYing, "field 'vTvBusinessZhiYing'", TextView.class);
    target.vTvBusinessNubmer = Utils.findRequiredViewAsType(source, R.id.tv_businessNubmer, "field 'vTvBusinessNubmer'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_businessCollect, "field 'vTvBusinessCollect' and method 'onViewClicked'");
    target.vTvBusinessCollect = Utils.castView(view, R.id.tv_businessCollect, "field 'vTvBusinessCollect'", TextView.class);
    tvBusinessCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vTvAtyContent = Utils.findRequiredViewAsType(source, R.id.tv_aty_content, "field 'vTvAtyContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.close, "field 'vClose' and method 'onViewClicked'");
    target.vClose = Utils.castView(view, R.id.close, "field 'vClose'", ImageView.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vAtyLayout = Utils.findRequiredViewAsType(source, R.id.aty_layout, "field 'vAtyLayout'", LinearLayout.class);
    // Only a click handler is bound here; the screen has no field for this view, so the error text
    // names just the method.
    view = Utils.findRequiredView(source, R.id.title_left, "method 'onViewClicked'");
    titleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_right, "method 'onViewClicked'");
    titleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.data_deftalis, "method 'onViewClicked'");
    dataDeftalisView = view;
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
    BusinessDeatilsAty target = this.target;
    // A second unbind finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields releases the screen's hold on the view tree; any code in the screen that
    // touches these fields after unbind gets null.
    target.vEdtvSearch = null;
    target.vRecvYouhou = null;
    target.vSwipeClassify = null;
    target.vSwipeClassifyitem = null;
    target.vCBannerBanner = null;
    target.vTvTinKaoName = null;
    target.vLinearTinKao = null;
    target.vImgvHead = null;
    target.vTvBusinessName = null;
    target.vTvBusinessZhiYing = null;
    target.vTvBusinessNubmer = null;
    target.vTvBusinessCollect = null;
    target.vTvAtyContent = null;
    target.vClose = null;
    target.vAtyLayout = null;

    // Listeners are removed before the references are dropped, so a late click cannot call
    // onViewClicked on an unbound screen.
    imgvHeadView.setOnClickListener(null);
    imgvHeadView = null;
    tvBusinessNameView.setOnClickListener(null);
    tvBusinessNameView = null;
    tvBusinessCollectView.setOnClickListener(null);
    tvBusinessCollectView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
    titleRightView.setOnClickListener(null);
    titleRightView = null;
    dataDeftalisView.setOnClickListener(null);
    dataDeftalisView = null;
  }
}
