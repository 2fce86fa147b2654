/*
 * Binds the one swipe list of a ShopListFavorAty to its vSwipeList field. It looks the view up by
 * id under the given root and throws if the view is missing or is not a SwipeToLoadRecyclerView.
 */
package com.milatec.childrenmalluser.ui.gm.shoplist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.zero.android.common.view.swipetoloadlayout.view.SwipeToLoadRecyclerView;

import com.milatec.childrenmalluser.R;

public class ShopListFavorAty_ViewBinding implements Unbinder {
  private ShopListFavorAty target;

  @UiThread
  public ShopListFavorAty_ViewBinding(ShopListFavorAty target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopListFavorAty_ViewBinding(ShopListFavorAty target, View source) {
    this.target = target;

    target.vSwipeList = Utils.findRequiredViewAsType(source, R.id.shoplist_swipe_list, "field 'vSwipeList'", SwipeToLoadRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopListFavorAty target = this.target;
    // unbind may run only once, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vSwipeList = null;
  }
}
