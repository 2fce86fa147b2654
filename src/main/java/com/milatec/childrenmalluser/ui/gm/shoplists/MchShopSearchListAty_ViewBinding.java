/*
 * Connects MchShopSearchListAty's annotated fields and click handler to the views of its layout.
 * The constructor looks up each id in the source view, casting where the field needs a specific
 * type, stores the result in the target's field, and gives the three sort rows and the close icon
 * a debouncing listener that forwards to onViewClicked. References to those four clickable views
 * are kept here so that unbind can detach their listeners and release them together with the
 * target's fields.
 */
package com.milatec.childrenmalluser.ui.gm.shoplists;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.zero.android.common.view.swipetoloadlayout.view.SwipeToLoadRecyclerView;

import com.milatec.childrenmalluser.R;

public class MchShopSearchListAty_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a second unbind call is detected.
   */
  private MchShopSearchListAty target;

  /**
   * Views given click listeners, held only so unbind can clear them; the close icon has no field
   * on the target.
   */
  private View relDefaultView;
  private View relVolumeView;
  private View relAmountView;
  private View imgvCloseView;

  @UiThread
  public MchShopSearchListAty_ViewBinding(MchShopSearchListAty target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MchShopSearchListAty_ViewBinding(final MchShopSearchListAty target, View source) {
    this.target = target;

    // Each required lookup throws with the quoted field name if the id is missing or has the wrong
    // type, so a layout that drops a view fails here instead of later.
    target.vSwipeList = Utils.findRequiredViewAsType(source, R.id.shoplist_swipe_list, "field 'vSwipeList'", SwipeToLoadRecyclerView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", TextView.class);
    target.vTvDefault = Utils.findRequiredViewAsType(source, R.id.shoplist_tv_default, "field 'vTvDefault'", TextView.class);
    target.VDefault = Utils.findRequiredView(source, R.id.shoplist_v_default, "field 'VDefault'");
    View view;
    // Row views need both a field and a click handler, so each is found once, cast for the field
    // and reused for the listener.
    view = Utils.findRequiredView(source, R.id.shoplist_rel_default, "field 'vRelDefault' and method 'onViewClicked'");
    target.vRelDefault = Utils.castView(view, R.id.shoplist_rel_default, "field 'vRelDefault'", RelativeLayout.class);
    relDefaultView = view;
    // DebouncingOnClickListener ignores clicks that arrive before the previous click's re-enable
    // runs on the main thread, so a quick double tap on a sort row gives one reload.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vTvVolume = Utils.findRequiredViewAsType(source, R.id.shoplist_tv_volume, "field 'vTvVolume'", TextView.class);
    target.Volume = Utils.findRequiredView(source, R.id.shoplist_v_volume, "field 'Volume'");
    // The ImageView with id shoplist_imgv_amount goes into vImgVolume, the field selectSort sets
    // the price arrow on.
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
    target.vEdtvSearch = Utils.findRequiredViewAsType(source, R.id.search_edtv_search, "field 'vEdtvSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.search_imgv_close, "method 'onViewClicked'");
    imgvCloseView = view;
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
    MchShopSearchListAty target = this.target;
    // A second call throws rather than running the clearing steps again.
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
    target.vEdtvSearch = null;

    // The listeners capture the target, so detaching them stops these views from keeping the
    // activity reachable.
    relDefaultView.setOnClickListener(null);
    relDefaultView = null;
    relVolumeView.setOnClickListener(null);
    relVolumeView = null;
    relAmountView.setOnClickListener(null);
    relAmountView = null;
    imgvCloseView.setOnClickListener(null);
    imgvCloseView = null;
  }
}
