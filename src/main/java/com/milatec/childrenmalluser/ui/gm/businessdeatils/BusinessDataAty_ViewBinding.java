/*
 * Connects BusinessDataAty's annotated view fields and click methods to the views under a root
 * view, and undoes that in unbind. The constructor finds each required view by id and casts it
 * into the target's field. For each clickable view it also keeps the view in a field of its own
 * and attaches a DebouncingOnClickListener that calls the matching onViewClicked overload. unbind
 * clears the target's view fields and detaches those listeners. It can succeed only once.
 */
package com.milatec.childrenmalluser.ui.gm.businessdeatils;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.zero.android.common.view.shapeimageview.RoundedImageView;

import com.milatec.childrenmalluser.R;

public class BusinessDataAty_ViewBinding implements Unbinder {
  /**
   * Held until unbind. A null value here means the bindings are already cleared.
   */
  private BusinessDataAty target;

  /**
   * The clickable views are kept only so that unbind can remove their listeners.
   */
  private View view2131689695;

  private View view2131689689;

  private View view2131689692;

  private View view2131689693;

  private View view2131689691;

  @UiThread
  public BusinessDataAty_ViewBinding(BusinessDataAty target) {
    // Uses the activity window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BusinessDataAty_ViewBinding(final BusinessDataAty target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not found under source, and the quoted text names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.img, "field 'img' and method 'onViewClicked'");
    target.img = Utils.castView(view, R.id.img, "field 'img'", RoundedImageView.class);
    view2131689695 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // img calls the no-argument onViewClicked. The other clickable views pass the clicked view
        // to the overload that switches on its id.
        target.onViewClicked();
      }
    });
    target.vImgvHead = Utils.findRequiredViewAsType(source, R.id.business_imgv_head, "field 'vImgvHead'", RoundedImageView.class);
    target.vTvName = Utils.findRequiredViewAsType(source, R.id.business_tv_name, "field 'vTvName'", TextView.class);
    target.vTvNumber = Utils.findRequiredViewAsType(source, R.id.business_tv_number, "field 'vTvNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.business_tv_report, "field 'vTvReport' and method 'onViewClicked'");
    target.vTvReport = Utils.castView(view, R.id.business_tv_report, "field 'vTvReport'", TextView.class);
    view2131689689 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vTvGoodsRate = Utils.findRequiredViewAsType(source, R.id.business_tv_goodsRate, "field 'vTvGoodsRate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.business_tv_Address, "field 'vTvAddress' and method 'onViewClicked'");
    target.vTvAddress = Utils.castView(view, R.id.business_tv_Address, "field 'vTvAddress'", TextView.class);
    view2131689692 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.business_tv_tel, "field 'vTvTel' and method 'onViewClicked'");
    target.vTvTel = Utils.castView(view, R.id.business_tv_tel, "field 'vTvTel'", TextView.class);
    view2131689693 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vTvIntro = Utils.findRequiredViewAsType(source, R.id.business_tv_intro, "field 'vTvIntro'", TextView.class);
    // The target has no field for this view, so it is only wired to the click method.
    view = Utils.findRequiredView(source, R.id.business_layout_daohao, "method 'onViewClicked'");
    view2131689691 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BusinessDataAty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target here is what makes a second unbind fail the check above.
    this.target = null;

    target.img = null;
    target.vImgvHead = null;
    target.vTvName = null;
    target.vTvNumber = null;
    target.vTvReport = null;
    target.vTvGoodsRate = null;
    target.vTvAddress = null;
    target.vTvTel = null;
    target.vTvIntro = null;

    // The listeners capture target, so removing them stops the views from keeping the activity
    // reachable.
    view2131689695.setOnClickListener(null);
    view2131689695 = null;
    view2131689689.setOnClickListener(null);
    view2131689689 = null;
    view2131689692.setOnClickListener(null);
    view2131689692 = null;
    view2131689693.setOnClickListener(null);
    view2131689693 = null;
    view2131689691.setOnClickListener(null);
    view2131689691 = null;
  }
}
