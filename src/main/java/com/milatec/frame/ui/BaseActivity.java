/*
 * Gives every screen one lifecycle template plus shared services. Subclasses supply the layout,
 * the presenter and three hooks, which onCreate calls in a fixed order after registering with
 * AppManager; onDestroy undoes the registration and closes any progress dialog. It also offers a
 * counted progress dialog, dialogs and toasts, class-keyed fragment switching, permission requests
 * answered by reflection on annotated methods, and image picking that copies content into cache
 * files.
 */
package com.milatec.frame.ui;

import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.milatec.frame.config.WeApplication;
import com.milatec.frame.tool.AppManager;
import com.zhy.autolayout.AutoLayoutActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;
import cn.zero.android.common.permission.PermissionFail;
import cn.zero.android.common.permission.PermissionSuccess;

/**
 * Activity base of the frame. onCreate: register in AppManager, set the layout, bind ButterKnife,
 * fill mActionBar/application/glide/presenter, then initialized(), onCreateActivity(),
 * requestData().
 */
public abstract class BaseActivity<V, T extends BasePresenter<V>> extends AutoLayoutActivity implements View.OnClickListener {

    /** Request code of the image picker started by startSelectMultiImageAty. */
    protected static final int SELECT_IMAGE = 2083;

    /**
     * Null when the theme provides no action bar, and the home-as-up arrow is enabled only when it
     * exists.
     */
    protected ActionBar mActionBar;
    protected WeApplication application;
    protected RequestManager glide;
    /**
     * Holds whatever getPresenter returned, possibly null, so screens without a presenter must not
     * use it.
     */
    protected T presenter;
    /** false: finish without the transition animation. */
    protected boolean hasAnimiation = true;

    private ProgressDialog progress;
    /**
     * Counts showProgress calls not yet matched by removeProgress; the dialog closes when the
     * count reaches zero.
     */
    private int progressCount;
    /**
     * Caps the number of image paths getSelectImagePath returns; set by startSelectMultiImageAty
     * and unlimited before the picker is first opened.
     */
    private int maxSelect = Integer.MAX_VALUE;

    /**
     * Returning 0 skips setContentView.
     */
    protected abstract int getLayoutResId();

    protected abstract void initialized();

    protected abstract void onCreateActivity(@Nullable Bundle savedInstanceState);

    protected abstract void requestData();

    /**
     * Called once per onCreate, after the layout and bindings exist, so it may read the intent and
     * views.
     */
    protected abstract T getPresenter();

    /** Id of a custom title bar view, 0 for none. */
    protected int getTitlebarResId() {
        return 0;
    }

    /** true: the content draws under a translucent status bar. */
    protected boolean translucentStatusBar() {
        return false;
    }

    /** Container of addFragment. */
    protected int getFragmentContainerId() {
        return 0;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getInstance().addActivity(this);
        if (translucentStatusBar()) getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        if (getLayoutResId() != 0) setContentView(getLayoutResId());
        ButterKnife.bind(this);
        mActionBar = getSupportActionBar();
        if (mActionBar != null) mActionBar.setDisplayHomeAsUpEnabled(true);
        application = WeApplication.getInstance();
        glide = Glide.with(this);
        presenter = getPresenter();
        if (presenter != null) presenter.attachView((V) this);
        initialized();
        // initialized runs before onCreateActivity, so views found there exist when
        // onCreateActivity fills them; requestData comes last.
        onCreateActivity(savedInstanceState);
        requestData();
    }

    @Override
    protected void onPause() {
        // With no user set, the null entries are written again, which keeps the store empty.
        super.onPause();
        // Stores the current user again: screens change its fields in place after setUserInfo.
        application.setUserInfo(application.getUserInfo());
    }

    @Override
    protected void onDestroy() {
        // A dialog left showing would leak its window when the activity is destroyed.
        if (progress != null) progress.dismiss();
        AppManager.getInstance().removeActivity(this);
        super.onDestroy();
    }

    @Override
    public void finish() {
        super.finish();
        // Must follow super.finish for the zero transition to replace the exit animation.
        if (!hasAnimiation) overridePendingTransition(0, 0);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
    }

