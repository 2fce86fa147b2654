/*
 * Assigns ServiceAty's WebView field from a root view and nulls it again in unbind, which throws
 * on a second call.
 */
package com.milatec.childrenmalluser.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.milatec.childrenmalluser.R;

public class ServiceAty_ViewBinding implements Unbinder {
  private ServiceAty target;

  @UiThread
  public ServiceAty_ViewBinding(ServiceAty target) {
    // Uses the window's decor view as the root, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServiceAty_ViewBinding(ServiceAty target, View source) {
    this.target = target;

    // The lookup is required, so a layout without R.id.webView, or with another view type there,
    // throws here.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceAty target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
