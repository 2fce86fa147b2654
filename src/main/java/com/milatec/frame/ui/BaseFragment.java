/*
 * Builds the fragment's view and wires it to its presenter in one fixed pass inside onCreateView,
 * so views are bound and the presenter is attached before initialized(), onCreateFragment() and
 * requestData() run. Progress calls are forwarded to the host activity only when it is a
 * BaseActivity; otherwise they do nothing.
 */
package com.milatec.frame.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.milatec.frame.config.WeApplication;

import butterknife.ButterKnife;

/**
 * Fragment base of the frame. onCreateView inflates getLayoutResId() (none for 0), binds
 * ButterKnife, fills application/glide/presenter, then initialized(), onCreateFragment(),
 * requestData(), and returns the view. Progress goes through the host BaseActivity.
 */
public abstract class BaseFragment<V, T extends BasePresenter<V>> extends Fragment implements View.OnClickListener {

    /**
     * Set on each onCreateView from getPresenter(); stays null when the subclass returns none.
     */
    protected T presenter;
    /**
     * Assigned in onCreateView, so showToast needs that call to have run first.
     */
    protected WeApplication application;
    protected RequestManager glide;

    protected abstract void onCreateFragment(@Nullable Bundle savedInstanceState);

    protected abstract int getLayoutResId();

    protected abstract void initialized();

    protected abstract T getPresenter();

    protected abstract void requestData();

    /** Id of a custom title bar view, 0 for none. */
    protected int getTitlebarResId() {
        return 0;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // getLayoutResId() returning 0 gives no view: ButterKnife is skipped and onCreateView
        // returns null.
        View rootView = getLayoutResId() == 0 ? null : inflater.inflate(getLayoutResId(), container, false);
        if (rootView != null) ButterKnife.bind(this, rootView);
        application = WeApplication.getInstance();
        glide = Glide.with(this);
        presenter = getPresenter();
        // The cast to V is unchecked, so the subclass itself must implement V. Otherwise the
        // failure only shows up where the presenter uses its view.
        if (presenter != null) presenter.attachView((V) this);
        initialized();
        onCreateFragment(savedInstanceState);
        requestData();
        return rootView;
    }

    @Override
    public void onClick(View v) {
    }

    public void showProgress() {
        // getActivity() is null once the fragment is detached, and instanceof is then false, so
        // nothing happens.
        if (getActivity() instanceof BaseActivity) ((BaseActivity<?, ?>) getActivity()).showProgress();
    }

    public void removeProgress() {
        if (getActivity() instanceof BaseActivity) ((BaseActivity<?, ?>) getActivity()).removeProgress();
    }

    public void showToast(CharSequence text) {
        // Uses the application rather than the activity as context, so the toast still shows while
        // the fragment is detached.
        Toast.makeText(application, text, Toast.LENGTH_SHORT).show();
    }

    public void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(getActivity(), cls);
        // A null bundle starts the activity without extras.
        if (bundle != null) intent.putExtras(bundle);
        startActivity(intent);
    }
}
