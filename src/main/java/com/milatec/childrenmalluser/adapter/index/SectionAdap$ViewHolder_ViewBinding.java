/*
 * Butter Knife binding for SectionAdap.ViewHolder. The constructor looks up the four section image
 * views and assigns them to the holder. unbind nulls them and may be called only once.
 */
package com.milatec.childrenmalluser.adapter.index;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.milatec.childrenmalluser.R;

public class SectionAdap$ViewHolder_ViewBinding implements Unbinder {
  private SectionAdap.ViewHolder target;

  @UiThread
  public SectionAdap$ViewHolder_ViewBinding(SectionAdap.ViewHolder target, View source) {
    // Kept so unbind can clear this holder's fields.
    this.target = target;

    // Throws if a section_igv id is missing or is not an ImageView. The quoted string names the
    // field in the error.
    target.sectionIgv1 = Utils.findRequiredViewAsType(source, R.id.section_igv_1, "field 'sectionIgv1'", ImageView.class);
    target.sectionIgv2 = Utils.findRequiredViewAsType(source, R.id.section_igv_2, "field 'sectionIgv2'", ImageView.class);
    target.sectionIgv3 = Utils.findRequiredViewAsType(source, R.id.section_igv_3, "field 'sectionIgv3'", ImageView.class);
    target.sectionIgv4 = Utils.findRequiredViewAsType(source, R.id.section_igv_4, "field 'sectionIgv4'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SectionAdap.ViewHolder target = this.target;
    // A repeated unbind fails fast, since target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sectionIgv1 = null;
    target.sectionIgv2 = null;
    target.sectionIgv3 = null;
    target.sectionIgv4 = null;
  }
}
