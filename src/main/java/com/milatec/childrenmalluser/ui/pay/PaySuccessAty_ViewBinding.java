/*
 * Binds PaySuccessAty's views from a root view, wires the back-home and next views to its
 * onViewClicked through debouncing listeners, and undoes all of it in unbind. The two click views
 * are kept in fields so unbind can remove their listeners. The constructor must run after the
 * activity's content view is set.
 */
package com.milatec.childrenmalluser.ui.pay;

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

import com.milatec.childrenmalluser.R;

/**
 * The @OnClick of PaySuccessAty names literal ids of an earlier build. The two it handles,
 * 2131689780 and 2131689781, are bound here by their names paycompleta_tv_backHome and
 * paycompleta_tv_next; the other two have no case in onViewClicked and no named view.
 */
public class PaySuccessAty_ViewBinding implements Unbinder {
  private PaySuccessAty target;

  private View view2131689780;

  private View view2131689781;

  @UiThread
  public PaySuccessAty_ViewBinding(PaySuccessAty target) {
    // Uses the window's decor view, so every id is searched in the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaySuccessAty_ViewBinding(final PaySuccessAty target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, with this description in its message, when the id is missing from
    // the layout.
    view = Utils.findRequiredView(source, R.id.paycompleta_tv_backHome, "field 'vTvBackHome' and method 'onViewClicked'");
    target.vTvBackHome = Utils.castView(view, R.id.paycompleta_tv_backHome, "field 'vTvBackHome'", TextView.class);
    view2131689780 = view;
    // The debouncing listener drops clicks that arrive before the main thread has finished
    // handling the previous one, so a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.paycompleta_tv_next, "field 'vTvNext' and method 'onViewClicked'");
    target.vTvNext = Utils.castView(view, R.id.paycompleta_tv_next, "field 'vTvNext'", TextView.class);
    view2131689781 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Each required view is cast to its field type, so a layout whose view is of another class
    // fails here rather than later.
    target.vLinearCouponLayout0 = Utils.findRequiredViewAsType(source, R.id.vLinear_Coupon_layout0, "field 'vLinearCouponLayout0'", LinearLayout.class);
    target.vLinearCouponLayout1 = Utils.findRequiredViewAsType(source, R.id.vLinear_Coupon_layout1, "field 'vLinearCouponLayout1'", RelativeLayout.class);
    target.fbtnPrice = Utils.findRequiredViewAsType(source, R.id.fbtn_Price, "field 'fbtnPrice'", TextView.class);
    target.fbtnManPrice = Utils.findRequiredViewAsType(source, R.id.fbtn_manPrice, "field 'fbtnManPrice'", FButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaySuccessAty target = this.target;
    // A second unbind throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vTvBackHome = null;
    target.vTvNext = null;
    target.vLinearCouponLayout0 = null;
    target.vLinearCouponLayout1 = null;
    target.fbtnPrice = null;
    target.fbtnManPrice = null;

    // Removing the listeners stops the views from keeping the activity reachable after unbinding.
    view2131689780.setOnClickListener(null);
    view2131689780 = null;
    view2131689781.setOnClickListener(null);
    view2131689781 = null;
  }
}
