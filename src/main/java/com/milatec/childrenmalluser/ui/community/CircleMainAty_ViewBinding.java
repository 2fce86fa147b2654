/*
 * Binds CircleMainAty's list and empty-state text, and unbind clears both fields; there are no
 * click listeners to detach.
 */
package com.milatec.childrenmalluser.ui.community;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.milatec.childrenmalluser.R;
import com.milatec.childrenmalluser.ui.custom.CustomListView;

public class CircleMainAty_ViewBinding implements Unbinder {
  private CircleMainAty target;

  @UiThread
  public CircleMainAty_ViewBinding(CircleMainAty target) {
    // Uses the window's decor view as the search root for both lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CircleMainAty_ViewBinding(CircleMainAty target, View source) {
    this.target = target;

    // Same id as the swipe list in CircleAty, but here the view must be a CustomListView, or the
    // type check fails.
    target.vSweipList = Utils.findRequiredViewAsType(source, R.id.vSweip_list, "field 'vSweipList'", CustomListView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CircleMainAty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vSweipList = null;
    target.empty = null;
  }
}
