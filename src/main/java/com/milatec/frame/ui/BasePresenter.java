package com.milatec.frame.ui;

/**
 * Presenter base: the screen that owns it attaches itself as {@link #view}.
 */
public abstract class BasePresenter<V> {

    protected V view;

    public void attachView(V view) {
        this.view = view;
    }
}
