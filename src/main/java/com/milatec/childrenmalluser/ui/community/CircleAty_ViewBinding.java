/*
 * Binds CircleAty's swipe list and empty-state text by id, and clears them again in unbind, which
 * throws if called twice.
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

public class CircleAty_ViewBinding implements Unbinder {
  private CircleAty target;

  /**
   * Searches the whole window through its decor view, so it only works once setContentView has
   * run.
   */
  @UiThread
  public CircleAty_ViewBinding(CircleAty target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CircleAty_ViewBinding(CircleAty target, View source) {
    this.target = target;

    target.vSweipList = Utils.findRequiredViewAsType(source, R.id.vSweip_list, "field 'vSweipList'", SwipeToLoadRecyclerView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CircleAty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target first makes any later unbind call hit the already-cleared check.
    this.target = null;

    target.vSweipList = null;
    target.empty = null;
  }
}
