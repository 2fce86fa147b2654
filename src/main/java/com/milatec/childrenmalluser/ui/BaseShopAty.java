/*
 * Activity base that sets TAG to the package name, and on API 23 and above asks for dark
 * status-bar icons with the layout drawn under the status bar. It also adds a string-resource
 * helper, a startActivity overload that passes a null bundle, and short toasts.
 */
package com.milatec.childrenmalluser.ui;

import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.milatec.frame.ui.BaseActivity;
import com.milatec.frame.ui.BasePresenter;

/**
 * 商城:Activity基类
 */

public abstract class BaseShopAty<V, T extends BasePresenter<V>> extends BaseActivity<V, T> {

    /**
     * Stays null until onCreate runs, and after that holds the same package name in every
     * subclass.
     */
    public String TAG;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //获取包名作为TAG标记
        TAG = getPackageName();
        Log.e(TAG, "创建成功");

        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR was added in API 23 (M), which is why this branch is
        // guarded.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = getWindow().getDecorView();
            //状态栏深色文字，布局延伸到状态栏下
            int uiOptions = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }

    public String getStr(int id) {
        return getResources().getString(id);
    }

    /**
     * Activity跳转
     */
    public void startActivity(Class<?> className) {
        startActivity(className, null);
    }

    @Override
    public void showToast(CharSequence text)
    {
        Toast.makeText(BaseShopAty.this, text, Toast.LENGTH_SHORT).show();
    }

}
