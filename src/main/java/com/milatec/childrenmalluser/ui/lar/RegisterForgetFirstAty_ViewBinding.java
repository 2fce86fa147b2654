/*
 * Binds RegisterForgetFirstAty's title, get-code text, phone and password inputs and next button,
 * and sends taps on get-code, next and the back icon to target.onViewClicked. The back icon has a
 * listener but no field on the target, so only this binding keeps a reference to it. unbind nulls
 * the five fields, detaches all three listeners, and throws if called a second time.
 */
package com.milatec.childrenmalluser.ui.lar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.zero.android.common.view.FButton;

import com.milatec.childrenmalluser.R;

public class RegisterForgetFirstAty_ViewBinding implements Unbinder {
  private RegisterForgetFirstAty target;

  /**
   * Each of these three view fields exists only so unbind can remove that view's listener.
   */
  private View viewTvGetCode;

  private View viewFbtnNext;

  private View viewIvBack;

  @UiThread
  public RegisterForgetFirstAty_ViewBinding(RegisterForgetFirstAty target) {
    // Searches from the window decor view, so the content layout must already contain every
    // required id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterForgetFirstAty_ViewBinding(final RegisterForgetFirstAty target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onViewClicked'");
    target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    viewTvGetCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etxtPhone = Utils.findRequiredViewAsType(source, R.id.etxt_phone, "field 'etxtPhone'", EditText.class);
    target.etxtPassword = Utils.findRequiredViewAsType(source, R.id.etxt_password, "field 'etxtPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.fbtn_next, "field 'fbtnNext' and method 'onViewClicked'");
    target.fbtnNext = Utils.castView(view, R.id.fbtn_next, "field 'fbtnNext'", FButton.class);
    viewFbtnNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Looked up as a required view even though no field receives it, so a layout without iv_back
    // fails to bind.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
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
    RegisterForgetFirstAty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvGetCode = null;
    target.etxtPhone = null;
    target.etxtPassword = null;
    target.fbtnNext = null;

    viewTvGetCode.setOnClickListener(null);
    viewTvGetCode = null;
    viewFbtnNext.setOnClickListener(null);
    viewFbtnNext = null;
    // Removing this listener also drops the reference the back icon holds to the target.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
