/*
 * Assigns MyBankCardAty's empty-state text view and its swipe-menu list view from a root view, and
 * clears both in unbind, which throws if called a second time. Both lookups are required, so a
 * layout missing either id fails at bind time.
 */
package com.milatec.childrenmalluser.ui.mine.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.zero.android.common.swipemenulistview.SwipeMenuListView;
import cn.zero.android.common.view.textview.DrawableTopCenterTextView;

import com.milatec.childrenmalluser.R;

public class MyBankCardAty_ViewBinding implements Unbinder {
  private MyBankCardAty target;

  @UiThread
  public MyBankCardAty_ViewBinding(MyBankCardAty target) {
    // The one-argument form searches the whole window through its decor view, so the activity's
    // content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyBankCardAty_ViewBinding(MyBankCardAty target, View source) {
    this.target = target;

    // The description string names the field in the error raised if the id is absent or the view
    // has another type.
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", DrawableTopCenterTextView.class);
    target.swipeMenuListView = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'swipeMenuListView'", SwipeMenuListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyBankCardAty target = this.target;
    // A second unbind throws instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.empty = null;
    target.swipeMenuListView = null;
  }
}
