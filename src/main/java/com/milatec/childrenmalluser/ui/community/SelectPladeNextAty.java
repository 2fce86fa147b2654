/*
 * Activity subclass whose hooks all do nothing: it gives 0 as its layout id and null as its
 * presenter, and unlike SelectPladeAty it does not call ButterKnife.bind.
 */
package com.milatec.childrenmalluser.ui.community;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.milatec.childrenmalluser.ui.BaseAty;
import com.milatec.frame.ui.BasePresenter;

public class SelectPladeNextAty extends BaseAty {

    @Override
    protected void onCreateActivity(@Nullable Bundle savedInstanceState) {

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
