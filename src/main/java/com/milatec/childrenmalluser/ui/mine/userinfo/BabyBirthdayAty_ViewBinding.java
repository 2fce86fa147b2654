/*
 * Binds BabyBirthdayAty's sex radio buttons and group, sex text, nickname input and three
 * date-part texts. Clicks on year, month and day go to one onViewClicked, which must branch on the
 * view id. The three clickable views are also kept separately so unbind can detach their
 * listeners. Binding throws if any required id is missing from the layout.
 */
package com.milatec.childrenmalluser.ui.mine.userinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.zero.android.common.view.autolayout.AutoRadioGroup;

import com.milatec.childrenmalluser.R;

public class BabyBirthdayAty_ViewBinding implements Unbinder {
  private BabyBirthdayAty target;

  private View viewTvYear;

  private View viewTvMonth;

  private View viewTvDay;

  @UiThread
  public BabyBirthdayAty_ViewBinding(BabyBirthdayAty target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BabyBirthdayAty_ViewBinding(final BabyBirthdayAty target, View source) {
    this.target = target;

    View view;
    // Plain fields with no listeners; unbind only nulls them.
    target.radioButton1 = Utils.findRequiredViewAsType(source, R.id.radioButton1, "field 'radioButton1'", RadioButton.class);
    target.radioButton2 = Utils.findRequiredViewAsType(source, R.id.radioButton2, "field 'radioButton2'", RadioButton.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", AutoRadioGroup.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    target.etxtNickname = Utils.findRequiredViewAsType(source, R.id.etxt_nickname, "field 'etxtNickname'", EditText.class);
    // Year, month and day follow the same steps: look up the view, cast it into the field, keep
    // it, and attach a debounced listener.
    view = Utils.findRequiredView(source, R.id.tv_year, "field 'tvYear' and method 'onViewClicked'");
    target.tvYear = Utils.castView(view, R.id.tv_year, "field 'tvYear'", TextView.class);
    viewTvYear = view;
    // Debouncing drops clicks that arrive while the previous one is still being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_month, "field 'tvMonth' and method 'onViewClicked'");
    target.tvMonth = Utils.castView(view, R.id.tv_month, "field 'tvMonth'", TextView.class);
    viewTvMonth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_day, "field 'tvDay' and method 'onViewClicked'");
    target.tvDay = Utils.castView(view, R.id.tv_day, "field 'tvDay'", TextView.class);
    viewTvDay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BabyBirthdayAty target = this.target;
    // Unbinding twice throws, because target is nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.radioButton1 = null;
    target.radioButton2 = null;
    target.radioGroup = null;
    target.tvSex = null;
    target.etxtNickname = null;
    target.tvYear = null;
    target.tvMonth = null;
    target.tvDay = null;

    // Listeners are detached before the views are dropped, so late clicks cannot reach a released
    // screen.
    viewTvYear.setOnClickListener(null);
    viewTvYear = null;
    viewTvMonth.setOnClickListener(null);
    viewTvMonth = null;
    viewTvDay.setOnClickListener(null);
    viewTvDay = null;
  }
}
