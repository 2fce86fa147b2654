/*
 * Binds RegisterForgetSecondAty's title, password and once inputs and submit button, and sends
 * taps on submit and the back icon to target.onViewClicked. The back icon is bound only for its
 * listener and gets no field. unbind nulls the four fields, detaches both listeners, and throws if
 * the binding was already cleared.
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

public class RegisterForgetSecondAty_ViewBinding implements Unbinder {
  private RegisterForgetSecondAty target;

  private View viewFbtnSubmit;

  private View viewIvBack;

  @UiThread
  public RegisterForgetSecondAty_ViewBinding(RegisterForgetSecondAty target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterForgetSecondAty_ViewBinding(final RegisterForgetSecondAty target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etxtPassword = Utils.findRequiredViewAsType(source, R.id.etxt_password, "field 'etxtPassword'", EditText.class);
    // etxtOnce is a required EditText; a layout missing etxt_once, or giving it another view type,
    // makes binding throw.
    target.etxtOnce = Utils.findRequiredViewAsType(source, R.id.etxt_once, "field 'etxtOnce'", EditText.class);
    view = Utils.findRequiredView(source, R.id.fbtn_submit, "field 'fbtnSubmit' and method 'onViewClicked'");
    target.fbtnSubmit = Utils.castView(view, R.id.fbtn_submit, "field 'fbtnSubmit'", FButton.class);
    viewFbtnSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The same onViewClicked receives both submit and back taps, with the tapped view as its
    // argument.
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
    RegisterForgetSecondAty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first means the bindings are cleared at most once.
    this.target = null;

    target.tvTitle = null;
    target.etxtPassword = null;
    target.etxtOnce = null;
    target.fbtnSubmit = null;

    viewFbtnSubmit.setOnClickListener(null);
    viewFbtnSubmit = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
