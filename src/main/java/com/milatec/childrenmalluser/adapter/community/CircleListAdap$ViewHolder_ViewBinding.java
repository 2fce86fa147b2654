/*
 * Connects a CircleListAdap.ViewHolder to its views. The constructor looks up the head image and
 * the two text views by id in the row and assigns them to the holder's fields, and each lookup
 * fails if the view is missing or of another type. unbind clears those fields and may run only
 * once: the stored holder is nulled first, so a second call throws IllegalStateException.
 */
package com.milatec.childrenmalluser.adapter.community;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.zero.android.common.view.shapeimageview.CircularImageView;

import com.milatec.childrenmalluser.R;

public class CircleListAdap$ViewHolder_ViewBinding implements Unbinder {
  private CircleListAdap.ViewHolder target;

  @UiThread
  public CircleListAdap$ViewHolder_ViewBinding(CircleListAdap.ViewHolder target, View source) {
    this.target = target;

    target.vImgvHead = Utils.findRequiredViewAsType(source, R.id.imgv_head, "field 'vImgvHead'", CircularImageView.class);
    target.vTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'vTvTitle'", TextView.class);
    target.vTvIntro = Utils.findRequiredViewAsType(source, R.id.tv_intro, "field 'vTvIntro'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CircleListAdap.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vImgvHead = null;
    target.vTvTitle = null;
    target.vTvIntro = null;
  }
}
