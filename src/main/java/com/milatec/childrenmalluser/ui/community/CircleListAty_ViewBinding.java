/*
 * Binds CircleListAty's circle swipe list and empty-state text to its fields, and unbind nulls
 * them so the activity no longer holds the views.
 */
package com.milatec.childrenmalluser.ui.community;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.zero.android.common.view.swipetoloadlayout.view.SwipeToLoadRecyclerView;

import com.milatec.childrenmalluser.R;

public class CircleListAty_ViewBinding implements Unbinder {
  private CircleListAty target;

  @UiThread
  public CircleListAty_ViewBinding(CircleListAty target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CircleListAty_ViewBinding(CircleListAty target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if swipe_CircleList is absent or is not a
    // SwipeToLoadRecyclerView, so the layout and the field type must match.
    target.vSwipeCircleList = Utils.findRequiredViewAsType(source, R.id.swipe_CircleList, "field 'vSwipeCircleList'", SwipeToLoadRecyclerView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CircleListAty target = this.target;
    // A second unbind fails here because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vSwipeCircleList = null;
    target.empty = null;
  }
}
