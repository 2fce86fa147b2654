/*
 * Connects ShopSearchListAty's view fields to views found under a source view, and routes clicks
 * on the three sort rows and the close image to target.onViewClicked. Each lookup requires the
 * view to exist and, where a type is given, to have that type; the quoted field text names the
 * field in the failure message. The four saved View fields let unbind detach their listeners.
 * unbind clears every bound field and may run only once.
 */
package com.milatec.childrenmalluser.ui.gm.shoplists;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.zero.android.common.view.swipetoloadlayout.view.SwipeToLoadRecyclerView;

import com.milatec.childrenmalluser.R;

public class ShopSearchListAty_ViewBinding implements Unbinder {
    private ShopSearchListAty target;
    private View view2131689865;
    private View view2131689868;
    private View view2131689871;
    private View view2131689704;

    @UiThread
    public ShopSearchListAty_ViewBinding(ShopSearchListAty target) {
        // Uses the activity window's decor view as the search root, so the content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShopSearchListAty_ViewBinding(final ShopSearchListAty target, View source) {
        this.target = target;

        View view;
        target.vSwipeList = Utils.findRequiredViewAsType(source, R.id.shoplist_swipe_list, "field 'vSwipeList'", SwipeToLoadRecyclerView.class);
        target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", TextView.class);
        target.vTvDefault = Utils.findRequiredViewAsType(source, R.id.shoplist_tv_default, "field 'vTvDefault'", TextView.class);
        target.VDefault = Utils.findRequiredView(source, R.id.shoplist_v_default, "field 'VDefault'");
        // The default row is both a field and a click source, so it is found once as a plain View,
        // cast for the field and kept for unbind.
        view = Utils.findRequiredView(source, R.id.shoplist_rel_default, "field 'vRelDefault' and method 'onViewClicked'");
        target.vRelDefault = Utils.castView(view, R.id.shoplist_rel_default, "field 'vRelDefault'", RelativeLayout.class);
        view2131689865 = view;
        // The debouncing listener ignores a click that arrives before it has re-enabled itself
        // after the previous click, so a quick double tap runs onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.vTvVolume = Utils.findRequiredViewAsType(source, R.id.shoplist_tv_volume, "field 'vTvVolume'", TextView.class);
        target.Volume = Utils.findRequiredView(source, R.id.shoplist_v_volume, "field 'Volume'");
        target.vImgVolume = Utils.findRequiredViewAsType(source, R.id.shoplist_imgv_amount, "field 'vImgVolume'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.shoplist_rel_volume, "field 'vRelVolume' and method 'onViewClicked'");
        target.vRelVolume = Utils.castView(view, R.id.shoplist_rel_volume, "field 'vRelVolume'", RelativeLayout.class);
        view2131689868 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.vTvAmount = Utils.findRequiredViewAsType(source, R.id.shoplist_tv_amount, "field 'vTvAmount'", TextView.class);
        target.VAmount = Utils.findRequiredView(source, R.id.shoplist_v_amount, "field 'VAmount'");
        view = Utils.findRequiredView(source, R.id.shoplist_rel_amount, "field 'vRelAmount' and method 'onViewClicked'");
        target.vRelAmount = Utils.castView(view, R.id.shoplist_rel_amount, "field 'vRelAmount'", RelativeLayout.class);
        view2131689871 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.vEdtvSearch = Utils.findRequiredViewAsType(source, R.id.search_edtv_search, "field 'vEdtvSearch'", EditText.class);
        // The close image has no field, only a click binding, so its view is kept solely so unbind
        // can clear its listener.
        view = Utils.findRequiredView(source, R.id.search_imgv_close, "method 'onViewClicked'");
        view2131689704 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        // Copying target to a local and clearing the field first makes a second unbind call hit
        // the IllegalStateException.
        ShopSearchListAty target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vSwipeList = null;
        target.empty = null;
        target.vTvDefault = null;
        target.VDefault = null;
        target.vRelDefault = null;
        target.vTvVolume = null;
        target.Volume = null;
        target.vImgVolume = null;
        target.vRelVolume = null;
        target.vTvAmount = null;
        target.VAmount = null;
        target.vRelAmount = null;
        target.vEdtvSearch = null;

        // Removing the listeners means these views no longer hold listeners that refer to the
        // activity.
        view2131689865.setOnClickListener(null);
        view2131689865 = null;
        view2131689868.setOnClickListener(null);
        view2131689868 = null;
        view2131689871.setOnClickListener(null);
        view2131689871 = null;
        view2131689704.setOnClickListener(null);
        view2131689704 = null;
    }
}
