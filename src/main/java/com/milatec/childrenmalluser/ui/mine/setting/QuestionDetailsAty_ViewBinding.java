/*
 * Binds QuestionDetailsAty's title and content text views from the layout and nulls them on
 * unbind. The lookup fails if either id is missing.
 */
package com.milatec.childrenmalluser.ui.mine.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.milatec.childrenmalluser.R;

public class QuestionDetailsAty_ViewBinding implements Unbinder {
  private QuestionDetailsAty target;

  @UiThread
  public QuestionDetailsAty_ViewBinding(QuestionDetailsAty target) {
    // With only a target given, views are searched under its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuestionDetailsAty_ViewBinding(QuestionDetailsAty target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestionDetailsAty target = this.target;
    // Throws if unbind is called a second time, since target is nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvContent = null;
  }
}
