/*
 * Runs the app's registration, password, mine page, settings, profile, bank card and customer
 * service screens end to end under Robolectric. Each test launches or follows activities, types
 * into fields and clicks views. It then waits on toasts, started intents or the SMS codes the test
 * server records, and asserts on view text, visibility and the user held by DataSet. The static
 * helpers at the bottom are shared by every test: click, wrong, logInAs, mainOnMine, mine,
 * pickDate, find and swipeLeft. Started activities are read back one at a time, so each test
 * orders its clicks and reads so that every check sees the intent its own click produced.
 */
package com.milatec.childrenmalluser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.milatec.childrenmalluser.config.DataSet;
import com.milatec.childrenmalluser.config.ProjectCache;
import com.milatec.childrenmalluser.config.User;
import com.milatec.childrenmalluser.ui.MainAty;
import com.milatec.childrenmalluser.ui.lar.LoginAty;
import com.milatec.childrenmalluser.ui.lar.RegisterBabyAty;
import com.milatec.childrenmalluser.ui.lar.RegisterForgetFirstAty;
import com.milatec.childrenmalluser.ui.lar.RegisterForgetSecondAty;
import com.milatec.childrenmalluser.ui.mine.ArticleAty;
import com.milatec.childrenmalluser.ui.mine.BrowseRecordAty;
import com.milatec.childrenmalluser.ui.mine.CollectAty;
import com.milatec.childrenmalluser.ui.mine.CouponAty;
import com.milatec.childrenmalluser.ui.mine.MineFgt;
import com.milatec.childrenmalluser.ui.mine.account.AccountAty;
import com.milatec.childrenmalluser.ui.mine.account.AddBankCardAty;
import com.milatec.childrenmalluser.ui.mine.account.IntegerAty;
import com.milatec.childrenmalluser.ui.mine.account.MyBankCardAty;
import com.milatec.childrenmalluser.ui.mine.address.AddressAty;
import com.milatec.childrenmalluser.ui.mine.order.MyOrderAty;
import com.milatec.childrenmalluser.ui.mine.order.RefundAty;
import com.milatec.childrenmalluser.ui.mine.setting.AboutAty;
import com.milatec.childrenmalluser.ui.mine.setting.ChargeAty;
import com.milatec.childrenmalluser.ui.mine.setting.FeedbackAty;
import com.milatec.childrenmalluser.ui.mine.setting.PayPasswordAty;
import com.milatec.childrenmalluser.ui.mine.setting.QuestionAty;
import com.milatec.childrenmalluser.ui.mine.setting.QuestionDetailsAty;
import com.milatec.childrenmalluser.ui.mine.setting.SettingAty;
import com.milatec.childrenmalluser.ui.mine.userinfo.BabyBirthdayAty;
import com.milatec.childrenmalluser.ui.mine.userinfo.ChargePasswordAty;
import com.milatec.childrenmalluser.ui.mine.userinfo.UserInfoAty;
import com.milatec.frame.config.LoginStatus;

import java.io.File;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import cn.zero.android.common.swipemenulistview.SwipeMenuListView;

/** Register, forgotten password, the mine page, settings, profile, account, customer service. */
public class MineJobsTest extends AppTestCase {
    /**
     * A mobile the tests treat as unregistered, in contrast to MOBILE. Registration sends its
     * code, and the countdown test falls back to it once MOBILE is refused.
     */
    private static final String NEW_MOBILE = "13900000001";

