/*
 * Binds ChargeAty's account and verification-code inputs. Clicks on the get-code text and on the
 * confirm button both go to one onViewClicked, which must tell them apart by view id. The
 * clickable views are kept so unbind can remove their listeners.
 */
package com.milatec.childrenmalluser.ui.mine.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milatec.childrenmalluser.R;

public class ChargeAty_ViewBinding implements Unbinder {
  private ChargeAty target;

  private View viewTvGetCode;

  private View viewFbtnSure;

  @UiThread
  public ChargeAty_ViewBinding(ChargeAty target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChargeAty_ViewBinding(final ChargeAty target, View source) {
    this.target = target;

    View view;
    target.etxtAccount = Utils.findRequiredViewAsType(source, R.id.etxt_account, "field 'etxtAccount'", EditText.class);
    target.etxtVerify = Utils.findRequiredViewAsType(source, R.id.etxt_verify, "field 'etxtVerify'", EditText.class);
    // tv_get_code is both a field and a click source, so the found view is cast into the field and
    // also kept.
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onViewClicked'");
    target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    viewTvGetCode = view;
    // The debouncing listener drops a click that arrives while a previous one is still being
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The confirm button is only a click source; ChargeAty has no field for it.
    view = Utils.findRequiredView(source, R.id.fbtn_sure, "method 'onViewClicked'");
    viewFbtnSure = view;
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
    ChargeAty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etxtAccount = null;
    target.etxtVerify = null;
    target.tvGetCode = null;

    // Removing the listeners stops the views from calling back into the released screen.
    viewTvGetCode.setOnClickListener(null);
    viewTvGetCode = null;
    viewFbtnSure.setOnClickListener(null);
    viewFbtnSure = null;
  }
}
