/*
 * Wires the views of one cart goods row into a CartGoodsAdapter.ViewHolder by id and clears them
 * again on unbind. The constructor must run before the holder touches any of these fields. unbind
 * may run only once, and afterwards the listed fields are null.
 */
package com.milatec.childrenmalluser.adapter.cart;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.milatec.childrenmalluser.R;

public class CartGoodsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CartGoodsAdapter.ViewHolder target;

  @UiThread
  public CartGoodsAdapter$ViewHolder_ViewBinding(CartGoodsAdapter.ViewHolder target,
      View source) {
    // Keeping the target lets unbind reach the same holder later.
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent from the inflated row or the view
    // has a different type. The layout and the holder's fields must therefore stay in step.
    target.vCartSelect = Utils.findRequiredViewAsType(source, R.id.listitem_cart_select, "field 'vCartSelect'", AppCompatImageView.class);
    target.vCartImage = Utils.findRequiredViewAsType(source, R.id.listitem_cart_image, "field 'vCartImage'", ImageView.class);
    target.vCartName = Utils.findRequiredViewAsType(source, R.id.listitem_cart_name, "field 'vCartName'", TextView.class);
    target.vCartSpec = Utils.findRequiredViewAsType(source, R.id.listitem_cart_spec, "field 'vCartSpec'", TextView.class);
    target.vCartPrice = Utils.findRequiredViewAsType(source, R.id.listitem_cart_price, "field 'vCartPrice'", TextView.class);
    target.vTvMinus = Utils.findRequiredViewAsType(source, R.id.popu_tv_minus, "field 'vTvMinus'", TextView.class);
    target.vTvNumber = Utils.findRequiredViewAsType(source, R.id.popu_tv_number, "field 'vTvNumber'", TextView.class);
    target.vTvAdd = Utils.findRequiredViewAsType(source, R.id.popu_tv_add, "field 'vTvAdd'", TextView.class);
    target.vTvShowNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'vTvShowNum'", TextView.class);
    target.vTvLose = Utils.findRequiredViewAsType(source, R.id.tv_lose, "field 'vTvLose'", TextView.class);
    target.vlinearNumber = Utils.findRequiredViewAsType(source, R.id.linear_number_layout, "field 'vlinearNumber'", LinearLayout.class);
    target.vlinearLoseLayout = Utils.findRequiredViewAsType(source, R.id.vlinear_loseLayout, "field 'vlinearLoseLayout'", LinearLayout.class);
    target.vlinearPriceLayout = Utils.findRequiredViewAsType(source, R.id.vlinear_PriceLayout, "field 'vlinearPriceLayout'", LinearLayout.class);
    // The field named layout is the row body that the adapter uses to open the detail screen.
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
    target.vImageLoseDelect = Utils.findRequiredViewAsType(source, R.id.vImage_loseDelect, "field 'vImageLoseDelect'", ImageView.class);
  }

  /**
   * Can run only once per binding; a second call finds the target gone and throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    CartGoodsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so this binding no longer keeps the holder reachable.
    this.target = null;

    // Nulling each view field releases the row's views. Code that reads these fields after unbind
    // sees null.
    target.vCartSelect = null;
    target.vCartImage = null;
    target.vCartName = null;
    target.vCartSpec = null;
    target.vCartPrice = null;
    target.vTvMinus = null;
    target.vTvNumber = null;
    target.vTvAdd = null;
    target.vTvShowNum = null;
    target.vTvLose = null;
    target.vlinearNumber = null;
    target.vlinearLoseLayout = null;
    target.vlinearPriceLayout = null;
    target.layout = null;
    target.vImageLoseDelect = null;
  }
}
