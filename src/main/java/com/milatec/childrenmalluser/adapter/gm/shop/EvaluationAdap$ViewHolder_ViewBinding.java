/*
 * Butter Knife binding for EvaluationAdap.ViewHolder. The constructor looks up five views in a row
 * and writes them into the holder's package-private fields. unbind nulls those fields and may run
 * only once.
 */
package com.milatec.childrenmalluser.adapter.gm.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.zero.android.common.view.shapeimageview.CircularImageView;

import com.milatec.childrenmalluser.R;

public class EvaluationAdap$ViewHolder_ViewBinding implements Unbinder {
  private EvaluationAdap.ViewHolder target;

  @UiThread
  public EvaluationAdap$ViewHolder_ViewBinding(EvaluationAdap.ViewHolder target, View source) {
    // Kept so unbind can clear the same holder later.
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type. The quoted
    // string names the field in that error message.
    target.vImgvHead = Utils.findRequiredViewAsType(source, R.id.evaluation_imgv_head, "field 'vImgvHead'", CircularImageView.class);
    target.vTvNume = Utils.findRequiredViewAsType(source, R.id.evaluation_tv_nume, "field 'vTvNume'", TextView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", RatingBar.class);
    target.vTvContent = Utils.findRequiredViewAsType(source, R.id.evaluation_tv_content, "field 'vTvContent'", TextView.class);
    target.vTvTime = Utils.findRequiredViewAsType(source, R.id.evaluation_tv_time, "field 'vTvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EvaluationAdap.ViewHolder target = this.target;
    // A second unbind call fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vImgvHead = null;
    target.vTvNume = null;
    target.ratingBar = null;
    target.vTvContent = null;
    target.vTvTime = null;
  }
}
