/*
 * Connects PostDetailsAty's @BindView fields to views found in a source view and sends clicks on
 * three of them to onViewClicked. The one-argument constructor uses the activity's decor view as
 * the source. findRequiredView and its typed variants take a description that is used when a view
 * is missing or has the wrong type. unbind undoes this work: it nulls every bound field, removes
 * the three click listeners and drops the target, so a second call throws.
 */
package com.milatec.childrenmalluser.ui.community;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.zero.android.common.view.KeyboardLayout;
import cn.zero.android.common.view.swipetoloadlayout.view.SwipeToLoadRecyclerView;

import com.milatec.childrenmalluser.R;
import com.milatec.childrenmalluser.ui.custom.ScrollRecycView;

public class PostDetailsAty_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private PostDetailsAty target;

  /**
   * The views that received click listeners are kept so that unbind can remove those listeners
   * later.
   */
  private View view2131689799;

  private View view2131689801;

  private View view2131689787;

  @UiThread
  public PostDetailsAty_ViewBinding(PostDetailsAty target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PostDetailsAty_ViewBinding(final PostDetailsAty target, View source) {
    this.target = target;

    View view;
    target.vScrvAddImgList = Utils.findRequiredViewAsType(source, R.id.vScrv_addImgList, "field 'vScrvAddImgList'", ScrollRecycView.class);
    view = Utils.findRequiredView(source, R.id.vImgv_postOpenAddImg, "field 'vImgvPostOpenAddImg' and method 'onViewClicked'");
    target.vImgvPostOpenAddImg = Utils.castView(view, R.id.vImgv_postOpenAddImg, "field 'vImgvPostOpenAddImg'", ImageView.class);
    view2131689799 = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks and then passes the tapped view
    // to onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.vTv_PostSend, "field 'vTvPostSend' and method 'onViewClicked'");
    target.vTvPostSend = Utils.castView(view, R.id.vTv_PostSend, "field 'vTvPostSend'", TextView.class);
    view2131689801 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vLinearAddImgList = Utils.findRequiredViewAsType(source, R.id.vLinear_addImgList, "field 'vLinearAddImgList'", LinearLayout.class);
    target.vTvImgNubmer = Utils.findRequiredViewAsType(source, R.id.vTv_ImgNubmer, "field 'vTvImgNubmer'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout, "field 'layout' and method 'onViewClicked'");
    target.layout = Utils.castView(view, R.id.layout, "field 'layout'", KeyboardLayout.class);
    view2131689787 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vSwipeDetailsList = Utils.findRequiredViewAsType(source, R.id.vSwipe_details_list, "field 'vSwipeDetailsList'", SwipeToLoadRecyclerView.class);
    target.vEdtvReplyContent = Utils.findRequiredViewAsType(source, R.id.edtv_replyContent, "field 'vEdtvReplyContent'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PostDetailsAty target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vScrvAddImgList = null;
    target.vImgvPostOpenAddImg = null;
    target.vTvPostSend = null;
    target.vLinearAddImgList = null;
    target.vTvImgNubmer = null;
    target.layout = null;
    target.vSwipeDetailsList = null;
    target.vEdtvReplyContent = null;

    // Removing the listeners stops the views from calling back into an activity whose bindings
    // were cleared.
    view2131689799.setOnClickListener(null);
    view2131689799 = null;
    view2131689801.setOnClickListener(null);
    view2131689801 = null;
    view2131689787.setOnClickListener(null);
    view2131689787 = null;
  }
}
