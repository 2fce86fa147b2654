/*
 * Builds HookAty, a bare BaseAty subclass whose hooks append to a list, through Robolectric's
 * setup (create, start, resume), and checks the recorded order. It also checks that AppManager
 * reports the screen as top activity while it lives, and no longer after destroy. HookPresenter
 * only exposes the presenter's view field, so the test can see that it was attached.
 */
package com.milatec.frame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import android.os.Bundle;

import com.milatec.childrenmalluser.ui.BaseAty;
import com.milatec.frame.config.WeApplication;
import com.milatec.frame.tool.AppManager;
import com.milatec.frame.ui.BasePresenter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The order BaseActivity.onCreate runs a screen's hooks in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = WeApplication.class)
public class BaseActivityTest {

    public static class HookPresenter extends BasePresenter<HookAty> {
        HookAty view() {
            return view;
        }
    }

    public static class HookAty extends BaseAty<HookAty, HookPresenter> {
        final List<String> calls = new ArrayList<>();

        @Override
        protected int getLayoutResId() {
            calls.add("layout");
            return 0;
        }

        @Override
        protected HookPresenter getPresenter() {
            calls.add("presenter");
            return new HookPresenter();
        }

        @Override
        protected void initialized() {
            // fields are filled and the presenter attached before the first hook
            calls.add("initialized " + (mActionBar != null) + " " + (glide != null) + " " + (presenter.view() == this)
                    + " " + (AppManager.getInstance().getTopActivity() == this));
        }

        @Override
        protected void onCreateActivity(Bundle savedInstanceState) {
            calls.add("onCreateActivity");
        }

        @Override
        protected void requestData() {
            calls.add("requestData");
        }

        @Override
        protected void onResume() {
            super.onResume();
            calls.add("onResume");
        }
    }

    @Test
    public void onCreateRunsTheHooksInOrderBeforeOnResume() {
        ActivityController<HookAty> controller = Robolectric.buildActivity(HookAty.class).setup();
        HookAty aty = controller.get();
        // The initialized entry packs four checks taken at that moment: the action bar is set,
        // glide is set, the presenter is attached to this screen, and this screen is on top of
        // AppManager. Each of the four must read true.
        assertEquals(Arrays.asList("layout", "presenter", "initialized true true true true", "onCreateActivity", "requestData", "onResume"), aty.calls);
        assertSame(aty, AppManager.getInstance().getTopActivity());
        controller.pause().stop().destroy();
        // After pause, stop and destroy, AppManager must no longer report this screen as top.
        assertNotSame(aty, AppManager.getInstance().getTopActivity());
    }
}
