/*
 * Connects FeedbackAty's two EditText fields and its submit button to views found by id, and
 * undoes this in unbind(). The submit click goes through a debouncing listener to onViewClicked().
 * The button is kept in a field so its listener can be cleared later.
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

public class FeedbackAty_ViewBinding implements Unbinder {

    private FeedbackAty target;

    private View view2131689715;

    @UiThread
    public FeedbackAty_ViewBinding(FeedbackAty target) {
        // Without an explicit root, views are looked up under the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FeedbackAty_ViewBinding(final FeedbackAty target, View source) {
        this.target = target;

        target.etxtContent = Utils.findRequiredViewAsType(source, R.id.etxt_content, "field 'etxtContent'", EditText.class);
        target.etxtLink = Utils.findRequiredViewAsType(source, R.id.etxt_link, "field 'etxtLink'", EditText.class);
        View view;
        view = Utils.findRequiredView(source, R.id.fbtn_submit, "method 'onViewClicked'");
        view2131689715 = view;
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
        FeedbackAty target = this.target;
        // A second unbind() throws, because target is set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etxtContent = null;
        target.etxtLink = null;
        view2131689715.setOnClickListener(null);
        view2131689715 = null;


    }
}
