/*
 * Activity that only shows the include_community_top layout: every base hook is empty, it supplies
 * no presenter, and ButterKnife.bind runs although the class has no bound fields.
 */
package com.milatec.childrenmalluser.ui.community;

import android.os.Bundle;
import android.support.annotation.Nullable;

import butterknife.ButterKnife;

import com.milatec.childrenmalluser.R;
import com.milatec.childrenmalluser.ui.BaseAty;
import com.milatec.frame.ui.BasePresenter;

public class SelectPladeAty extends BaseAty {

    @Override
    protected int getLayoutResId() {
        // The whole screen is this layout; no view in it is wired to any code.
        return R.layout.include_community_top;
    }

    @Override
    protected void initialized() {

    }

    @Override
    protected void onCreateActivity(@Nullable Bundle savedInstanceState) {

    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void requestData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding after super.onCreate matches the other screens.
        ButterKnife.bind(this);
    }
}
