/*
 * Connects BusinessClassifyChiltAty's two annotated fields to views in a given root. The
 * constructor looks each view up by id, checks its type and assigns it, and unbind sets the fields
 * back to null. A binding instance can be cleared only once.
 */
package com.milatec.childrenmalluser.ui.gm.businessdeatils;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.zero.android.common.view.swipetoloadlayout.view.SwipeToLoadRecyclerView;

import com.milatec.childrenmalluser.R;

public class BusinessClassifyChiltAty_ViewBinding implements Unbinder {
  private BusinessClassifyChiltAty target;

  @UiThread
  public BusinessClassifyChiltAty_ViewBinding(BusinessClassifyChiltAty target) {
    // Takes the decor view as the root, so the views can be found only after the layout has been
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BusinessClassifyChiltAty_ViewBinding(BusinessClassifyChiltAty target, View source) {
    this.target = target;

    target.vSwipeList = Utils.findRequiredViewAsType(source, R.id.bclassify_swipe_List, "field 'vSwipeList'", SwipeToLoadRecyclerView.class);
    target.vClassifyAll = Utils.findRequiredViewAsType(source, R.id.classify_all, "field 'vClassifyAll'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BusinessClassifyChiltAty target = this.target;
    // Clearing target first makes any later unbind call fail with IllegalStateException instead of
    // clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vSwipeList = null;
    target.vClassifyAll = null;
  }
}
