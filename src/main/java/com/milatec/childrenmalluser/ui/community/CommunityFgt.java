/*
 * Gives BaseFgt empty hooks: a layout id of 0, no presenter, and no setup or request work. The
 * class has no fields or views of its own.
 */
package com.milatec.childrenmalluser.ui.community;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.milatec.childrenmalluser.ui.BaseFgt;
import com.milatec.frame.ui.BasePresenter;

/**
 * 功能:社群
 */
public class CommunityFgt extends BaseFgt {
    @Override
    protected void onCreateFragment(@Nullable Bundle savedInstanceState) {


    }

    @Override
    protected int getLayoutResId() {
        return 0;
    }

    @Override
    protected void initialized() {

    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void requestData() {

    }

}
