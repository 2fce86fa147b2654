/*
 * Binds and releases the eleven views of a ShopAdap row holder. The constructor looks up each id
 * in the row view with findRequiredViewAsType, which throws if the id is missing or the view has
 * another type. Each found view goes into the holder field named in the message string. unbind
 * reverses this: it fails if called twice, drops its own holder reference first, then sets every
 * field back to null.
 */
package com.milatec.childrenmalluser.adapter.gm;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.zero.android.common.view.shapeimageview.CircularImageView;

import com.milatec.childrenmalluser.R;

public class ShopAdap$ViewHolder_ViewBinding implements Unbinder {
  private ShopAdap.ViewHolder target;

  @UiThread
  public ShopAdap$ViewHolder_ViewBinding(ShopAdap.ViewHolder target, View source) {
    this.target = target;

    target.vImgvHeadImg = Utils.findRequiredViewAsType(source, R.id.shop_imgv_headImg, "field 'vImgvHeadImg'", ImageView.class);
    target.vTvTitle = Utils.findRequiredViewAsType(source, R.id.shop_tv_title, "field 'vTvTitle'", TextView.class);
    target.vTvPrice = Utils.findRequiredViewAsType(source, R.id.shop_tv_price, "field 'vTvPrice'", TextView.class);
    target.vTvOriginalPrice = Utils.findRequiredViewAsType(source, R.id.shop_tv_original_price, "field 'vTvOriginalPrice'", TextView.class);
    target.vTvSelfSupport = Utils.findRequiredViewAsType(source, R.id.shop_tv_selfSupport, "field 'vTvSelfSupport'", TextView.class);
    target.vTvNumber = Utils.findRequiredViewAsType(source, R.id.shop_tv_number, "field 'vTvNumber'", TextView.class);
    // Only vImgvCart is filled here. The holder's separate vImagvCart field is assigned by the
    // holder itself and is never touched by this class.
    target.vImgvCart = Utils.findRequiredViewAsType(source, R.id.shop_imgv_cart, "field 'vImgvCart'", ImageView.class);
    // The merchant head is cast to CircularImageView, so the view under shop_imgv_mchHead must be
    // of that class or binding throws.
    target.vImgvMchHead = Utils.findRequiredViewAsType(source, R.id.shop_imgv_mchHead, "field 'vImgvMchHead'", CircularImageView.class);
    target.vTvMchTitle = Utils.findRequiredViewAsType(source, R.id.shop_tv_mchTitle, "field 'vTvMchTitle'", TextView.class);
    target.vTvDistance = Utils.findRequiredViewAsType(source, R.id.shop_tv_distance, "field 'vTvDistance'", TextView.class);
    target.mchLayout = Utils.findRequiredViewAsType(source, R.id.mch_layout, "field 'mchLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopAdap.ViewHolder target = this.target;
    // A second unbind call throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vImgvHeadImg = null;
    target.vTvTitle = null;
    target.vTvPrice = null;
    target.vTvOriginalPrice = null;
    target.vTvSelfSupport = null;
    target.vTvNumber = null;
    target.vImgvCart = null;
    target.vImgvMchHead = null;
    target.vTvMchTitle = null;
    target.vTvDistance = null;
    target.mchLayout = null;
  }
}