    @Test
    public void registerWithAnSmsCode_wrongCodeRefused_newAccountLogsIn() {
        LoginAty login = launch(LoginAty.class);
        click(login, R.id.tv_register);
        RegisterBabyAty baby = follow(RegisterBabyAty.class);
        type(baby, R.id.etxt_nickname, "豆豆");
        click(baby, R.id.tv_birth);
        pickDate(1978, 3, 14); // the picker's range follows the device clock
        assertEquals("1978-03-14", text(baby, R.id.tv_birth));
        click(baby, R.id.radioButton2);
        click(baby, R.id.fbtn_next);

        RegisterForgetFirstAty first = follow(RegisterForgetFirstAty.class);
        assertEquals("注册", text(first, R.id.tv_title));
        type(first, R.id.etxt_phone, NEW_MOBILE);
        click(first, R.id.tv_get_code);
        // The code is read back from the server rather than written into the test, so the wait
        // must end before the code is used on the next line.
        waitFor("the code", () -> server.lastSmsCode(NEW_MOBILE) != null);
        // wrong() always returns a six-digit code different from the real one, so this step is
        // refused whatever code the server sent.
        type(first, R.id.etxt_password, wrong(server.lastSmsCode(NEW_MOBILE)));
        click(first, R.id.fbtn_next);
        waitFor("the refusal", () -> "验证码错误".equals(lastToast()));
        // A refused code must start no screen; a non-null intent here would mean the step advanced
        // anyway.
        assertNull(nextStarted());
        type(first, R.id.etxt_password, server.lastSmsCode(NEW_MOBILE));
        click(first, R.id.fbtn_next);
        // Robolectric's peek leaves the intent in the queue, so the follow on the next line can
        // still take it.
        waitFor("the next step", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);

        RegisterForgetSecondAty second = follow(RegisterForgetSecondAty.class);
        type(second, R.id.etxt_password, "abc123");
        type(second, R.id.etxt_once, "abc123");
        click(second, R.id.fbtn_submit);
        waitFor("registration", second::isFinishing);
        assertEquals("注册成功", lastToast());
        // Finishing the last step also closes both earlier registration screens, so none of them
        // stays on the back stack.
        assertTrue(first.isFinishing() && baby.isFinishing());

        // Logging in with the new account checks that the nickname, date and radio choice from the
        // first step reached the stored user; radioButton2 is stored as "girl".
        logInAs(NEW_MOBILE, "abc123");
        User user = DataSet.getInstance().getUser();
        assertEquals(NEW_MOBILE, user.getMobile());
        assertEquals("豆豆", user.getB_name());
        assertEquals("1978-03-14", user.getB_birth());
        assertEquals("girl", user.getB_sex());
    }

    @Test
    public void registeredMobileRefused_codeCountdownKeepsRunningWhenTheScreenReopens() {
        RegisterForgetFirstAty first = launch(RegisterForgetFirstAty.class);
        type(first, R.id.etxt_phone, MOBILE);
        click(first, R.id.tv_get_code);
        waitFor("the refusal", () -> "该手机号已注册".equals(lastToast()));
        // A refused mobile leaves the button enabled, so no countdown started for it.
        assertTrue(first.findViewById(R.id.tv_get_code).isEnabled());

        type(first, R.id.etxt_phone, NEW_MOBILE);
        click(first, R.id.tv_get_code);
        waitFor("the countdown", () -> text(first, R.id.tv_get_code).endsWith("s后重发"));
        assertFalse(first.findViewById(R.id.tv_get_code).isEnabled());
        // The screen is finished and closed before a new one is launched, so the check below sees
        // a new instance and not the old one.
        first.finish();
        close(first);

        RegisterForgetFirstAty again = launch(RegisterForgetFirstAty.class);
        // The new instance starts with the button already disabled and still ticking, so the
        // countdown state lives beyond a single activity.
        assertFalse(again.findViewById(R.id.tv_get_code).isEnabled());
        waitFor("a tick", () -> text(again, R.id.tv_get_code).endsWith("s后重发"));
    }

