/*
 * Binds AllEvaluationAty's empty-state text and evaluation swipe list to its fields, and unbind
 * nulls both so the views can be released.
 */
package com.milatec.childrenmalluser.ui.gm;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.zero.android.common.view.swipetoloadlayout.view.SwipeToLoadRecyclerView;

import com.milatec.childrenmalluser.R;

public class AllEvaluationAty_ViewBinding implements Unbinder {
  private AllEvaluationAty target;

  @UiThread
  public AllEvaluationAty_ViewBinding(AllEvaluationAty target) {
    // Uses the window decor view as root, so both ids must be in the content layout when binding
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AllEvaluationAty_ViewBinding(AllEvaluationAty target, View source) {
    this.target = target;

    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", TextView.class);
    target.vSwipeList = Utils.findRequiredViewAsType(source, R.id.evaluation_swipe_list, "field 'vSwipeList'", SwipeToLoadRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllEvaluationAty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated unbind throws instead of running twice.
    this.target = null;

    target.empty = null;
    target.vSwipeList = null;
  }
}
