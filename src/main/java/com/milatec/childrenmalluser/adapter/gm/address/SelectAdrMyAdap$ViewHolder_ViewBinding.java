/*
 * Connects the three TextView fields of SelectAdrMyAdap.ViewHolder to views in an inflated row,
 * and later detaches them. The constructor fills each field from source by id, and unbind drops
 * the holder reference and nulls those fields.
 */
package com.milatec.childrenmalluser.adapter.gm.address;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.milatec.childrenmalluser.R;

public class SelectAdrMyAdap$ViewHolder_ViewBinding implements Unbinder {
  private SelectAdrMyAdap.ViewHolder target;

  @UiThread
  public SelectAdrMyAdap$ViewHolder_ViewBinding(SelectAdrMyAdap.ViewHolder target, View source) {
    this.target = target;

    // A missing id, or a view that is not a TextView, makes the lookup throw with the quoted field
    // name in the message.
    target.addressName = Utils.findRequiredViewAsType(source, R.id.address_name, "field 'addressName'", TextView.class);
    target.addressPhone = Utils.findRequiredViewAsType(source, R.id.address_phone, "field 'addressPhone'", TextView.class);
    target.addressAddress = Utils.findRequiredViewAsType(source, R.id.address_address, "field 'addressAddress'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectAdrMyAdap.ViewHolder target = this.target;
    // target is cleared before the fields are nulled, so a second call to unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addressName = null;
    target.addressPhone = null;
    target.addressAddress = null;
  }
}
