/*
 * Stores a user and the login flag through the running WeApplication. It then builds a second
 * WeApplication on the first one's base context and runs its onCreate. The new instance must
 * become getInstance and report logged in. It must also give back a TestUser that is a different
 * object with the same field values, so both must be read back from storage rather than held in
 * memory.
 */
package com.milatec.frame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.ContextWrapper;

import com.milatec.frame.config.IUser;
import com.milatec.frame.config.LoginStatus;
import com.milatec.frame.config.WeApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/** The logged-in state and user outlive the process. */
@RunWith(RobolectricTestRunner.class)
@Config(application = WeApplication.class)
public class WeApplicationTest {

    public static class TestUser implements IUser {
        String userid;
        String user_token;
    }

    @Test
    public void loginAndUserAreRestoredAfterARestart() {
        WeApplication app = WeApplication.getInstance();
        TestUser user = new TestUser();
        user.userid = "7";
        user.user_token = "tok";
        app.setUserInfo(user);
        LoginStatus.setLogin(true);
        assertSame(user, app.getUserInfo());

        // a new process: a fresh Application on the same storage
        WeApplication restarted = new WeApplication();
        // attachBaseContext is protected in ContextWrapper, hence the reflective call. It has to
        // come before onCreate so the new application reads the same storage.
        ReflectionHelpers.callInstanceMethod(ContextWrapper.class, restarted, "attachBaseContext",
                ClassParameter.from(Context.class, app.getBaseContext()));
        restarted.onCreate();

        assertSame(restarted, WeApplication.getInstance());
        assertTrue(LoginStatus.isLogin());
        TestUser restored = (TestUser) restarted.getUserInfo();
        assertNotSame(user, restored);
        assertEquals("7", restored.userid);
        assertEquals("tok", restored.user_token);
    }
}
