/*
 * Binds SettingAty's version text and attaches debounced click listeners to seven entries of the
 * settings layout. Every entry calls the same onViewClicked, which has to branch on the view id.
 * Each clickable view is kept in its own field only so unbind can detach its listener. tvVersion
 * is the only view written into the screen itself.
 */
package com.milatec.childrenmalluser.ui.mine.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milatec.childrenmalluser.R;

public class SettingAty_ViewBinding implements Unbinder {
  private SettingAty target;

  private View viewTvPayPassword;

  private View viewTvQuestion;

  private View viewTvFeedback;

  private View viewTvClear;

  private View viewTvAbout;

  private View viewLinlayVersion;

  private View viewFbtnExit;

  @UiThread
  public SettingAty_ViewBinding(SettingAty target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingAty_ViewBinding(final SettingAty target, View source) {
    this.target = target;

    View view;
    // The only view stored on SettingAty; the rest are click sources only.
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    // A missing id throws during binding, with a message naming the method the view was meant for.
    view = Utils.findRequiredView(source, R.id.tv_pay_password, "method 'onViewClicked'");
    viewTvPayPassword = view;
    // Debouncing drops a second click that arrives before the first has been dispatched.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_question, "method 'onViewClicked'");
    viewTvQuestion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_feedback, "method 'onViewClicked'");
    viewTvFeedback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_clear, "method 'onViewClicked'");
    viewTvClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_about, "method 'onViewClicked'");
    viewTvAbout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The version row is a click source separate from the tvVersion field.
    view = Utils.findRequiredView(source, R.id.linlay_version, "method 'onViewClicked'");
    viewLinlayVersion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fbtn_exit, "method 'onViewClicked'");
    viewFbtnExit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingAty target = this.target;
    // A second unbind throws here, because target was nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvVersion = null;

    // Each listener is removed before its reference is dropped, so the views stop calling a
    // released screen.
    viewTvPayPassword.setOnClickListener(null);
    viewTvPayPassword = null;
    viewTvQuestion.setOnClickListener(null);
    viewTvQuestion = null;
    viewTvFeedback.setOnClickListener(null);
    viewTvFeedback = null;
    viewTvClear.setOnClickListener(null);
    viewTvClear = null;
    viewTvAbout.setOnClickListener(null);
    viewTvAbout = null;
    viewLinlayVersion.setOnClickListener(null);
    viewLinlayVersion = null;
    viewFbtnExit.setOnClickListener(null);
    viewFbtnExit = null;
  }
}