    @Test
    public void forgottenPassword_newOneLogsIn_oldOneNoLonger() {
        LoginAty login = launch(LoginAty.class);
        click(login, R.id.tv_forget);
        RegisterForgetFirstAty first = follow(RegisterForgetFirstAty.class);
        assertEquals("忘记密码", text(first, R.id.tv_title));
        // A mobile that is never registered, used only to get the refusal for an unknown number.
        type(first, R.id.etxt_phone, "13900000009");
        click(first, R.id.tv_get_code);
        waitFor("the refusal of an unknown mobile", () -> "该手机号未注册".equals(lastToast()));
        type(first, R.id.etxt_phone, MOBILE);
        click(first, R.id.tv_get_code);
        waitFor("the code", () -> server.lastSmsCode(MOBILE) != null);
        type(first, R.id.etxt_password, server.lastSmsCode(MOBILE));
        click(first, R.id.fbtn_next);
        waitFor("the next step", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);

        RegisterForgetSecondAty second = follow(RegisterForgetSecondAty.class);
        assertEquals("忘记密码", text(second, R.id.tv_title));
        type(second, R.id.etxt_password, "654321");
        type(second, R.id.etxt_once, "654320");
        click(second, R.id.fbtn_submit);
        // The mismatch is asserted at once with no wait, so it is refused on the device without a
        // server round trip.
        assertEquals("两次密码不一致", lastToast());
        type(second, R.id.etxt_once, "654321");
        click(second, R.id.fbtn_submit);
        waitFor("the new password", second::isFinishing);
        // Finishing the second step also finishes the first one.
        assertTrue(first.isFinishing());

        // A fresh login screen proves the old password is refused and leaves the user logged out
        // before the new password is tried.
        LoginAty again = launch(LoginAty.class);
        type(again, R.id.etxt_phone, MOBILE);
        type(again, R.id.etxt_password, PASSWORD);
        click(again, R.id.fbtn_login);
        waitFor("the old password refused", () -> "密码错误".equals(lastToast()));
        assertFalse(LoginStatus.isLogin());
        logInAs(MOBILE, "654321");
        assertTrue(LoginStatus.isLogin());
    }

    @Test
    public void minePage_loggedOutAsksForLogin_loggedInShowsCountersBadgesAndOpensEachEntry() {
        MainAty main = mainOnMine();
        View page = mine(main).getView();
        // Logged out, the page shows the login prompt and zero counters, and the receipt badge is
        // hidden.
        assertTrue(shownTexts(page).contains("登陆/注册"));
        assertEquals("0", text(main, R.id.tv_collect));
        assertEquals(View.GONE, main.findViewById(R.id.tv_receipt).getVisibility());
        // Each of these three entries needs a login, so each click must lead to the login screen,
        // which follow takes from the queue.
        for (int id : new int[]{R.id.tv_nickname, R.id.tv_coupon, R.id.fralay_pay}) {
            click(main, id);
            follow(LoginAty.class);
        }

        logIn();
        // Coming back to the main screen after logging in makes the page reload, so the test waits
        // for the nickname before reading counters.
        comeBack(main);
        waitFor("the user's stats", () -> "乐乐妈妈".equals(text(main, R.id.tv_nickname)));
        assertEquals("1", text(main, R.id.tv_collect));
        assertEquals("2", text(main, R.id.tv_article));
        // Badges with nothing pending stay hidden; the receipt, recharge and refund badges each
        // show one.
        assertEquals(View.GONE, main.findViewById(R.id.tv_pay).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.tv_delver).getVisibility());
        for (int id : new int[]{R.id.tv_receipt, R.id.tv_recharge, R.id.tv_refund}) {
            assertEquals(View.VISIBLE, main.findViewById(id).getVisibility());
            assertEquals("1", text(main, id));
        }

