/*
 * ButterKnife Unbinder for GuideAty. The constructor finds the banner and the enter button in a
 * view tree (by default the decor view) and keeps the button in view2131689718. It gives the
 * button a debouncing click listener that forwards to GuideAty.onClick. unbind nulls the
 * activity's fields, detaches that listener and throws if called a second time.
 */
package com.milatec.childrenmalluser.ui.loading;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.zero.android.common.view.banner.ConvenientBanner;

import com.milatec.childrenmalluser.R;

public class GuideAty_ViewBinding implements Unbinder {
  private GuideAty target;

  private View view2131689718;

  @UiThread
  public GuideAty_ViewBinding(GuideAty target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuideAty_ViewBinding(final GuideAty target, View source) {
    this.target = target;

    View view;
    target.convenientBanner = Utils.findRequiredViewAsType(source, R.id.guide, "field \'convenientBanner\'", ConvenientBanner.class);
    // The button is first fetched as a plain View because the same view serves both the field cast
    // below and the click listener. The lookup throws if the id is missing.
    view = Utils.findRequiredView(source, R.id.fralayGotoNext, "field \'fralayGotoNext\' and method \'onClick\'");
    target.fralayGotoNext = Utils.castView(view, R.id.fralayGotoNext, "field \'fralayGotoNext\'", FrameLayout.class);
    view2131689718 = view;
    // ButterKnife's debouncing listener drops a click that follows right after another, so a quick
    // double tap does not start MainAty twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GuideAty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.convenientBanner = null;
    target.fralayGotoNext = null;

    // Detaching the listener releases the reference it holds to the activity through target.
    view2131689718.setOnClickListener(null);
    view2131689718 = null;
  }
}
