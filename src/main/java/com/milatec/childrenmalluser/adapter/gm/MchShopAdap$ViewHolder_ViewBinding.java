/*
 * Binds and releases the four views of a MchShopAdap row holder. The constructor looks up each id
 * in the row view and stores the typed view in the holder field of the same name.
 * findRequiredViewAsType throws when an id is missing or has another view type, naming the field
 * in its message. unbind nulls those fields again.
 */
package com.milatec.childrenmalluser.adapter.gm;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.milatec.childrenmalluser.R;

public class MchShopAdap$ViewHolder_ViewBinding implements Unbinder {
  private MchShopAdap.ViewHolder target;

  @UiThread
  public MchShopAdap$ViewHolder_ViewBinding(MchShopAdap.ViewHolder target, View source) {
    this.target = target;

    target.vImgvHeadImg = Utils.findRequiredViewAsType(source, R.id.shop_imgv_headImg, "field 'vImgvHeadImg'", ImageView.class);
    target.vTvTitle = Utils.findRequiredViewAsType(source, R.id.shop_tv_title, "field 'vTvTitle'", TextView.class);
    target.vTvPrice = Utils.findRequiredViewAsType(source, R.id.shop_tv_price, "field 'vTvPrice'", TextView.class);
    target.vTvOriginalPrice = Utils.findRequiredViewAsType(source, R.id.shop_tv_original_price, "field 'vTvOriginalPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MchShopAdap.ViewHolder target = this.target;
    // A second unbind call throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its own holder reference first, then clears the holder's fields.
    this.target = null;

    target.vImgvHeadImg = null;
    target.vTvTitle = null;
    target.vTvPrice = null;
    target.vTvOriginalPrice = null;
  }
}