        // Each row pairs a view id with the activity its click must start; ids are boxed in
        // Object[][] and unboxed by the cast below.
        Object[][] entries = {{R.id.fralay_header, UserInfoAty.class}, {R.id.iv_setting, SettingAty.class},
                {R.id.tv_integer, IntegerAty.class}, {R.id.tv_address, AddressAty.class}, {R.id.tv_coupon, CouponAty.class},
                {R.id.linlay_collect, CollectAty.class}, {R.id.linlay_article, ArticleAty.class},
                {R.id.linlay_browse_record, BrowseRecordAty.class}, {R.id.linlay_my_order, MyOrderAty.class},
                {R.id.fralay_refund, RefundAty.class}, {R.id.tv_account, AccountAty.class}};
        for (Object[] entry : entries) {
            click(main, (Integer) entry[0]);
            Intent started = nextStarted();
            // Only the started component's class name is compared, because the intent is taken
            // from the queue and not launched.
            assertEquals(((Class<?>) entry[1]).getName(), started.getComponent().getClassName());
        }
        int[] tabs = {R.id.fralay_pay, R.id.fralay_delver, R.id.fralay_receipt, R.id.fralay_recharge};
        // The four order tabs all open MyOrderAty, with the tab's position plus one as the index
        // extra: pay gives 1, delver 2, receipt 3 and recharge 4.
        for (int i = 0; i < tabs.length; i++) {
            click(main, tabs[i]);
            Intent started = nextStarted();
            assertEquals(MyOrderAty.class.getName(), started.getComponent().getClassName());
            assertEquals(i + 1, started.getIntExtra("index", 0));
        }
    }

    @Test
    public void payPassword_setFirst_thenChangedThroughAnSmsCode() {
        logIn();
        SettingAty setting = launch(SettingAty.class);
        settle();
        // No pay password is set yet, so the entry leads straight to PayPasswordAty.
        click(setting, R.id.tv_pay_password);
        PayPasswordAty pay = follow(PayPasswordAty.class);
        type(pay, R.id.etxt_password, "111111");
        type(pay, R.id.etxt_once, "111112");
        click(pay, R.id.fbtn_sure);
        assertEquals("两次密码不一致", lastToast());
        type(pay, R.id.etxt_once, "111111");
        click(pay, R.id.fbtn_sure);
        waitFor("the pay password set", pay::isFinishing);
        assertEquals("支付密码设置成功", lastToast());

        comeBack(setting);
        settle();
        // With a pay password now set, the same entry instead asks for an SMS code on ChargeAty,
        // with the user's mobile filled in.
        click(setting, R.id.tv_pay_password);
        ChargeAty charge = follow(ChargeAty.class);
        assertEquals(MOBILE, text(charge, R.id.etxt_account));
        click(charge, R.id.tv_get_code);
        waitFor("the code", () -> server.lastSmsCode(MOBILE) != null);
        // The code button stays disabled once a code is sent, while its countdown runs.
        assertFalse(charge.findViewById(R.id.tv_get_code).isEnabled());
        type(charge, R.id.etxt_verify, wrong(server.lastSmsCode(MOBILE)));
        click(charge, R.id.fbtn_sure);
        waitFor("the refusal", () -> "验证码错误".equals(lastToast()));
        type(charge, R.id.etxt_verify, server.lastSmsCode(MOBILE));
        click(charge, R.id.fbtn_sure);
        waitFor("the next step", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        PayPasswordAty change = follow(PayPasswordAty.class);
        // The second PayPasswordAty is titled for changing, and finishing it also finishes
        // ChargeAty, as the final assertion checks.
        assertEquals("修改支付密码", change.getTitle().toString());
        type(change, R.id.etxt_password, "222222");
        type(change, R.id.etxt_once, "222222");
        click(change, R.id.fbtn_sure);
        waitFor("the pay password changed", change::isFinishing);
        assertEquals("支付密码设置成功", lastToast());
        assertTrue(charge.isFinishing());
    }

    @Test
    public void loggedOutPayPasswordAsksForLogin_questionsFeedbackAndAbout() {
        SettingAty setting = launch(SettingAty.class);
        // Logged out, only the pay password entry needs a login; the question, feedback and about
        // entries below open without one.
        click(setting, R.id.tv_pay_password);
        follow(LoginAty.class);

        click(setting, R.id.tv_question);
        QuestionAty questions = follow(QuestionAty.class);
        waitFor("the questions", () -> shownTexts(questions.getWindow().getDecorView()).contains("积分怎么用？"));
        View list = questions.findViewById(R.id.swipeToLoadRecyclerView_question);
        // The recycler view is searched for inside the swipe-to-load container, because the
        // container's id is not the list's own.
        android.support.v7.widget.RecyclerView rv = find(list, android.support.v7.widget.RecyclerView.class);
        // Child index 2 is the third row laid out, which the test expects to hold the question
        // checked below.
        rv.getChildAt(2).performClick();
        QuestionDetailsAty details = follow(QuestionDetailsAty.class);
        waitFor("the answer", () -> "积分怎么用？".equals(text(details, R.id.tv_title)));
        assertTrue(text(details, R.id.tv_content).contains("100积分抵1元"));

        click(setting, R.id.tv_feedback);
        FeedbackAty feedback = follow(FeedbackAty.class);
        // Empty feedback is refused at once with a toast and no wait, before anything is sent.
        click(feedback, R.id.fbtn_submit);
        assertEquals("请输入反馈内容", lastToast());
        type(feedback, R.id.etxt_content, "希望多上些绘本");
        type(feedback, R.id.etxt_link, "13700000000");
        click(feedback, R.id.fbtn_submit);
        waitFor("the feedback sent", feedback::isFinishing);
        assertEquals("提交成功", lastToast());

        click(setting, R.id.tv_about);
        AboutAty about = follow(AboutAty.class);
        WebView web = about.findViewById(R.id.webView);
        // The about page is loaded through loadDataWithBaseURL, so the test polls the WebView
        // shadow until Robolectric records that call.
        waitFor("the about page", () -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("童乐商城"));
    }

    @Test
    public void clearCache_checkForUpdate_logOut() throws Exception {
        logIn();
        MainAty main = mainOnMine();
        waitFor("the user's stats", () -> "乐乐妈妈".equals(text(main, R.id.tv_nickname)));
        click(main, R.id.iv_setting);
        SettingAty setting = follow(SettingAty.class);
        assertEquals("1.0", text(setting, R.id.tv_version));

        // A file created in the cache directory gives the clear-cache step something to delete,
        // and its absence is checked after the dialog is confirmed.
        File cached = new File(setting.getCacheDir(), "img.tmp");
        assertTrue(cached.createNewFile());
        click(setting, R.id.tv_clear);
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("the cache cleared", () -> "清理完毕！".equals(lastToast()));
        assertFalse(cached.exists());

        click(setting, R.id.linlay_version);
        waitFor("the version check", () -> "已是最新版本".equals(lastToast()));

        // The exit button logs out and closes settings at once, so the checks right after it need
        // no wait; the main screen then shows the login prompt again.
        click(setting, R.id.fbtn_exit);
        assertTrue(setting.isFinishing());
        assertFalse(LoginStatus.isLogin());
        comeBack(main);
        assertEquals("登陆/注册", text(main, R.id.tv_nickname));
        click(main, R.id.tv_account);
        follow(LoginAty.class);
    }

    @Test
    public void babyInfoSaved_loginPasswordChanged_wrongOldOneRefused() {
        logIn();
        MainAty main = mainOnMine();
        waitFor("the user's stats", () -> "乐乐妈妈".equals(text(main, R.id.tv_nickname)));
        click(main, R.id.tv_nickname);
        UserInfoAty info = follow(UserInfoAty.class);
        click(info, R.id.tv_baby);
        BabyBirthdayAty baby = follow(BabyBirthdayAty.class);
        assertEquals("乐乐", text(baby, R.id.etxt_nickname));
        assertEquals("2022", text(baby, R.id.tv_year));
        assertEquals("男", text(baby, R.id.tv_sex));
        // The baby's fields start read-only; the first press of the save menu item makes them
        // editable and the second one saves.
        assertFalse(baby.findViewById(R.id.etxt_nickname).isEnabled());
        shadowOf(baby).clickMenuItem(R.id.menu_save);
        assertTrue(baby.findViewById(R.id.etxt_nickname).isEnabled());
        type(baby, R.id.etxt_nickname, "乐乐宝");
        click(baby, R.id.tv_month);
        // Month 6 here becomes 5 in the zero-based DatePicker call, which the stored birth date
        // shows as "2022-06-01".
        pickDate(2022, 6, 1);
        click(baby, R.id.radioButton2);
        shadowOf(baby).clickMenuItem(R.id.menu_save);
        waitFor("the baby saved", baby::isFinishing);
        assertEquals("修改成功", lastToast());
        comeBack(main);
        // The stored user is updated asynchronously after coming back, so the test waits on the
        // birth date before reading name and sex.
        waitFor("the stored baby", () -> "2022-06-01".equals(DataSet.getInstance().getUser().getB_birth()));
        assertEquals("乐乐宝", DataSet.getInstance().getUser().getB_name());
        assertEquals("girl", DataSet.getInstance().getUser().getB_sex());

        click(info, R.id.tv_password);
        ChargePasswordAty pwd = follow(ChargePasswordAty.class);
        type(pwd, R.id.etxt_password, "000000");
        type(pwd, R.id.etxt_new_password, "abcdef");
        type(pwd, R.id.etxt_once, "abcdef");
        click(pwd, R.id.fbtn_sure);
        waitFor("the refusal", () -> "原密码错误".equals(lastToast()));
        assertFalse(pwd.isFinishing());
        // Only the old password is retyped; the new and repeated fields keep the text typed before
        // the refusal.
        type(pwd, R.id.etxt_password, PASSWORD);
        click(pwd, R.id.fbtn_sure);
        waitFor("the password changed", pwd::isFinishing);
        logInAs(MOBILE, "abcdef");

        // With birth date and sex cleared, the baby screen must show an empty year and not fail on
        // the missing date.
        DataSet.getInstance().getUser().setB_birth(null); // no baby stored yet
        DataSet.getInstance().getUser().setB_sex(null);
        BabyBirthdayAty none = launch(BabyBirthdayAty.class);
        assertEquals("", text(none, R.id.tv_year));
    }

    @Test
    public void bankCards_addOneNamedByItsNumber_unknownNumberRefused_swipeToUnbind() {
        logIn();
        MainAty main = mainOnMine();
        click(main, R.id.tv_account);
        AccountAty account = follow(AccountAty.class);
        assertEquals("￥1000.00", text(account, R.id.tv_balance));
        click(account, R.id.tv_bank_card);
        MyBankCardAty cards = follow(MyBankCardAty.class);
        SwipeMenuListView list = cards.findViewById(R.id.can_content_view);
        // Both the adapter count and the laid-out child count are awaited, so the rows exist as
        // views before their text is read.
        waitFor("the seeded card", () -> list.getAdapter().getCount() == 1 && list.getChildCount() == 1);
        assertTrue(shownTexts(list).contains("中国工商银行"));
        assertTrue(shownTexts(list).contains("*0123储蓄卡"));

        shadowOf(cards).clickMenuItem(R.id.menu_add);
        AddBankCardAty add = follow(AddBankCardAty.class);
        type(add, R.id.etxtBankUser, "王丽");
        type(add, R.id.etxtPhone, MOBILE);
        type(add, R.id.etxtBankNum, "6227001234567890");
        // The bank name is derived from the card number as it is typed; an unknown number puts the
        // placeholder label back.
        waitFor("the bank's name", () -> "中国建设银行".equals(text(add, R.id.tvBankType)));
        type(add, R.id.etxtBankNum, "9999001234567890");
        waitFor("the unknown number", () -> "卡类型".equals(text(add, R.id.tvBankType)));
        click(add, R.id.fbtnSure);
        // With no bank matched, the submit is refused at once with no wait.
        assertEquals("请输入正确的银行卡号", lastToast());
        type(add, R.id.etxtBankNum, "6227001234567890");
        waitFor("the bank's name again", () -> "中国建设银行".equals(text(add, R.id.tvBankType)));
        click(add, R.id.fbtnSure);
        waitFor("the card added", add::isFinishing);
        assertEquals("绑定成功", lastToast());

        comeBack(cards);
        waitFor("two cards", () -> list.getChildCount() == 2);
        assertTrue(shownTexts(list).contains("中国建设银行"));
        // The swipe opens the row's menu, which the next lines find as the row's second child,
        // then click its first action.
        swipeLeft(list, list.getChildAt(0));
        settle();
        ViewGroup row = (ViewGroup) list.getChildAt(0);
        ((ViewGroup) row.getChildAt(1)).getChildAt(0).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // Unbinding asks for confirmation in a dialog whose confirm view is tvSure.
        confirm.findViewById(R.id.tvSure).performClick();
        // The wait needs both the removal from the adapter and the dialog closed, so the toast
        // asserted next belongs to this unbind.
        waitFor("the card removed", () -> list.getAdapter().getCount() == 1 && !confirm.isShowing());
        assertEquals("解绑成功", lastToast());
        waitFor("the list redrawn", () -> shownTexts(list).contains("中国建设银行") && !shownTexts(list).contains("中国工商银行"));
    }

    @Test
    public void customerServiceDialsTheServicePhone() {
        logIn();
        MainAty main = mainOnMine();
        waitFor("the user's stats", () -> "乐乐妈妈".equals(text(main, R.id.tv_nickname)));
        click(main, R.id.tv_servier);
        Intent dial = nextStarted();
        // The entry starts ACTION_DIAL with a tel: URI, which opens the dialer without placing the
        // call.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-800-1234", dial.getDataString());
    }

    /** xUtils keeps the first Application it is given; each test has a new one (its own files and preferences). */

    // ---- helpers ----

    private static void click(Activity activity, int id) {
        // Every click made through this helper is followed by settle(), so the test goes on only
        // after that step has run.
        activity.findViewById(id).performClick();
        settle();
    }

    private static String wrong(String code) {
        // Returns a code that differs from the given one: "000000" unless the real code is
        // "000000", then "111111". The code must be non-null, which the tests ensure by waiting
        // for it first.
        return code.equals("000000") ? "111111" : "000000";
    }

    private static void logInAs(String mobile, String password) {
        // Uses a fresh login screen and treats its finishing as the sign that the login went
        // through.
        LoginAty login = launch(LoginAty.class);
        type(login, R.id.etxt_phone, mobile);
        type(login, R.id.etxt_password, password);
        click(login, R.id.fbtn_login);
        waitFor("login as " + mobile, login::isFinishing);
    }

    /** The main screen on its mine tab, with the screens started so far taken off the queue. */
    private static MainAty mainOnMine() {
        // A city value is saved in the project cache before the main screen launches.
        ProjectCache.saveCityId("31.2304&&&121.4737&&&人民广场");
        MainAty main = launch(MainAty.class);
        click(main, R.id.main_item5);
        // The queue of started activities is drained so that later nextStarted calls see only
        // intents from clicks made after this point.
        while (nextStarted() != null) { }
        assertNotNull(mine(main));
        return main;
    }

    private static MineFgt mine(MainAty main) {
        // Returns the first MineFgt that is visible, or null when none is, which mainOnMine turns
        // into a failed assertion.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFgt && f.isVisible()) return (MineFgt) f;
        }
        return null;
    }

    /** Picks a date in the date picker dialog just shown. */
    private static void pickDate(int year, int month, int day) {
        // The latest dialog must be the date picker just opened by the click before this call.
        android.app.AlertDialog dialog = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so month - 1 turns the calendar month passed in (3 for
        // March) into the picker's value (2).
        find(dialog.getWindow().getDecorView(), android.widget.DatePicker.class).updateDate(year, month - 1, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }

    private static <V> V find(View view, Class<V> cls) {
        // Depth-first pre-order search: the view itself is checked before its children, and the
        // first match is returned; null when the tree has none.
        if (cls.isInstance(view)) return cls.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                V found = find(((ViewGroup) view).getChildAt(i), cls);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** A finger drawn from a row's right edge to the left, as a user swipes. */
    private static void swipeLeft(View list, View row) {
        // The swipe runs at the row's vertical centre, from 10px inside the list's right edge to
        // 300px further left; for a 480px list that is 470 to 170.
        float y = row.getTop() + row.getHeight() / 2f, from = list.getWidth() - 10f, to = from - 300f;
        long t = SystemClock.uptimeMillis();
        // The events are sent to the list and not to the row, so the list's own touch handling
        // sees one gesture: down, two moves 50ms apart, then up at 150ms.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, (from + to) / 2, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, to, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, to, y, 0));
    }
}
