/*
 * Fills PayPasswordAty's two password fields from views found by id. Taps on the confirm button go
 * to onViewClicked() through a debouncing listener. unbind() clears the fields, removes the
 * listener from the stored button and may run only once.
 */
package com.milatec.childrenmalluser.ui.mine.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milatec.childrenmalluser.R;

public class PayPasswordAty_ViewBinding implements Unbinder {

    private PayPasswordAty target;

    private View view2131689699;

    @UiThread
    public PayPasswordAty_ViewBinding(PayPasswordAty target) {
        // Uses the activity's decor view as the root for all lookups.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PayPasswordAty_ViewBinding(final PayPasswordAty target, View source) {
        // target is kept so unbind() can null its fields. The findRequired lookups throw if the
        // layout lacks the requested id.
        this.target = target;

        target.etxtPassword = Utils.findRequiredViewAsType(source, R.id.etxt_password, "field 'etxtPassword'", EditText.class);
        target.etxtOnce = Utils.findRequiredViewAsType(source, R.id.etxt_once, "field 'etxtOnce'", EditText.class);
        View view;
        view = Utils.findRequiredView(source, R.id.fbtn_sure, "method 'onViewClicked'");
        view2131689699 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PayPasswordAty target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.etxtPassword = null;
        target.etxtOnce = null;
        view2131689699.setOnClickListener(null);
        view2131689699 = null;
    }
}
