/*
 * Wires a CommunityAdap.ViewHolder to its row. The constructor finds the avatar, five text views
 * and the photo grid by id and stores each in the matching holder field; each lookup fails if the
 * view is absent or of another type. unbind nulls the stored holder before clearing the seven
 * fields, so a second call finds no target and throws IllegalStateException.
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
import com.milatec.childrenmalluser.ui.custom.ScrollRecycView;

public class CommunityAdap$ViewHolder_ViewBinding implements Unbinder {
  private CommunityAdap.ViewHolder target;

  @UiThread
  public CommunityAdap$ViewHolder_ViewBinding(CommunityAdap.ViewHolder target, View source) {
    this.target = target;

    // The id here is imgv_Head with a capital H, matching the annotation on the holder field, not
    // the imgv_head used by the board row.
    target.vImgvHead = Utils.findRequiredViewAsType(source, R.id.imgv_Head, "field 'vImgvHead'", CircularImageView.class);
    target.vTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'vTvName'", TextView.class);
    target.vTvEvaluate = Utils.findRequiredViewAsType(source, R.id.tv_evaluate, "field 'vTvEvaluate'", TextView.class);
    target.vTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'vTvTitle'", TextView.class);
    target.vTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'vTvContent'", TextView.class);
    target.vTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'vTvTime'", TextView.class);
    target.vRecvImgs = Utils.findRequiredViewAsType(source, R.id.recv_imgs, "field 'vRecvImgs'", ScrollRecycView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommunityAdap.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first makes a repeated unbind fail fast instead of touching a holder
    // that is already released.
    this.target = null;

    target.vImgvHead = null;
    target.vTvName = null;
    target.vTvEvaluate = null;
    target.vTvTitle = null;
    target.vTvContent = null;
    target.vTvTime = null;
    target.vRecvImgs = null;
  }
}
