/*
 * Connects IndexFgt's annotated fields to the views in its inflated layout and sends clicks on
 * four of them to IndexFgt.onViewClicked. The constructor looks up each id in the source view and
 * casts it to the field's type. For the address, search and two section-title views it also keeps
 * the view and sets a click listener. unbind reverses this by clearing the target's fields,
 * removing the four listeners and dropping the stored views.
 */
package com.milatec.childrenmalluser.ui.index;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.zero.android.common.view.banner.ConvenientBanner;
import cn.zero.android.common.view.navigation.FlipNavigationView;

import com.milatec.childrenmalluser.R;
import com.milatec.childrenmalluser.ui.custom.ScrollRecycView;

public class IndexFgt_ViewBinding implements Unbinder {
  /**
   * Stays non-null until unbind runs; unbind uses it to detect a second call.
   */
  private IndexFgt target;

  /**
   * The four clickable views are stored so that unbind can remove their listeners.
   */
  private View tvAddressView;
  private View imgvSearchView;
  private View tvYhzqView;
  private View tvXpzqView;

  @UiThread
  public IndexFgt_ViewBinding(final IndexFgt target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method, and ButterKnife uses it in the error
    // raised when the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.index_tv_address, "field 'vTvAddress' and method 'onViewClicked'");
    target.vTvAddress = Utils.castView(view, R.id.index_tv_address, "field 'vTvAddress'", TextView.class);
    tvAddressView = view;
    // ButterKnife's debouncing listener drops a click that follows another too quickly, then
    // passes the clicked view to onViewClicked, which chooses its case by the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.index_imgv_search, "field 'vImgvSearch' and method 'onViewClicked'");
    target.vImgvSearch = Utils.castView(view, R.id.index_imgv_search, "field 'vImgvSearch'", ImageView.class);
    imgvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler use findRequiredViewAsType, which combines the lookup and the
    // cast in one call.
    target.vCBannerBanner = Utils.findRequiredViewAsType(source, R.id.index_cBanner_Banner, "field 'vCBannerBanner'", ConvenientBanner.class);
    target.vFNavViewNavigation = Utils.findRequiredViewAsType(source, R.id.index_fNavView_Navigation, "field 'vFNavViewNavigation'", FlipNavigationView.class);
    view = Utils.findRequiredView(source, R.id.index_tv_yhzq, "field 'vTvYhzq' and method 'onViewClicked'");
    target.vTvYhzq = Utils.castView(view, R.id.index_tv_yhzq, "field 'vTvYhzq'", TextView.class);
    tvYhzqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vRecvYhzq = Utils.findRequiredViewAsType(source, R.id.index_recv_yhzq, "field 'vRecvYhzq'", ScrollRecycView.class);
    view = Utils.findRequiredView(source, R.id.index_tv_xpzq, "field 'vTvXpzq' and method 'onViewClicked'");
    target.vTvXpzq = Utils.castView(view, R.id.index_tv_xpzq, "field 'vTvXpzq'", TextView.class);
    tvXpzqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vRecvXpzq = Utils.findRequiredViewAsType(source, R.id.index_recv_xpzq, "field 'vRecvXpzq'", ScrollRecycView.class);
    target.vRecvTjdp = Utils.findRequiredViewAsType(source, R.id.index_recv_tjdp, "field 'vRecvTjdp'", ScrollRecycView.class);
    target.vRecvSection = Utils.findRequiredViewAsType(source, R.id.index_recv_section, "field 'vRecvSection'", ScrollRecycView.class);
    target.imgvSection = Utils.findRequiredViewAsType(source, R.id.index_imgv_section, "field 'imgvSection'", ImageView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IndexFgt target = this.target;
    // Bindings can be cleared only once; target is set to null right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's fields lets the destroyed view hierarchy be released while the
    // fragment itself lives on.
    target.vTvAddress = null;
    target.vImgvSearch = null;
    target.vCBannerBanner = null;
    target.vFNavViewNavigation = null;
    target.vTvYhzq = null;
    target.vRecvYhzq = null;
    target.vTvXpzq = null;
    target.vRecvXpzq = null;
    target.vRecvTjdp = null;
    target.vRecvSection = null;
    target.imgvSection = null;
    target.titleBar = null;

    // Each listener holds a reference to the fragment, so it is removed before the stored view
    // reference is dropped.
    tvAddressView.setOnClickListener(null);
    tvAddressView = null;
    imgvSearchView.setOnClickListener(null);
    imgvSearchView = null;
    tvYhzqView.setOnClickListener(null);
    tvYhzqView = null;
    tvXpzqView.setOnClickListener(null);
    tvXpzqView = null;
  }
}
