/*
 * Abstract fragment base that adds a TAG holding the runtime subclass's simple name, and a
 * one-argument startActivity that passes a null bundle.
 */
package com.milatec.childrenmalluser.ui;

import com.milatec.frame.ui.BaseFragment;
import com.milatec.frame.ui.BasePresenter;

/**
 * 商城：Fragment基类
 */

public abstract class BaseFgt<V, T extends BasePresenter<V>> extends BaseFragment<V, T> {
    public String TAG = getClass().getSimpleName();

    /**
     * Activity跳转
     */
    public void startActivity(Class<?> className) {
        startActivity(className, null);
    }
}
