/*
 * Binds the views of a ShopListAty layout to the activity's fields, and sends clicks on three sort
 * rows (default, volume, amount) to the activity's onViewClicked. The constructor looks up each
 * view under source by resource id. The required-view lookups throw if a view is missing or has
 * the wrong type. It also keeps the three clickable views in its own fields. unbind may run only
 * once: it nulls the activity's view fields, then detaches the listeners through the kept views.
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

public class ShopListAty_ViewBinding implements Unbinder {
  private ShopListAty target;

  private View view2131689865;

  private View view2131689868;

  private View view2131689871;

  @UiThread
  public ShopListAty_ViewBinding(ShopListAty target) {
    // The window's decor view is the lookup root, so the activity's content layout must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopListAty_ViewBinding(final ShopListAty target, View source) {
    this.target = target;

    View view;
    target.vSwipeList = Utils.findRequiredViewAsType(source, R.id.shoplist_swipe_list, "field 'vSwipeList'", SwipeToLoadRecyclerView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", TextView.class);
    target.vTvDefault = Utils.findRequiredViewAsType(source, R.id.shoplist_tv_default, "field 'vTvDefault'", TextView.class);
    target.VDefault = Utils.findRequiredView(source, R.id.shoplist_v_default, "field 'VDefault'");
    // One lookup serves both the field cast and the click listener, and the description names both
    // uses so a failure message points at either one.
    view = Utils.findRequiredView(source, R.id.shoplist_rel_default, "field 'vRelDefault' and method 'onViewClicked'");
    target.vRelDefault = Utils.castView(view, R.id.shoplist_rel_default, "field 'vRelDefault'", RelativeLayout.class);
    // Kept here because unbind has already cleared target by the time it removes this listener.
    view2131689865 = view;
    // The debouncing listener ignores a second click that arrives before the first has been
    // handled, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three rows share one handler, and it receives the tapped view so it can tell which
        // row was tapped.
        target.onViewClicked(p0);
      }
    });
    target.vTvVolume = Utils.findRequiredViewAsType(source, R.id.shoplist_tv_volume, "field 'vTvVolume'", TextView.class);
    target.Volume = Utils.findRequiredView(source, R.id.shoplist_v_volume, "field 'Volume'");
    target.vImgVolume = Utils.findRequiredViewAsType(source, R.id.shoplist_imgv_amount, "field 'vImgVolume'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.shoplist_rel_volume, "field 'vRelVolume' and method 'onViewClicked'");
    target.vRelVolume = Utils.castView(view, R.id.shoplist_rel_volume, "field 'vRelVolume'", RelativeLayout.class);
    view2131689868 = view;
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
    view2131689871 = view;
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
    ShopListAty target = this.target;
    // A second unbind throws here instead of nulling already-null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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

    // Removing the listeners drops the references to the activity that each anonymous listener
    // captured through target.
    view2131689865.setOnClickListener(null);
    view2131689865 = null;
    view2131689868.setOnClickListener(null);
    view2131689868 = null;
    view2131689871.setOnClickListener(null);
    view2131689871 = null;
  }
}
