/*
 * ButterKnife Unbinder for CouponAty. It binds the coupon list and the empty-state text view from
 * a view tree, defaulting to the window's decor view. unbind clears both fields.
 */
package com.milatec.childrenmalluser.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.zero.android.common.view.swipetoloadlayout.view.SwipeToLoadRecyclerView;
import cn.zero.android.common.view.textview.DrawableTopCenterTextView;

import com.milatec.childrenmalluser.R;

public class CouponAty_ViewBinding implements Unbinder {
  private CouponAty target;

  @UiThread
  public CouponAty_ViewBinding(CouponAty target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CouponAty_ViewBinding(CouponAty target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or has another view type, so the layout must contain
    // both swipeToLoadRecyclerView_coupon and empty.
    target.swipeToLoadRecyclerViewCoupon = Utils.findRequiredViewAsType(source, R.id.swipeToLoadRecyclerView_coupon, "field \'swipeToLoadRecyclerViewCoupon\'", SwipeToLoadRecyclerView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field \'empty\'", DrawableTopCenterTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponAty target = this.target;
    // target is nulled after the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeToLoadRecyclerViewCoupon = null;
    target.empty = null;
  }
}
