/*
 * ButterKnife Unbinder for BrowseRecordAty. It binds the browse-record list and the empty-state
 * text view from a view tree, defaulting to the window's decor view. unbind clears both fields.
 */
package com.milatec.childrenmalluser.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.zero.android.common.view.swipetoloadlayout.view.SwipeToLoadRecyclerView;
import cn.zero.android.common.view.textview.DrawableTopCenterTextView;

import com.milatec.childrenmalluser.R;

public class BrowseRecordAty_ViewBinding implements Unbinder {
  private BrowseRecordAty target;

  @UiThread
  public BrowseRecordAty_ViewBinding(BrowseRecordAty target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BrowseRecordAty_ViewBinding(BrowseRecordAty target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or has another view type, so the layout must contain
    // both swipeToLoadRecyclerView_browse_record and empty.
    target.swipeToLoadRecyclerViewBrowseRecord = Utils.findRequiredViewAsType(source, R.id.swipeToLoadRecyclerView_browse_record, "field \'swipeToLoadRecyclerViewBrowseRecord\'", SwipeToLoadRecyclerView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field \'empty\'", DrawableTopCenterTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BrowseRecordAty target = this.target;
    // target is nulled after the first unbind, so a second call throws instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeToLoadRecyclerViewBrowseRecord = null;
    target.empty = null;
  }
}
