/*
 * Connects IssuePostAty's four @BindView fields to views found under a root view. Clicks on the
 * board label and the body field go to onViewClicked through DebouncingOnClickListener, which
 * drops rapid repeat clicks. The one-argument constructor uses the activity window's decor view as
 * that root. unbind() reverses all of it: it nulls the fields, removes both click listeners and
 * clears its own target, so a second call throws IllegalStateException.
 */
package com.milatec.childrenmalluser.ui.community;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milatec.childrenmalluser.R;
import com.milatec.childrenmalluser.ui.custom.ScrollRecycView;

public class IssuePostAty_ViewBinding implements Unbinder {
  private IssuePostAty target;

  /**
   * Kept so that unbind() can remove the listener from this same view.
   */
  private View vTvSelectpladeView;

  private View vTvSelectplade1View;

  @UiThread
  public IssuePostAty_ViewBinding(IssuePostAty target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IssuePostAty_ViewBinding(final IssuePostAty target, View source) {
    this.target = target;

    View view;
    target.vRecvSelectImg = Utils.findRequiredViewAsType(source, R.id.vRecv_selectImg, "field 'vRecvSelectImg'", ScrollRecycView.class);
    // findRequiredView throws if the id is missing, and this description string goes into that
    // error message.
    view = Utils.findRequiredView(source, R.id.vTvSelectplade, "field 'vTvSelectplade' and method 'onViewClicked'");
    target.vTvSelectplade = Utils.castView(view, R.id.vTvSelectplade, "field 'vTvSelectplade'", TextView.class);
    vTvSelectpladeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.vTvSelectplade1, "field 'vTvSelectplade1' and method 'onViewClicked'");
    target.vTvSelectplade1 = Utils.castView(view, R.id.vTvSelectplade1, "field 'vTvSelectplade1'", EditText.class);
    vTvSelectplade1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vEdtvTitle = Utils.findRequiredViewAsType(source, R.id.edtv_title, "field 'vEdtvTitle'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IssuePostAty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vRecvSelectImg = null;
    target.vTvSelectplade = null;
    target.vTvSelectplade1 = null;
    target.vEdtvTitle = null;

    // Listeners are removed through the stored views because the target's fields were already
    // nulled above.
    vTvSelectpladeView.setOnClickListener(null);
    vTvSelectpladeView = null;
    vTvSelectplade1View.setOnClickListener(null);
    vTvSelectplade1View = null;
  }
}
