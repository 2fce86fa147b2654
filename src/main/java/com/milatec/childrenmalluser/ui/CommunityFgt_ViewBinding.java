/*
 * Binds a CommunityFgt's search box, message icon, new-message view, swipe list and title bar from
 * a given root view, and routes taps on the two message views to target.onViewClicked. The
 * constructor must run after the layout exists, because each lookup is required and fails if the
 * id is missing or has the wrong type. unbind reverses the work: it nulls the target's fields,
 * detaches both click listeners, and may be called only once.
 */
package com.milatec.childrenmalluser.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.zero.android.common.view.swipetoloadlayout.view.SwipeToLoadRecyclerView;

import com.milatec.childrenmalluser.R;

public class CommunityFgt_ViewBinding implements Unbinder {
  private CommunityFgt target;

  /**
   * Kept so unbind can remove this view's listener, which holds the target.
   */
  private View imgvMessageView;

  private View viewNewMessageView;

  /**
   * Takes no default root, so the caller must pass the inflated view that contains all five ids.
   */
  @UiThread
  public CommunityFgt_ViewBinding(final CommunityFgt target, View source) {
    this.target = target;

    View view;
    target.vEdtvSearch = Utils.findRequiredViewAsType(source, R.id.search_edtv_search, "field 'vEdtvSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.imgv_community_message, "field 'vImgvMessage' and method 'onViewClicked'");
    target.vImgvMessage = Utils.castView(view, R.id.imgv_community_message, "field 'vImgvMessage'", ImageView.class);
    imgvMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both message views share this handler; it receives the tapped view so it can tell them
        // apart.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_community_newMessage, "field 'vViewNewMessage' and method 'onViewClicked'");
    target.vViewNewMessage = view;
    viewNewMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vSwiepList = Utils.findRequiredViewAsType(source, R.id.swiep_community_list, "field 'vSwiepList'", SwipeToLoadRecyclerView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommunityFgt target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vEdtvSearch = null;
    target.vImgvMessage = null;
    target.vViewNewMessage = null;
    target.vSwiepList = null;
    target.titleBar = null;

    imgvMessageView.setOnClickListener(null);
    imgvMessageView = null;
    viewNewMessageView.setOnClickListener(null);
    viewNewMessageView = null;
  }
}
