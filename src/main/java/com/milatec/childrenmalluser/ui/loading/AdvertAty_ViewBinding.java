/*
 * ButterKnife Unbinder for AdvertAty. It finds the advert image in a view tree (by default the
 * window's decor view) and assigns it to the activity's field. unbind clears that field and may
 * run only once.
 */
package com.milatec.childrenmalluser.ui.loading;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.milatec.childrenmalluser.R;

public class AdvertAty_ViewBinding implements Unbinder {
  private AdvertAty target;

  @UiThread
  public AdvertAty_ViewBinding(AdvertAty target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdvertAty_ViewBinding(AdvertAty target, View source) {
    this.target = target;

    // The lookup throws if advert_image is missing or is not an ImageView, and the quoted field
    // name goes into the error message.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.advert_image, "field \'imageView\'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdvertAty target = this.target;
    // target is nulled on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
  }
}