    /** Shows the progress dialog; each call needs one removeProgress (ApiTool calls it when a request ends). */
    public void showProgress() {
        // Counts even when the dialog is already up: two requests give 2, the first removeProgress
        // leaves 1 and keeps the dialog shown, and the second dismisses it.
        progressCount++;
        if (progress == null) {
            progress = new ProgressDialog(this);
            progress.setMessage("加载中...");
            progress.setCanceledOnTouchOutside(false);
            // Cancelling with back hides the dialog and zeroes the count, so later removeProgress
            // calls from pending requests do nothing and the next showProgress starts from 1.
            progress.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    progressCount = 0;
                }
            });
        }
        if (!progress.isShowing() && !isFinishing()) progress.show();
    }

    public void removeProgress() {
        // Floors at zero, so unmatched calls cannot make the count negative.
        if (progressCount > 0) progressCount--;
        if (progressCount == 0 && progress != null && progress.isShowing()) progress.dismiss();
    }

    public void showToast(CharSequence text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    /** btn1Text/btn1 is the positive button, btn2Text/btn2 the negative one; a null listener just closes. */
    public void showDialog(CharSequence title, CharSequence message, CharSequence btn1Text, CharSequence btn2Text,
                           DialogInterface.OnClickListener btn1, DialogInterface.OnClickListener btn2) {
        new AlertDialog.Builder(this).setTitle(title).setMessage(message)
                .setPositiveButton(btn1Text, btn1).setNegativeButton(btn2Text, btn2).show();
    }

    public void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) intent.putExtras(bundle);
        startActivity(intent);
    }

    /** Shows the fragment of that class in getFragmentContainerId(), creating it once, and hides the others there. */
    public void addFragment(Class<? extends Fragment> cls, Bundle bundle) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // The class name is the tag, so each class has one instance, and bundle is used only when
        // that instance is first made.
        Fragment fragment = manager.findFragmentByTag(cls.getName());
        if (fragment == null) {
            fragment = Fragment.instantiate(this, cls.getName(), bundle);
            transaction.add(getFragmentContainerId(), fragment, cls.getName());
        }
        for (Fragment other : manager.getFragments()) {
            // Hides only fragments in the same container; fragments elsewhere are left as they
            // are.
            if (other != fragment && other.getId() == getFragmentContainerId()) transaction.hide(other);
        }
        // commitAllowingStateLoss does not throw after onSaveInstanceState, but such a change can
        // be lost on restore.
        transaction.show(fragment).commitAllowingStateLoss();
    }

    /** Asks for the permissions, then calls the @PermissionSuccess or @PermissionFail methods of that code. */
    public void requestPermissions(int requestCode, String... permissions) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            // Asks only for permissions not yet granted.
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) denied.add(permission);
        }
        // When all are already held, the success methods run at once, before this method returns.
        if (denied.isEmpty()) onPermissionResult(requestCode, true);
        else ActivityCompat.requestPermissions(this, denied.toArray(new String[0]), requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result, as when the request is interrupted, counts as denied; any single
        // denial, e.g. GRANTED then DENIED, makes the whole request fail.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) granted &= result == PackageManager.PERMISSION_GRANTED;
        onPermissionResult(requestCode, granted);
    }

    private void onPermissionResult(int requestCode, boolean granted) {
        // getMethods sees public methods, inherited ones too, so handlers must be public and take
        // no arguments; every match runs, in no fixed order.
        for (Method method : getClass().getMethods()) {
            PermissionSuccess success = method.getAnnotation(PermissionSuccess.class);
            PermissionFail fail = method.getAnnotation(PermissionFail.class);
            // Skips methods that lack the annotation for this outcome or carry another request
            // code.
            if (granted ? success == null || success.requestCode() != requestCode : fail == null || fail.requestCode() != requestCode) continue;
            try {
                method.invoke(this);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            } catch (InvocationTargetException e) {
                // Rethrows the handler's own exception wrapped in a RuntimeException.
                throw new RuntimeException(e.getCause());
            }
        }
    }

    /** Opens the system image picker for up to maxCount images; the result comes with request code 2083. */
    public void startSelectMultiImageAty(ArrayList<String> selected, int maxCount) {
        maxSelect = maxCount;
        // Asks for multiple selection only when more than one image is allowed; the picker may
        // still return more, which getSelectImagePath trims.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
                .addCategory(Intent.CATEGORY_OPENABLE).putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxCount > 1);
        startActivityForResult(intent, SELECT_IMAGE);
    }

    /** File paths of the picked images; content is copied into the cache directory. */
    public ArrayList<String> getSelectImagePath(Intent data) {
        ArrayList<String> paths = new ArrayList<>();
        if (data == null) return paths;
        List<Uri> uris = new ArrayList<>();
        // Multiple picks arrive as ClipData, and a single pick arrives in getData.
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) uris.add(clip.getItemAt(i).getUri());
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        for (Uri uri : uris) {
            // Stops at the cap: with a cap of 3 and 5 picks, the first 3 that succeed become
            // paths, because a failed copy does not use up a slot.
            if (paths.size() >= maxSelect) break;
            if ("file".equals(uri.getScheme())) {
                paths.add(uri.getPath());
                continue;
            }
            // Named by time and the current result count, e.g. select_<millis>_0.jpg, always with
            // a .jpg suffix whatever the content type.
            File file = new File(getCacheDir(), "select_" + System.currentTimeMillis() + "_" + paths.size() + ".jpg");
            try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
                paths.add(file.getAbsolutePath());
            } catch (IOException e) {
                // A failed image is logged and skipped, and the remaining ones are still copied.
                Log.e("BaseActivity", "image not read: " + uri, e);
            }
        }
        return paths;
    }
}
