/*
 * Binds SelectAddressAty's location text, address list, empty-state text and locate row, and sends
 * taps on the location text and the locate row to target.onViewClicked. Each clickable view is
 * kept in a private field so unbind can detach its listener after nulling the target's four
 * fields. unbind can run once; a second call throws.
 */
package com.milatec.childrenmalluser.ui.gm.address;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.zero.android.common.view.swipetoloadlayout.view.SwipeToLoadRecyclerView;

import com.milatec.childrenmalluser.R;

public class SelectAddressAty_ViewBinding implements Unbinder {
  private SelectAddressAty target;

  /**
   * Raw view behind vTvLocation, kept only so its click listener can be cleared in unbind.
   */
  private View viewTvLoad;

  private View viewLinearLocate;

  @UiThread
  public SelectAddressAty_ViewBinding(SelectAddressAty target) {
    // Delegates with the window's decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectAddressAty_ViewBinding(final SelectAddressAty target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.selectaddress_tv_load, "field 'vTvLocation' and method 'onViewClicked'");
    target.vTvLocation = Utils.castView(view, R.id.selectaddress_tv_load, "field 'vTvLocation'", TextView.class);
    viewTvLoad = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vScrvMyaddress = Utils.findRequiredViewAsType(source, R.id.selectaddress_scrv_myaddress, "field 'vScrvMyaddress'", SwipeToLoadRecyclerView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", TextView.class);
    // Second clickable view; it shares onViewClicked, which receives the tapped view to tell the
    // two apart.
    view = Utils.findRequiredView(source, R.id.selectaddress_linear_locate, "field 'vLinearLocate' and method 'onViewClicked'");
    target.vLinearLocate = Utils.castView(view, R.id.selectaddress_linear_locate, "field 'vLinearLocate'", LinearLayout.class);
    viewLinearLocate = view;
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
    SelectAddressAty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vTvLocation = null;
    target.vScrvMyaddress = null;
    target.empty = null;
    target.vLinearLocate = null;

    // The listeners capture the target, so leaving them set would keep the finished activity
    // reachable from its views.
    viewTvLoad.setOnClickListener(null);
    viewTvLoad = null;
    viewLinearLocate.setOnClickListener(null);
    viewLinearLocate = null;
  }
}
