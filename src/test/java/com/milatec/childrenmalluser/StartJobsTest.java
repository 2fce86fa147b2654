/*
 * Walks the app through its first launch, the five bottom tabs of MainAty and the login form,
 * using helpers from AppTestCase. The first test launches the advert screen twice, expecting the
 * guide only the first time, so what the enter click records must last into the second launch. The
 * second test finds each tab's fragment through visible and shown, which scan MainAty's fragment
 * manager, and also checks the login gate on the cart tab and the two-step back behaviour. The
 * third test checks a local refusal, a server error and a successful login.
 */
package com.milatec.childrenmalluser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.milatec.childrenmalluser.config.DataSet;
import com.milatec.childrenmalluser.config.ProjectCache;
import com.milatec.childrenmalluser.ui.CommunityFgt;
import com.milatec.childrenmalluser.ui.MainAty;
import com.milatec.childrenmalluser.ui.cart.CartFgt;
import com.milatec.childrenmalluser.ui.classify.ClassifyFgt;
import com.milatec.childrenmalluser.ui.community.IssuePostAty;
import com.milatec.childrenmalluser.ui.index.IndexFgt;
import com.milatec.childrenmalluser.ui.lar.LoginAty;
import com.milatec.childrenmalluser.ui.loading.AdvertAty;
import com.milatec.childrenmalluser.ui.loading.GuideAty;
import com.milatec.childrenmalluser.ui.mine.MineFgt;
import com.milatec.frame.config.LoginStatus;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The launch, the bottom tabs and logging in. */
public class StartJobsTest extends AppTestCase {

    @Test
    public void firstRunShowsTheGuideThenMain_laterRunsGoStraightToMain() {
        launch(AdvertAty.class);
        GuideAty guide = follow(GuideAty.class);
        View enter = guide.findViewById(R.id.fralayGotoNext);
        // The pager is reached as child 0 of the view with id guide, so this lookup breaks if the
        // guide layout puts anything before the ViewPager.
        ViewPager pager = (ViewPager) ((android.view.ViewGroup) guide.findViewById(R.id.guide)).getChildAt(0);
        assertEquals(3, pager.getAdapter().getCount());
        // Only the first two of the three pages are checked here. Each page change gets 500 ms of
        // main-looper time before the enter button is read.
        for (int page = 0; page < 2; page++) {
            pager.setCurrentItem(page);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            assertFalse("no enter button on page " + (page + 1), enter.getVisibility() == View.VISIBLE);
        }
        pager.setCurrentItem(2);
        settle();
        waitFor("the enter button on the last page", () -> enter.getVisibility() == View.VISIBLE);
        enter.performClick();
        follow(MainAty.class);
        assertTrue(guide.isFinishing());

        // This is a second launch in the same test, and the guide must be skipped now. So the
        // enter click above has to leave a record that outlives the guide screen.
        launch(AdvertAty.class);
        follow(MainAty.class);
    }

    @Test
    public void eachTabOpensItsPage_backReturnsHomeThenAsksToExit() {
        ProjectCache.saveCityId("31.2304&&&121.4737&&&人民广场");
        MainAty main = launch(MainAty.class);
        waitFor("the home page's data", () -> shownTexts(shown(main, IndexFgt.class).getView()).contains("婴儿配方奶粉 1段"));
        // For each of the five tabs, a top drawable must exist, and the top compound padding plus
        // 1.5 text heights must fit the tab. For example, with 60 px of padding and 24 px text,
        // the tab needs at least 96 px of height.
        for (int id : new int[]{R.id.main_item1, R.id.main_item2, R.id.main_item3, R.id.main_item4, R.id.main_item5}) {
            TextView tab = main.findViewById(id);
            assertNotNull(tab.getCompoundDrawables()[1]);
            assertTrue("icon and label fit in the bar", tab.getCompoundPaddingTop() + 1.5 * tab.getTextSize() <= tab.getHeight());
        }

        tab(main, R.id.main_item2);
        waitFor("the category tree", () -> shownTexts(shown(main, ClassifyFgt.class).getView()).contains("奶粉辅食"));

        tab(main, R.id.main_item3);
        waitFor("the community posts", () -> shownTexts(shown(main, CommunityFgt.class).getView()).contains("宝宝夜里总醒怎么办"));
        // Once the community page is open, the third tab carries the posting label. Tapping it
        // again opens IssuePostAty instead of reselecting the tab.
        assertEquals("发帖", text(main, R.id.main_item3));
        tab(main, R.id.main_item3);
        follow(IssuePostAty.class);

        tab(main, R.id.main_item4);
        follow(LoginAty.class);
        assertNull("the cart stays closed while logged out", visible(main, CartFgt.class));

        tab(main, R.id.main_item5);
        assertTrue(shownTexts(shown(main, MineFgt.class).getView()).contains("登陆/注册"));
        assertEquals("社区", text(main, R.id.main_item3));

        // The first back press from another tab returns to the home page without finishing. Only a
        // back press on home opens the exit dialog, and its positive button finishes MainAty.
        main.onBackPressed();
        settle();
        assertNotNull(shown(main, IndexFgt.class));
        main.onBackPressed();
        AlertDialog exit = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        exit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertTrue(main.isFinishing());
    }

    @Test
    public void logIn_wrongPasswordShowsTheServersMessage_emptyFieldIsRefused() {
        LoginAty login = launch(LoginAty.class);
        // Only the phone is filled. The toast is checked at once, with no waiting, so the empty
        // password must be refused before any request.
        type(login, R.id.etxt_phone, MOBILE);
        login.findViewById(R.id.fbtn_login).performClick();
        assertEquals("请输入密码", lastToast());

        type(login, R.id.etxt_password, "654321");
        login.findViewById(R.id.fbtn_login).performClick();
        waitFor("the server's answer", () -> "密码错误".equals(lastToast()));
        assertFalse(LoginStatus.isLogin());

        type(login, R.id.etxt_password, PASSWORD);
        login.findViewById(R.id.fbtn_login).performClick();
        waitFor("login", login::isFinishing);
        assertTrue(LoginStatus.isLogin());
        assertEquals(MOBILE, DataSet.getInstance().getUser().getMobile());
    }

    private static void tab(MainAty main, int id) {
        main.findViewById(id).performClick();
        settle();
    }

    /** The fragment of this class that the main screen shows; fails when another one shows. */
    private static <F extends Fragment> F shown(MainAty main, Class<F> cls) {
        F fragment = visible(main, cls);
        assertNotNull(cls.getSimpleName() + " is not shown", fragment);
        return fragment;
    }

    /**
     * Goes through every fragment the support fragment manager holds and returns the first one of
     * class cls that is visible, or null. Tab fragments that stay added but hidden are skipped.
     */
    private static <F extends Fragment> F visible(MainAty main, Class<F> cls) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(fragment) && fragment.isVisible()) return cls.cast(fragment);
        }
        return null;
    }
}
