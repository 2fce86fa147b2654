/*
 * Gives every shop activity a TAG set to its runtime subclass name, a string-resource shortcut,
 * and a startActivity overload that passes no extras.
 */
package com.milatec.childrenmalluser.ui;

import com.milatec.frame.ui.BaseActivity;
import com.milatec.frame.ui.BasePresenter;

/**
 * 商城:Activity基类
 */
public abstract class BaseAty<V, T extends BasePresenter<V>> extends BaseActivity<V, T> {

    /** 日志标记：子类的类名 */
    public String TAG = getClass().getSimpleName();

    public String getStr(int id) {
        return getResources().getString(id);
    }

    /**
     * Activity跳转
     */
    public void startActivity(Class<?> className) {
        startActivity(className, null);
    }
}
