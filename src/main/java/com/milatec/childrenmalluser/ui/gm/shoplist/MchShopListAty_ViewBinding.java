/*
 * Connects MchShopListAty's annotated fields to the views of its layout and routes taps on the
 * three sort tabs to onViewClicked. The constructor looks up each view by id and fails with an
 * exception naming the field if a required view is absent or of the wrong type. The three tab
 * views are kept so unbind can detach their listeners. unbind clears the activity's fields and
 * those listeners, and it may run only once.
 */
package com.milatec.childrenmalluser.ui.gm.shoplist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.zero.android.common.view.swipetoloadlayout.view.SwipeToLoadRecyclerView;

import com.milatec.childrenmalluser.R;

public class MchShopListAty_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private MchShopListAty target;

  /**
   * Held only so unbind can remove the click listener set on it.
   */
  private View relDefaultView;

  private View relVolumeView;

  private View relAmountView;

  @UiThread
  public MchShopListAty_ViewBinding(MchShopListAty target) {
    // Without an explicit root, views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MchShopListAty_ViewBinding(final MchShopListAty target, View source) {
    this.target = target;

    View view;
    target.vSwipeList = Utils.findRequiredViewAsType(source, R.id.shoplist_swipe_list, "field 'vSwipeList'", SwipeToLoadRecyclerView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", TextView.class);
    target.vTvDefault = Utils.findRequiredViewAsType(source, R.id.shoplist_tv_default, "field 'vTvDefault'", TextView.class);
    target.VDefault = Utils.findRequiredView(source, R.id.shoplist_v_default, "field 'VDefault'");
    // The description names both the field and the method, so an error for a missing tab points at
    // both bindings.
    view = Utils.findRequiredView(source, R.id.shoplist_rel_default, "field 'vRelDefault' and method 'onViewClicked'");
    // castView checks that the found view is a RelativeLayout before assigning it.
    target.vRelDefault = Utils.castView(view, R.id.shoplist_rel_default, "field 'vRelDefault'", RelativeLayout.class);
    relDefaultView = view;
    // The debouncing listener filters rapid repeat taps before forwarding to onViewClicked, which
    // dispatches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vTvVolume = Utils.findRequiredViewAsType(source, R.id.shoplist_tv_volume, "field 'vTvVolume'", TextView.class);
    target.Volume = Utils.findRequiredView(source, R.id.shoplist_v_volume, "field 'Volume'");
    // The price arrow id shoplist_imgv_amount is bound to the field vImgVolume.
    target.vImgVolume = Utils.findRequiredViewAsType(source, R.id.shoplist_imgv_amount, "field 'vImgVolume'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.shoplist_rel_volume, "field 'vRelVolume' and method 'onViewClicked'");
    target.vRelVolume = Utils.castView(view, R.id.shoplist_rel_volume, "field 'vRelVolume'", RelativeLayout.class);
    relVolumeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vTvAmount = Utils.findRequiredViewAsType(source, R.id.shoplist_tv_amount, "field 'vTvAmount'", TextView.class);
    target.VAmount = Utils.findRequiredView(source, R.id.shoplist_v_amount, "field 'VAmount'");
    view = Utils.findRequiredView(source, R.id.shoplist_rel_amount, "field 'vRelAmount' and method 'onViewClicked'");
    target.vRelAmount = Utils.castView(view, R.id.shoplist_rel_amount, "field 'vRelAmount'", RelativeLayout.class);
    relAmountView = view;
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
    MchShopListAty target = this.target;
    // A second call fails at once instead of nulling fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so this binding no longer references the activity.
    this.target = null;

    target.vSwipeList = null;
    target.empty = null;
    target.vTvDefault = null;
    target.VDefault = null;
    target.vRelDefault = null;
    target.vTvVolume = null;
    target.Volume = null;
    target.vImgVolume = null;
    target.vRelVolume = null;
    target.vTvAmount = null;
    target.VAmount = null;
    target.vRelAmount = null;

    // Listeners are detached because each anonymous listener captures the activity.
    relDefaultView.setOnClickListener(null);
    relDefaultView = null;
    relVolumeView.setOnClickListener(null);
    relVolumeView = null;
    relAmountView.setOnClickListener(null);
    relAmountView = null;
  }
}
