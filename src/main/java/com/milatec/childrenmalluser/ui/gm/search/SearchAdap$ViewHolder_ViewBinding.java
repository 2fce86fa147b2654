/*
 * Binds the one text view of a search-history row to SearchAdap.ViewHolder.vTvName and clears it
 * again on unbind; the lookup throws if the row layout lacks tv_areaselect_name, and a second
 * unbind throws because target is already null.
 */
package com.milatec.childrenmalluser.ui.gm.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.milatec.childrenmalluser.R;

public class SearchAdap$ViewHolder_ViewBinding implements Unbinder {
  private SearchAdap.ViewHolder target;

  @UiThread
  public SearchAdap$ViewHolder_ViewBinding(SearchAdap.ViewHolder target, View source) {
    this.target = target;

    target.vTvName = Utils.findRequiredViewAsType(source, R.id.tv_areaselect_name, "field 'vTvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchAdap.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vTvName = null;
  }
}
