package com.milatec.frame.ui;

/**
 * What a presenter may ask of its screen; BaseActivity and BaseFragment implement these methods.
 */
public interface BaseView {

    void showProgress();

    void removeProgress();

    void showToast(CharSequence text);
}
