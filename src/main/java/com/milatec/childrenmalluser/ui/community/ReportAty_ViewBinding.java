/*
 * Binds ReportAty's report text field: the constructor finds edtv_report inside the given root
 * view and stores it on the activity, and unbind sets that field and its own target reference back
 * to null.
 */
package com.milatec.childrenmalluser.ui.community;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.milatec.childrenmalluser.R;

public class ReportAty_ViewBinding implements Unbinder {
  private ReportAty target;

  @UiThread
  public ReportAty_ViewBinding(ReportAty target) {
    // With no root given, the search starts at the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReportAty_ViewBinding(ReportAty target, View source) {
    this.target = target;

    // A required lookup: a missing view or one of another type throws here instead of leaving the
    // field null.
    target.vEdtvReport = Utils.findRequiredViewAsType(source, R.id.edtv_report, "field 'vEdtvReport'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportAty target = this.target;
    // A second unbind call throws, because the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vEdtvReport = null;
  }
}
