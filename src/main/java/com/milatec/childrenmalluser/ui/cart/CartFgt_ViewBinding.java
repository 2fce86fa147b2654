/*
 * Binds CartFgt's view fields to views found under source and routes clicks on cart_all,
 * cart_settle and cart_fbtn_tiaoxuan to CartFgt.onClick through debouncing listeners. The three
 * clickable views are kept in fields so unbind can detach their listeners. unbind nulls every
 * bound field and may run only once; a second call throws IllegalStateException.
 */
package com.milatec.childrenmalluser.ui.cart;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.zero.android.common.view.FButton;
import cn.zero.android.common.view.swipetoloadlayout.view.SwipeToLoadRecyclerView;

import com.milatec.childrenmalluser.R;

public class CartFgt_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind, which marks the bindings as released.
   */
  private CartFgt target;

  private View view2131689935;

  private View view2131689938;

  private View view2131689940;

  @UiThread
  public CartFgt_ViewBinding(final CartFgt target, View source) {
    this.target = target;

    View view;
    // The required lookups throw when a view is absent from the layout; the quoted field and
    // method names go into that error message.
    target.tvState = Utils.findRequiredViewAsType(source, R.id.cart_state, "field 'tvState'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cart_all, "field 'tvAll' and method 'onClick'");
    target.tvAll = Utils.castView(view, R.id.cart_all, "field 'tvAll'", TextView.class);
    view2131689935 = view;
    // The debouncing listener ignores rapid repeat clicks, so a quick double tap reaches onClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.linlayTotal = Utils.findRequiredViewAsType(source, R.id.linlay_total, "field 'linlayTotal'", LinearLayout.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.cart_total, "field 'tvTotal'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cart_settle, "field 'fbtnSettle' and method 'onClick'");
    target.fbtnSettle = Utils.castView(view, R.id.cart_settle, "field 'fbtnSettle'", FButton.class);
    view2131689938 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.empty = Utils.findRequiredViewAsType(source, R.id.cart_empty, "field 'empty'", LinearLayout.class);
    target.swipeToLoadRecyclerView = Utils.findRequiredViewAsType(source, R.id.cart_list, "field 'swipeToLoadRecyclerView'", SwipeToLoadRecyclerView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.cart_titlebar, "field 'titleBar'", RelativeLayout.class);
    // This view has no field in CartFgt, only a click handler, so it is held only here for unbind.
    view = Utils.findRequiredView(source, R.id.cart_fbtn_tiaoxuan, "method 'onClick'");
    view2131689940 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CartFgt target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvState = null;
    target.tvAll = null;
    target.linlayTotal = null;
    target.tvTotal = null;
    target.fbtnSettle = null;
    target.empty = null;
    target.swipeToLoadRecyclerView = null;
    target.titleBar = null;

    // Listeners are removed so the views no longer reference the fragment.
    view2131689935.setOnClickListener(null);
    view2131689935 = null;
    view2131689938.setOnClickListener(null);
    view2131689938 = null;
    view2131689940.setOnClickListener(null);
    view2131689940 = null;
  }
}
