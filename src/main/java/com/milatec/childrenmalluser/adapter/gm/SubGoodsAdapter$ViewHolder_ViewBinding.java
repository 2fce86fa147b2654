/*
 * Connects the views of a SubGoodsAdapter.ViewHolder to their layout ids and clears them again
 * under the ButterKnife Unbinder contract. The constructor finds each required view by id inside
 * the given source view, casts it to the field's type and stores it in the holder. unbind later
 * sets the same fields back to null. The binding keeps a reference to the holder until unbind is
 * called, and a second call to unbind throws.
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

import com.milatec.childrenmalluser.R;

public class SubGoodsAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder until unbind. It is null afterwards, and unbind uses that null as the sign
   * that the views were already cleared.
   */
  private SubGoodsAdapter.ViewHolder target;

  @UiThread
  public SubGoodsAdapter$ViewHolder_ViewBinding(SubGoodsAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the source view has no view with that id, or if the view found is of
    // another type. The quoted field name is used in that error message.
    target.vCartImage = Utils.findRequiredViewAsType(source, R.id.listitem_cart_image, "field 'vCartImage'", ImageView.class);
    target.vCartName = Utils.findRequiredViewAsType(source, R.id.listitem_cart_name, "field 'vCartName'", TextView.class);
    target.vCartSpec = Utils.findRequiredViewAsType(source, R.id.listitem_cart_spec, "field 'vCartSpec'", TextView.class);
    target.vCartPrice = Utils.findRequiredViewAsType(source, R.id.listitem_cart_price, "field 'vCartPrice'", TextView.class);
    target.vTvNumber = Utils.findRequiredViewAsType(source, R.id.popu_tv_number, "field 'vTvNumber'", TextView.class);
    target.tv_number = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tv_number'", TextView.class);
    target.vTvIntergral = Utils.findRequiredViewAsType(source, R.id.vtv_intergral, "field 'vTvIntergral'", TextView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubGoodsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means only the first call gets through: a repeat call
    // meets the null check above and throws.
    this.target = null;

    target.vCartImage = null;
    target.vCartName = null;
    target.vCartSpec = null;
    target.vCartPrice = null;
    target.vTvNumber = null;
    target.tv_number = null;
    target.vTvIntergral = null;
    target.layout = null;
  }
}
