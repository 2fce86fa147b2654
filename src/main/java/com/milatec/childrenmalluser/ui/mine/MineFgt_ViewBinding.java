/*
 * Connects MineFgt's view fields and click handlers to a root view, and later disconnects them.
 * The constructor looks up each id under source and stores eleven views into MineFgt fields. It
 * also attaches debounced click listeners to seventeen views: three forward to target.onClicked
 * and fourteen to target.onViewClicked, each passing the clicked view. Every view given a listener
 * is also kept in a private field so unbind can detach it. unbind then clears all target fields
 * and refuses a second call.
 */
package com.milatec.childrenmalluser.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milatec.childrenmalluser.R;

public class MineFgt_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses it to detect a repeated call.
   */
  private MineFgt target;

  /**
   * Each view* field below keeps a view that got a click listener, only so that unbind can remove
   * that listener.
   */
  private View viewIvSetting;

  private View viewTvNickname;

  private View viewFralayHeader;

  private View viewTvInteger;

  private View viewTvAddress;

  private View viewTvCoupon;

  private View viewLinlayCollect;

  private View viewLinlayArticle;

  private View viewLinlayBrowseRecord;

  private View viewLinlayMyOrder;

  private View viewFralayPay;

  private View viewFralayDelver;

  private View viewFralayReceipt;

  private View viewFralayRecharge;

  private View viewFralayRefund;

  private View viewTvAccount;

  private View viewTvServier;

  /**
   * Must run on the UI thread, and source must contain every id below, since each lookup is
   * required.
   */
  @UiThread
  public MineFgt_ViewBinding(final MineFgt target, View source) {
    this.target = target;

    View view;
    // If iv_setting is missing, findRequiredView throws with this description in its message;
    // castView fails the same way if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_setting, "field 'ivSetting' and method 'onClicked'");
    target.ivSetting = Utils.castView(view, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
    viewIvSetting = view;
    // DebouncingOnClickListener drops a click that follows another too quickly, then forwards the
    // clicked view so onClicked can tell the settings icon, nickname and header apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    // The header image is bound as a field only and gets no listener.
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_nickname, "field 'tvNickname' and method 'onClicked'");
    // The nickname view is both stored in a field and made clickable, like the settings icon.
    target.tvNickname = Utils.castView(view, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    viewTvNickname = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    // These eight text views are only assigned; none of them receives a click listener here.
    target.tvCollect = Utils.findRequiredViewAsType(source, R.id.tv_collect, "field 'tvCollect'", TextView.class);
    target.tvArticle = Utils.findRequiredViewAsType(source, R.id.tv_article, "field 'tvArticle'", TextView.class);
    target.tvRecord = Utils.findRequiredViewAsType(source, R.id.tv_record, "field 'tvRecord'", TextView.class);
    target.tvPay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tvPay'", TextView.class);
    target.tvDelver = Utils.findRequiredViewAsType(source, R.id.tv_delver, "field 'tvDelver'", TextView.class);
    target.tvReceipt = Utils.findRequiredViewAsType(source, R.id.tv_receipt, "field 'tvReceipt'", TextView.class);
    target.tvRecharge = Utils.findRequiredViewAsType(source, R.id.tv_recharge, "field 'tvRecharge'", TextView.class);
    target.tvRefund = Utils.findRequiredViewAsType(source, R.id.tv_refund, "field 'tvRefund'", TextView.class);
    // The header frame has no field on the target; it is looked up only to route its clicks to
    // onClicked.
    view = Utils.findRequiredView(source, R.id.fralay_header, "method 'onClicked'");
    viewFralayHeader = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    // From here on, every clickable view forwards to onViewClicked instead, fourteen in all, each
    // passing itself as p0.
    view = Utils.findRequiredView(source, R.id.tv_integer, "method 'onViewClicked'");
    viewTvInteger = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_address, "method 'onViewClicked'");
    viewTvAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_coupon, "method 'onViewClicked'");
    viewTvCoupon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linlay_collect, "method 'onViewClicked'");
    viewLinlayCollect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linlay_article, "method 'onViewClicked'");
    viewLinlayArticle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linlay_browse_record, "method 'onViewClicked'");
    viewLinlayBrowseRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Each remaining block follows the same pattern: a required lookup, keeping the view for
    // unbind, and attaching a debounced forwarder.
    view = Utils.findRequiredView(source, R.id.linlay_my_order, "method 'onViewClicked'");
    viewLinlayMyOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fralay_pay, "method 'onViewClicked'");
    viewFralayPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fralay_delver, "method 'onViewClicked'");
    viewFralayDelver = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fralay_receipt, "method 'onViewClicked'");
    viewFralayReceipt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fralay_recharge, "method 'onViewClicked'");
    viewFralayRecharge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fralay_refund, "method 'onViewClicked'");
    viewFralayRefund = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_account, "method 'onViewClicked'");
    viewTvAccount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_servier, "method 'onViewClicked'");
    viewTvServier = view;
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
    MineFgt target = this.target;
    // A second unbind fails with an exception because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so it no longer marks the bindings as live.
    this.target = null;

    // Nulling these fields drops the target's references to its views.
    target.ivSetting = null;
    target.ivHeader = null;
    target.tvNickname = null;
    target.tvCollect = null;
    target.tvArticle = null;
    target.tvRecord = null;
    target.tvPay = null;
    target.tvDelver = null;
    target.tvReceipt = null;
    target.tvRecharge = null;
    target.tvRefund = null;

    // Removing the listeners matters because each anonymous listener captures target, and the
    // views would otherwise keep it reachable.
    viewIvSetting.setOnClickListener(null);
    viewIvSetting = null;
    viewTvNickname.setOnClickListener(null);
    viewTvNickname = null;
    viewFralayHeader.setOnClickListener(null);
    viewFralayHeader = null;
    viewTvInteger.setOnClickListener(null);
    viewTvInteger = null;
    viewTvAddress.setOnClickListener(null);
    viewTvAddress = null;
    viewTvCoupon.setOnClickListener(null);
    viewTvCoupon = null;
    viewLinlayCollect.setOnClickListener(null);
    viewLinlayCollect = null;
    viewLinlayArticle.setOnClickListener(null);
    viewLinlayArticle = null;
    viewLinlayBrowseRecord.setOnClickListener(null);
    viewLinlayBrowseRecord = null;
    viewLinlayMyOrder.setOnClickListener(null);
    viewLinlayMyOrder = null;
    viewFralayPay.setOnClickListener(null);
    viewFralayPay = null;
    viewFralayDelver.setOnClickListener(null);
    viewFralayDelver = null;
    viewFralayReceipt.setOnClickListener(null);
    viewFralayReceipt = null;
    viewFralayRecharge.setOnClickListener(null);
    viewFralayRecharge = null;
    viewFralayRefund.setOnClickListener(null);
    viewFralayRefund = null;
    viewTvAccount.setOnClickListener(null);
    viewTvAccount = null;
    viewTvServier.setOnClickListener(null);
    viewTvServier = null;
  }
}
