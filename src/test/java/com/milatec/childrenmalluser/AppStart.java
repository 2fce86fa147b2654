package com.milatec.childrenmalluser;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.milatec.childrenmalluser.ui.MainAty;
import com.milatec.childrenmalluser.ui.gm.address.SelectAddressAty;
import com.milatec.childrenmalluser.ui.loading.AdvertAty;
import com.milatec.childrenmalluser.ui.loading.GuideAty;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * The start (README): runs the backend stand-in, points the app at it, launches the launcher
 * activity from the manifest as Android does and prints, screen by screen, the activity and the
 * texts it shows. A first run goes through the guide, a second run straight to the main screen.
 * Run it with: mvn -q test -Dtest=AppStart
 */
public class AppStart extends AppTestCase {

    @Test
    public void start() throws Exception {
        System.out.println("backend stand-in at " + server.baseUrl());
        System.out.println("== first run");
        show(launcher());
        GuideAty guide = follow(GuideAty.class);
        ViewPager pager = find(guide.getWindow().getDecorView(), ViewPager.class);
        for (int page = 0; page < pager.getAdapter().getCount(); page++) {
            pager.setCurrentItem(page);
            settle();
            System.out.println("   guide page " + (page + 1) + " of " + pager.getAdapter().getCount());
        }
        View enter = guide.findViewById(R.id.fralayGotoNext);
        waitFor("the enter button", () -> enter.getVisibility() == View.VISIBLE);
        show(guide);
        enter.performClick();
        MainAty main = follow(MainAty.class);
        show(main);
        // no location is stored yet: the home page asks for one; the device gives it
        SelectAddressAty picker = follow(SelectAddressAty.class);
        show(picker);
        placeDevice(31.2304, 121.4737);
        picker.findViewById(R.id.selectaddress_tv_load).performClick();
        waitFor("a location", picker::isFinishing);
        System.out.println("   " + lastToast());
        comeBack(main);
        showMain(main);

        System.out.println("== second run");
        show(launcher());
        showMain(follow(MainAty.class));
    }

    private static Activity launcher() {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(AdvertAty.class.getName(), intent.getComponent().getClassName());
        return launch(AdvertAty.class, intent);
    }

    private static void showMain(MainAty main) {
        settle();
        show(main);
    }

    private static void show(Activity activity) {
        settle();
        System.out.println("-- " + activity.getClass().getSimpleName());
        for (String text : shownTexts(activity.getWindow().getDecorView())) {
            System.out.println("   " + text.replace('\n', ' '));
        }
    }

    private static <V extends View> V find(View view, Class<V> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                V found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
