package com.milatec.childrenmalluser;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.milatec.childrenmalluser.config.AppConfig;
import com.milatec.childrenmalluser.ui.lar.LoginAty;
import com.milatec.frame.tool.AppManager;

import java.util.ArrayList;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import mallstub.MallServer;

import org.xutils.x;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * Runs the app's screens under Robolectric against a fresh backend stand-in on 127.0.0.1, and
 * follows the screens the app starts as Android would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    protected static final String MOBILE = "13800000000";
    protected static final String PASSWORD = "123456";

    private static final Map<Activity, ActivityController<? extends Activity>> CONTROLLERS = new HashMap<>();

    protected MallServer server;

    @Before
    public void startServer() throws ReflectiveOperationException {
        // the app's global state starts as a fresh process has it: xUtils keeps the first
        // Application it was given, and Robolectric makes a new one for each test
        Field app = x.Ext.class.getDeclaredField("app");
        app.setAccessible(true);
        app.set(null, RuntimeEnvironment.getApplication());
        // ButterKnife drops a click until the main looper has run the one before; a test that
        // ended in between must not swallow the next test's clicks
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        AppConfig.JUMP = -1;
        AppConfig.isEditState = false;
        AppConfig.POST_REFRESH = false;
        AppConfig.IS_INEX_REFRESH = false;
        AppConfig.selectPlate = null;
        AppConfig.sukBean = null;
        AppConfig.sukBeanNumber = 1;
        server = new MallServer(0);
        server.start();
        System.setProperty("mall.baseUrl", server.baseUrl());
    }

    @After
    public void stopServer() {
        for (Activity activity : CONTROLLERS.keySet()) AppManager.getInstance().removeActivity(activity);
        CONTROLLERS.clear();
        server.stop();
    }

    /** The network drops: the app's requests go to a closed port on this machine and fail. */
    public static void dropNetwork() {
        System.setProperty("mall.baseUrl", "http://127.0.0.1:1/index.php/");
    }

    /** The network is back: the app's requests reach the stand-in again. */
    public void bringNetworkBack() {
        System.setProperty("mall.baseUrl", server.baseUrl());
    }

    /** Runs the main looper until the condition holds (requests answer on other threads). */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
            try {
                Thread.sleep(15);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lets pending requests and posted work finish. */
    public static void settle() {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(15);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static <A extends Activity> A launch(Class<A> cls) {
        return launch(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    public static <A extends Activity> A launch(Class<A> cls, Intent intent) {
        ActivityController<A> controller = Robolectric.buildActivity(cls, intent).setup();
        CONTROLLERS.put(controller.get(), controller);
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /** Brings a screen back to the front, as Android does when the one above it closes. */
    public static void comeBack(Activity activity) {
        CONTROLLERS.get(activity).pause().stop().restart().start().resume();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next screen the app started, or null. */
    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Opens the next screen the app started, as Android would; fails when it is another one. */
    @SuppressWarnings("unchecked")
    public static <A extends Activity> A follow(Class<A> expected) {
        Intent intent = nextStarted();
        assertNotNull("no screen was started, expected " + expected.getSimpleName(), intent);
        ComponentName component = intent.getComponent();
        if (!expected.getName().equals(component.getClassName())) {
            fail("started " + component.getClassName() + ", expected " + expected.getName());
        }
        return launch(expected, intent);
    }

    /** Opens whatever screen the app started last, as Android would. */
    public static Activity followAny() throws ClassNotFoundException {
        Intent intent = nextStarted();
        assertNotNull("no screen was started", intent);
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return launch(cls, intent);
    }

    /** Logs the seed user in through the app's own login screen. */
    public static void logIn() {
        LoginAty login = launch(LoginAty.class);
        type(login, R.id.etxt_phone, MOBILE);
        type(login, R.id.etxt_password, PASSWORD);
        login.findViewById(R.id.fbtn_login).performClick();
        waitFor("login", login::isFinishing);
    }

    /** Gives the device a last known location and the app the permissions it asks for. */
    public static void placeDevice(double latitude, double longitude) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static String lastToast() {
        CharSequence text = ShadowToast.getTextOfLatestToast();
        return text == null ? null : text.toString();
    }

    /** The texts the screen shows, in layout order. */
    public static List<String> shownTexts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            String text = ((TextView) view).getText().toString().trim();
            if (!text.isEmpty()) out.add(text);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out);
        }
    }

    /** A finger dragged straight up or down over the view, as a user pulls or pushes a list. */
    public static void drag(View view, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, fromY, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, x, fromY + (toY - fromY) * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 220, MotionEvent.ACTION_UP, x, toY, 0));
        settle();
    }

    /** Closes a screen as Android does once it has finished: pauses, stops and destroys it. */
    public static void close(Activity activity) {
        CONTROLLERS.get(activity).pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
