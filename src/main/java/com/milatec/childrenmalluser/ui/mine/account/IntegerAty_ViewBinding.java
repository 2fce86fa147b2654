/*
 * ButterKnife binding for IntegerAty. It fills the fields tvInteger,
 * swipeToLoadRecyclerViewInteger and empty from views found by id, and sends clicks on the iv_back
 * view to onViewClicked through a debouncing listener that drops rapid repeat taps. unbind clears
 * those fields and the listener.
 */
package com.milatec.childrenmalluser.ui.mine.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.zero.android.common.view.swipetoloadlayout.view.SwipeToLoadRecyclerView;
import cn.zero.android.common.view.textview.DrawableTopCenterTextView;

import com.milatec.childrenmalluser.R;

public class IntegerAty_ViewBinding implements Unbinder {
  private IntegerAty target;

  private View ivBackView;

  @UiThread
  public IntegerAty_ViewBinding(IntegerAty target) {
    // Without an explicit source view, lookups run against the activity's window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntegerAty_ViewBinding(final IntegerAty target, View source) {
    this.target = target;

    View view;
    target.tvInteger = Utils.findRequiredViewAsType(source, R.id.tv_integer, "field 'tvInteger'", TextView.class);
    target.swipeToLoadRecyclerViewInteger = Utils.findRequiredViewAsType(source, R.id.swipeToLoadRecyclerView_integer, "field 'swipeToLoadRecyclerViewInteger'", SwipeToLoadRecyclerView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", DrawableTopCenterTextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    // The back view is kept so that unbind can remove its click listener.
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IntegerAty target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvInteger = null;
    target.swipeToLoadRecyclerViewInteger = null;
    target.empty = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
