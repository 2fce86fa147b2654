/*
 * Connects the CouponAty screen's views to its fields by looking each one up by id under a root
 * view, and makes the confirm button call the activity's onViewClicked with a debounced click. The
 * one-argument constructor uses the window's decor view as that root. unbind undoes the work: it
 * nulls the bound fields, removes the click listener, and throws if called twice.
 */
package com.milatec.childrenmalluser.ui.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.zero.android.common.view.FButton;
import cn.zero.android.common.view.swipetoloadlayout.view.SwipeToLoadRecyclerView;
import cn.zero.android.common.view.textview.DrawableTopCenterTextView;

import com.milatec.childrenmalluser.R;

public class CouponAty_ViewBinding implements Unbinder {
  private CouponAty target;

  /**
   * Holds the confirm button separately so unbind can still remove its listener after the target's
   * field has been nulled.
   */
  private View viewCouponOk;

  @UiThread
  public CouponAty_ViewBinding(CouponAty target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CouponAty_ViewBinding(final CouponAty target, View source) {
    this.target = target;

    View view;
    target.swipeToLoadRecyclerViewCoupon = Utils.findRequiredViewAsType(source, R.id.swipeToLoadRecyclerView_coupon, "field 'swipeToLoadRecyclerViewCoupon'", SwipeToLoadRecyclerView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", DrawableTopCenterTextView.class);
    target.vNoCoupons = Utils.findRequiredViewAsType(source, R.id.coupon_noCoupons, "field 'vNoCoupons'", CheckBox.class);
    // Throws if the id is missing from the layout, and the text names both the field and the click
    // method in that error.
    view = Utils.findRequiredView(source, R.id.coupon_ok, "field 'vCouponOk' and method 'onViewClicked'");
    target.vCouponOk = Utils.castView(view, R.id.coupon_ok, "field 'vCouponOk'", FButton.class);
    viewCouponOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponAty target = this.target;
    // A second unbind finds target already null and throws, so bindings are cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeToLoadRecyclerViewCoupon = null;
    target.empty = null;
    target.vNoCoupons = null;
    target.vCouponOk = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    viewCouponOk.setOnClickListener(null);
    viewCouponOk = null;
  }
}
