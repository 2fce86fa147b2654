/*
 * Fills the youhouName TextView and the youhouGet FButton of YouHouAdap.ViewHolder from an
 * inflated row, and clears both when unbound.
 */
package com.milatec.childrenmalluser.adapter.gm.business;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.zero.android.common.view.FButton;

import com.milatec.childrenmalluser.R;

public class YouHouAdap$ViewHolder_ViewBinding implements Unbinder {
  private YouHouAdap.ViewHolder target;

  @UiThread
  public YouHouAdap$ViewHolder_ViewBinding(YouHouAdap.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if the id is missing from source or the view
    // has another type.
    target.youhouName = Utils.findRequiredViewAsType(source, R.id.youhou_name, "field 'youhouName'", TextView.class);
    target.youhouGet = Utils.findRequiredViewAsType(source, R.id.youhou_get, "field 'youhouGet'", FButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YouHouAdap.ViewHolder target = this.target;
    // target is nulled right after this check, so calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.youhouName = null;
    target.youhouGet = null;
  }
}
