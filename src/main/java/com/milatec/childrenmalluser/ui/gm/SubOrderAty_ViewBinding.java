/*
 * Binds the checkout screen's fields to views by id and routes its five clickable views to
 * onViewClicked, then undoes both in unbind. The constructor looks up each id in the source view
 * and fails with a message naming the field when a required view is missing or has the wrong type.
 * It keeps the clickable views so that unbind can later remove their listeners. The listeners are
 * ButterKnife debouncing listeners, so a rapid second tap is dropped before it reaches
 * onViewClicked.
 */
package com.milatec.childrenmalluser.ui.gm;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ch.ielse.view.SwitchView;

import cn.zero.android.common.view.FButton;

import com.milatec.childrenmalluser.R;
import com.milatec.childrenmalluser.ui.custom.ScrollRecycView;

public class SubOrderAty_ViewBinding implements Unbinder {
  /**
   * Screen being bound. It is set to null by unbind, which is how a second unbind call is
   * detected.
   */
  private SubOrderAty target;

  /**
   * The five clickable views are kept in fields like this one so that unbind can clear their
   * listeners after the target's fields have been nulled.
   */
  private View viewAdrLayout;

  private View viewAddAddress;

  private View viewTimeLayout;

  private View viewPlatformCoupon;

  private View viewSubmit;

  @UiThread
  public SubOrderAty_ViewBinding(SubOrderAty target) {
    // Uses the activity window's decor view as the search root, so it has to run after the content
    // view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubOrderAty_ViewBinding(final SubOrderAty target, View source) {
    this.target = target;

    View view;
    target.vTvAdrName = Utils.findRequiredViewAsType(source, R.id.suborder_tv_adrName, "field 'vTvAdrName'", TextView.class);
    target.vTvAdrPhone = Utils.findRequiredViewAsType(source, R.id.suborder_tv_adrPhone, "field 'vTvAdrPhone'", TextView.class);
    target.vTvAdrAddress = Utils.findRequiredViewAsType(source, R.id.suborder_tv_adrAddress, "field 'vTvAdrAddress'", TextView.class);
    // Clickable ids are first found as plain views and then cast, so a single lookup serves both
    // the typed field and the listener.
    view = Utils.findRequiredView(source, R.id.suborder_linear_adrLayout, "field 'vLinearAdrLayout' and method 'onViewClicked'");
    target.vLinearAdrLayout = Utils.castView(view, R.id.suborder_linear_adrLayout, "field 'vLinearAdrLayout'", LinearLayout.class);
    viewAdrLayout = view;
    // The listener captures the final target, so the view keeps the activity reachable until
    // unbind clears this listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vLinearAdrDatalayout = Utils.findRequiredViewAsType(source, R.id.address_data_layout, "field 'vLinearAdrDatalayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.suborder_tv_add_address, "field 'vTvAddAddress' and method 'onViewClicked'");
    target.vTvAddAddress = Utils.castView(view, R.id.suborder_tv_add_address, "field 'vTvAddAddress'", TextView.class);
    viewAddAddress = view;
    // Same wiring for the add-address prompt; onViewClicked treats it the same as the address
    // block.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.suborderTvSendTime = Utils.findRequiredViewAsType(source, R.id.suborder_tv_sendTime, "field 'suborderTvSendTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.suborder_linear_timeLayout, "field 'vLinearTimeLayout' and method 'onViewClicked'");
    target.vLinearTimeLayout = Utils.castView(view, R.id.suborder_linear_timeLayout, "field 'vLinearTimeLayout'", LinearLayout.class);
    viewTimeLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vTvMerchant = Utils.findRequiredViewAsType(source, R.id.suborder_tv_merchant, "field 'vTvMerchant'", TextView.class);
    target.vSrecvShopList = Utils.findRequiredViewAsType(source, R.id.suborder_srecv_shopList, "field 'vSrecvShopList'", ScrollRecycView.class);
    target.vEdtvRemark = Utils.findRequiredViewAsType(source, R.id.suborder_edtv_remark, "field 'vEdtvRemark'", EditText.class);
    target.vTvCourier = Utils.findRequiredViewAsType(source, R.id.suborder_tv_courier, "field 'vTvCourier'", TextView.class);
    target.vTvShospNumber = Utils.findRequiredViewAsType(source, R.id.suborder_tv_shospNumber, "field 'vTvShospNumber'", TextView.class);
    target.vTvShospPrice = Utils.findRequiredViewAsType(source, R.id.suborder_tv_shospPrice, "field 'vTvShospPrice'", TextView.class);
    target.vTvPlatformCoupon = Utils.findRequiredViewAsType(source, R.id.suborder_tv_platformCoupon, "field 'vTvPlatformCoupon'", TextView.class);
    view = Utils.findRequiredView(source, R.id.suborder_linear_platformCoupon, "field 'vLinearPlatformCoupon' and method 'onViewClicked'");
    target.vLinearPlatformCoupon = Utils.castView(view, R.id.suborder_linear_platformCoupon, "field 'vLinearPlatformCoupon'", LinearLayout.class);
    viewPlatformCoupon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vLinearIntegral = Utils.findRequiredViewAsType(source, R.id.suborder_linear_integral, "field 'vLinearIntegral'", TextView.class);
    view = Utils.findRequiredView(source, R.id.suborder, "field 'suborder' and method 'onViewClicked'");
    target.suborder = Utils.castView(view, R.id.suborder, "field 'suborder'", FButton.class);
    viewSubmit = view;
    // The submit button also goes through the debouncing listener, so a quick double tap reaches
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vTvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'vTvPrice'", TextView.class);
    target.switchView = Utils.findRequiredViewAsType(source, R.id.switchView, "field 'switchView'", SwitchView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubOrderAty target = this.target;
    // Throws on a second call. target is cleared before any other field, so any repeat call fails
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vTvAdrName = null;
    target.vTvAdrPhone = null;
    target.vTvAdrAddress = null;
    target.vLinearAdrLayout = null;
    target.vLinearAdrDatalayout = null;
    target.vTvAddAddress = null;
    target.suborderTvSendTime = null;
    target.vLinearTimeLayout = null;
    target.vTvMerchant = null;
    target.vSrecvShopList = null;
    target.vEdtvRemark = null;
    target.vTvCourier = null;
    target.vTvShospNumber = null;
    target.vTvShospPrice = null;
    target.vTvPlatformCoupon = null;
    target.vLinearPlatformCoupon = null;
    target.vLinearIntegral = null;
    target.suborder = null;
    target.vTvPrice = null;
    target.switchView = null;

    // Removing each listener drops its reference to the activity held through the captured target.
    viewAdrLayout.setOnClickListener(null);
    viewAdrLayout = null;
    viewAddAddress.setOnClickListener(null);
    viewAddAddress = null;
    viewTimeLayout.setOnClickListener(null);
    viewTimeLayout = null;
    viewPlatformCoupon.setOnClickListener(null);
    viewPlatformCoupon = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
