/*
 * ButterKnife binding for one bank-card list row. It fills the holder's icon, bank-name and
 * card-number views from the row view; MyBankCardAty's adapter runs it once per newly inflated
 * row. unbind clears the three fields.
 */
package com.milatec.childrenmalluser.ui.mine.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.milatec.childrenmalluser.R;

public class MyBankCardAty$BankCardAdt$ViewHolder_ViewBinding implements Unbinder {
  private MyBankCardAty.BankCardAdt.ViewHolder target;

  @UiThread
  public MyBankCardAty$BankCardAdt$ViewHolder_ViewBinding(MyBankCardAty.BankCardAdt.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails if the row layout lacks any of these ids, so the layout and
    // holder have to stay in step.
    target.icIcon = Utils.findRequiredViewAsType(source, R.id.icIcon, "field 'icIcon'", ImageView.class);
    target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tvBankName, "field 'tvBankName'", TextView.class);
    target.tvCardTypeNumber = Utils.findRequiredViewAsType(source, R.id.tvCardTypeNumber, "field 'tvCardTypeNumber'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyBankCardAty.BankCardAdt.ViewHolder target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icIcon = null;
    target.tvBankName = null;
    target.tvCardTypeNumber = null;
  }
}
