/*
 * Binds QuestionAty's single swipe-to-load recycler view by id, using the window's decor view as
 * root when none is given, and clears it in unbind().
 */
package com.milatec.childrenmalluser.ui.mine.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.zero.android.common.view.swipetoloadlayout.view.SwipeToLoadRecyclerView;

import com.milatec.childrenmalluser.R;

public class QuestionAty_ViewBinding implements Unbinder {

    private QuestionAty target;

    @UiThread
    public QuestionAty_ViewBinding(QuestionAty target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public QuestionAty_ViewBinding(QuestionAty target, View source) {
        this.target = target;

        target.swipeToLoadRecyclerViewQuestion = Utils.findRequiredViewAsType(source,
                R.id.swipeToLoadRecyclerView_question, "field 'swipeToLoadRecyclerViewQuestion'", SwipeToLoadRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        QuestionAty target = this.target;
        // Guards against a second unbind(): target is set to null below, so a repeat call finds
        // null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.swipeToLoadRecyclerViewQuestion = null;
    }
}
