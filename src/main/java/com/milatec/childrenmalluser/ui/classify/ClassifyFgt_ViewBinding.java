/*
 * Generated binding for ClassifyFgt. The constructor looks up each annotated view in the given
 * root and stores it in the fragment's field. unbind nulls those fields again, and a second unbind
 * call throws.
 */
package com.milatec.childrenmalluser.ui.classify;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.zero.android.common.view.swipetoloadlayout.view.SwipeToLoadRecyclerView;

import com.milatec.childrenmalluser.R;
import com.milatec.childrenmalluser.ui.custom.RecListView;

public class ClassifyFgt_ViewBinding implements Unbinder {
  private ClassifyFgt target;

  @UiThread
  public ClassifyFgt_ViewBinding(ClassifyFgt target, View source) {
    this.target = target;

    target.vSwipeClassifyList = Utils.findRequiredViewAsType(source, R.id.classify_swipe_classifyList, "field 'vSwipeClassifyList'", SwipeToLoadRecyclerView.class);
    target.vSwipeShopList = Utils.findRequiredViewAsType(source, R.id.classify_swipe_shopList, "field 'vSwipeShopList'", RecListView.class);
    target.vLinearTinKao = Utils.findRequiredViewAsType(source, R.id.classify_vlinear_tingkao, "field 'vLinearTinKao'", LinearLayout.class);
    target.vTvTinKaoName = Utils.findRequiredViewAsType(source, R.id.classify_vtv_tingkaoName, "field 'vTvTinKaoName'", TextView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassifyFgt target = this.target;
    // The target is cleared before the fields, so a repeated unbind reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vSwipeClassifyList = null;
    target.vSwipeShopList = null;
    target.vLinearTinKao = null;
    target.vTvTinKaoName = null;
    target.titleBar = null;
  }
}
