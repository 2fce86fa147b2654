/*
 * Connects ChargePasswordAty's three password fields and its confirm button to views found by id,
 * and disconnects them in unbind. The one-argument constructor searches the activity window's
 * decor view. Clicks on the button reach onViewClicked through a debouncing listener.
 */
package com.milatec.childrenmalluser.ui.mine.userinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milatec.childrenmalluser.R;

public class ChargePasswordAty_ViewBinding implements Unbinder {
  private ChargePasswordAty target;

  /**
   * Kept so unbind can remove the click listener.
   */
  private View fbtnSure;

  @UiThread
  public ChargePasswordAty_ViewBinding(ChargePasswordAty target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChargePasswordAty_ViewBinding(final ChargePasswordAty target, View source) {
    this.target = target;

    View view;
    // Required lookups fail with an error naming the field when the view is missing or of the
    // wrong type.
    target.etxtPassword = Utils.findRequiredViewAsType(source, R.id.etxt_password, "field 'etxtPassword'", EditText.class);
    target.etxtNewPassword = Utils.findRequiredViewAsType(source, R.id.etxt_new_password, "field 'etxtNewPassword'", EditText.class);
    target.etxtOnce = Utils.findRequiredViewAsType(source, R.id.etxt_once, "field 'etxtOnce'", EditText.class);
    view = Utils.findRequiredView(source, R.id.fbtn_sure, "method 'onViewClicked'");
    fbtnSure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChargePasswordAty target = this.target;
    // A second call to unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etxtPassword = null;
    target.etxtNewPassword = null;
    target.etxtOnce = null;

    // Removing the listener drops the anonymous listener's reference to the activity.
    fbtnSure.setOnClickListener(null);
    fbtnSure = null;
  }
}
