/*
 * ButterKnife binding for AddBankCardAty. It finds the form's three inputs and the bank-type label
 * by id and sends clicks on the confirm button to onViewClicked through a debouncing listener,
 * which drops rapid repeat taps. unbind nulls those fields and detaches the listener.
 */
package com.milatec.childrenmalluser.ui.mine.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milatec.childrenmalluser.R;

public class AddBankCardAty_ViewBinding implements Unbinder {
  private AddBankCardAty target;

  private View fbtnSureView;

  @UiThread
  public AddBankCardAty_ViewBinding(AddBankCardAty target) {
    // Without an explicit source view, lookups run against the activity's window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddBankCardAty_ViewBinding(final AddBankCardAty target, View source) {
    this.target = target;

    View view;
    target.etxtBankUser = Utils.findRequiredViewAsType(source, R.id.etxtBankUser, "field 'etxtBankUser'", EditText.class);
    target.etxtBankNum = Utils.findRequiredViewAsType(source, R.id.etxtBankNum, "field 'etxtBankNum'", EditText.class);
    target.etxtPhone = Utils.findRequiredViewAsType(source, R.id.etxtPhone, "field 'etxtPhone'", EditText.class);
    target.tvBankType = Utils.findRequiredViewAsType(source, R.id.tvBankType, "field 'tvBankType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fbtnSure, "method 'onViewClicked'");
    // The button is kept so that unbind can detach its listener.
    fbtnSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddBankCardAty target = this.target;
    // Calling unbind a second time throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etxtBankUser = null;
    target.etxtBankNum = null;
    target.etxtPhone = null;
    target.tvBankType = null;

    fbtnSureView.setOnClickListener(null);
    fbtnSureView = null;
  }
}
