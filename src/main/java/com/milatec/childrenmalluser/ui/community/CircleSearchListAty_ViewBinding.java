/*
 * Binds CircleSearchListAty's title bar, close icon, search box, circle list and empty-state text,
 * and routes taps on the close icon to target.onViewClicked. The one-argument constructor searches
 * the window's decor view, so the content view must already be set. unbind nulls all five fields
 * and refuses to run a second time.
 */
package com.milatec.childrenmalluser.ui.community;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.zero.android.common.view.swipetoloadlayout.view.SwipeToLoadRecyclerView;

import com.milatec.childrenmalluser.R;

public class CircleSearchListAty_ViewBinding implements Unbinder {
  private CircleSearchListAty target;

  /**
   * The raw close-icon view held by this binding, alongside the typed vImgvClose field on the
   * target.
   */
  private View imgvCloseView;

  @UiThread
  public CircleSearchListAty_ViewBinding(CircleSearchListAty target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CircleSearchListAty_ViewBinding(final CircleSearchListAty target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.search_imgv_close, "field 'vImgvClose' and method 'onViewClicked'");
    // Looked up once as a plain View, so the same instance gets both the typed field and the
    // listener.
    target.vImgvClose = Utils.castView(view, R.id.search_imgv_close, "field 'vImgvClose'", ImageView.class);
    imgvCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Debounced: a second tap that arrives before the first has been handled does not reach
        // the handler.
        target.onViewClicked(p0);
      }
    });
    target.vEdtvSearch = Utils.findRequiredViewAsType(source, R.id.search_edtv_search, "field 'vEdtvSearch'", EditText.class);
    target.vSwipeCircleList = Utils.findRequiredViewAsType(source, R.id.swipe_CircleList, "field 'vSwipeCircleList'", SwipeToLoadRecyclerView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CircleSearchListAty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.vImgvClose = null;
    target.vEdtvSearch = null;
    target.vSwipeCircleList = null;
    target.empty = null;
  }
}
