/*
 * Binds six of the search screen's views into SearchAty's fields and routes clicks on the close
 * icon through a debounced listener to onViewClicked, which finishes the screen. Every lookup is
 * required, so a layout missing any of the six ids throws at bind time. unbind nulls those fields,
 * detaches the close listener, and throws if it runs a second time.
 */
package com.milatec.childrenmalluser.ui.gm.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.zero.android.common.view.flowlayout.TagFlowLayout;
import cn.zero.android.common.view.swipetoloadlayout.view.SwipeToLoadRecyclerView;

import com.milatec.childrenmalluser.R;

public class SearchAty_ViewBinding implements Unbinder {
  private SearchAty target;

  /**
   * Kept only so unbind can detach the close icon's listener.
   */
  private View imgvCloseView;

  @UiThread
  public SearchAty_ViewBinding(SearchAty target) {
    // Searches from the decor view, so the layout must already be set on the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchAty_ViewBinding(final SearchAty target, View source) {
    this.target = target;

    View view;
    // Each field is checked for presence and type; the quoted text names the field in the error.
    target.vSearchHot = Utils.findRequiredViewAsType(source, R.id.taglayout_search_hot, "field 'vSearchHot'", TagFlowLayout.class);
    target.vRecentlylayout = Utils.findRequiredViewAsType(source, R.id.linear_hot_recentlylayout, "field 'vRecentlylayout'", LinearLayout.class);
    target.vSearchLstadata = Utils.findRequiredViewAsType(source, R.id.swipe_search_lstadata, "field 'vSearchLstadata'", SwipeToLoadRecyclerView.class);
    target.vSerchRecentlylayout = Utils.findRequiredViewAsType(source, R.id.linear_serch_recentlylayout, "field 'vSerchRecentlylayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.search_imgv_close, "field 'vImgvClose' and method 'onViewClicked'");
    target.vImgvClose = Utils.castView(view, R.id.search_imgv_close, "field 'vImgvClose'", ImageView.class);
    imgvCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vEdtvSearch = Utils.findRequiredViewAsType(source, R.id.search_edtv_search, "field 'vEdtvSearch'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchAty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks the binding as spent, so a repeated unbind fails before touching
    // any field.
    this.target = null;

    target.vSearchHot = null;
    target.vRecentlylayout = null;
    target.vSearchLstadata = null;
    target.vSerchRecentlylayout = null;
    target.vImgvClose = null;
    target.vEdtvSearch = null;

    // Removing the listener stops a pending click from reaching a screen whose fields are now
    // null.
    imgvCloseView.setOnClickListener(null);
    imgvCloseView = null;
  }
}
