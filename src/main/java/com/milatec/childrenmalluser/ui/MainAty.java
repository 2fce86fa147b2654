/*
 * Hosts the app's bottom tab bar and swaps the fragment shown in the main container as tabs are
 * clicked. initTabs gives each tab a listener that updates position, restyles every tab through
 * selectedItem and adds the fragment class at the same index of CLASSES. The tabs and the cart
 * badge are static, so other screens can restyle tabs or set the badge, but only after
 * onCreateActivity has run. A pending tab index left in AppConfig.JUMP is applied on the next
 * resume.
 */
package com.milatec.childrenmalluser.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lzy.okgo.model.HttpParams;
import com.milatec.childrenmalluser.R;
import com.milatec.childrenmalluser.config.AppConfig;
import com.milatec.childrenmalluser.ui.cart.CartFgt;
import com.milatec.childrenmalluser.ui.classify.ClassifyFgt;
import com.milatec.childrenmalluser.ui.community.IssuePostAty;
import com.milatec.childrenmalluser.ui.index.IndexFgt;
import com.milatec.childrenmalluser.ui.lar.LoginAty;
import com.milatec.childrenmalluser.ui.mine.MineFgt;
import com.milatec.childrenmalluser.util.GetUser;
import com.milatec.frame.config.LoginStatus;
import com.milatec.frame.tool.AppManager;
import com.milatec.frame.tool.Toolkit;
import com.milatec.frame.ui.BasePresenter;
import com.milatec.frame.update.UpdateManager;
import com.milatec.frame.web.ApiListener;
import com.milatec.frame.web.ApiTool;
import com.milatec.frame.web.modle.MilaTecResponse;

import okhttp3.Call;
import okhttp3.Response;

import org.xutils.x;

public class MainAty extends BaseAty {


    //储存TAB的数组
    public static TextView[] tabs;
    /**
     * Index of the selected tab, starting at 0 (the first tab); it also picks the fragment from
     * CLASSES and decides what back and a repeated click on tab 2 do.
     */
    public int position;
    /**
     * One fragment per tab index; a click on tab i adds CLASSES[i], so the menu must not hold more
     * than these five tabs.
     */
    private static final Class[] CLASSES = {IndexFgt.class,
            ClassifyFgt.class,
            CommunityFgt.class,
            CartFgt.class,
            MineFgt.class};

    /**
     * Both colours are read once, when the class loads, through the xUtils application context,
     * which must already be set up by then.
     */
    private static final int CLR_NORMAL = x.app().getResources().getColor(R.color.bottom_checkect);
    private static final int CLR_CHECKED = x.app().getResources().getColor(R.color.clr_main);

    /**
     * Cart count badge, found in onCreateActivity; setBadgeNum dereferences it, so it must not be
     * called before this activity is created.
     */
    public static TextView badgeView;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so later getIntent calls see it instead of the intent that first
        // started the activity.
        setIntent(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hides the badge on every resume; the cart screen shows it again once its count request
        // returns.
        setBadgeNum(0);
        // JUMP holds a tab index to open, with -1 meaning none; it is reset right after the click
        // so the jump happens once, e.g. JUMP 1 clicks tabs[1] and shows CLASSES[1].
        if (AppConfig.JUMP != -1) {
            tabs[AppConfig.JUMP].performClick();
            AppConfig.JUMP = -1;
        }
    }

    @Override
    protected void onCreateActivity(@Nullable Bundle savedInstanceState) {
        mActionBar.hide();
        // The tabs must exist before selectedItem, which loops over them.
        initTabs();

        badgeView = (TextView) findViewById(R.id.tv_badge);
        badgeView.setVisibility(View.GONE);

        // position is still 0 here, so the first tab is styled as selected and its fragment added.
        selectedItem(this, position);
        addFragment(CLASSES[0], null);
        UpdateManager.checkUpdate(false);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_mains;
    }

    @Override
    protected void initialized() {
        requestPermissions(288, "android.permission.WRITE_EXTERNAL_STORAGE");
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected int getFragmentContainerId() {
        return R.id.main_content;
    }

    @Override
    protected void requestData() {

    }

    /**
     * 初始化底部tab
     */
    private void initTabs() {
        // One tab per child of main_menu; tab i is looked up by the resource name main_item(i+1),
        // so tabs[0] comes from main_item1.
        int count = ((LinearLayout) findViewById(R.id.main_menu)).getChildCount();
        tabs = new TextView[count];
        for (int i = 0; i < count; i++) {
            tabs[i] = (TextView) findViewById(Toolkit.getViewRes(this, "main_item" + (i + 1)));
            final int finalI = i;
            tabs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Tab 3 (the cart) needs a login; without one the login screen opens and
                    // position and tab styling stay as they were.
                    if (finalI == 3 && !LoginStatus.isLogin()) {
                        setBadgeNum(0);
                        startActivity(LoginAty.class, null);
                    } else {
                        // A second click on tab 2 while it is selected (it then reads 发帖) opens
                        // the post screen and still re-adds the community fragment.
                        if (finalI == position && position == 2) {
                            startActivity(IssuePostAty.class);
                        }
                        position = finalI;
                        selectedItem(MainAty.this, position);
                        addFragment(CLASSES[position], null);
                    }

                }
            });
        }


    }

    /**
     * Shows the count only for a logged-in user with a count above zero, e.g. 3 shows "3"; zero,
     * negatives and logged-out users leave the view INVISIBLE, keeping its space in the layout.
     */
    public static void setBadgeNum(int count) {
        if (LoginStatus.isLogin()) {
            if (count > 0) {
                badgeView.setText(String.valueOf(count));
                badgeView.setVisibility(View.VISIBLE);
            } else {
                badgeView.setVisibility(View.INVISIBLE);
            }
        } else {
            badgeView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Posts the user id and token to User/counts only when logged in; logged out, nothing is sent.
     */
    public void getCounts() {
        if (LoginStatus.isLogin()) {
            final HttpParams params = new HttpParams();
            params.put("userid", GetUser.getUserId());
            params.put("user_token", GetUser.getUserToken());
            new ApiTool<>().postApi("User/counts", params, new ApiListener<MilaTecResponse<Conuts>>() {
                @Override
                public void onComplete(MilaTecResponse<Conuts> data, Call call, Response response) {

                }
            });
        }

    }


    /**
     * Response body of User/counts; both counts arrive as strings, so callers parse them, as
     * CartFgt does with cart_num.
     */
    public class Conuts {

        private String cart_num;
        private String posts_num;

        public String getCart_num() {
            return cart_num;
        }

        public void setCart_num(String cart_num) {
            this.cart_num = cart_num;
        }

        public String getPosts_num() {
            return posts_num;
        }

        public void setPosts_num(String posts_num) {
            this.posts_num = posts_num;
        }
    }

    /**
     * Restyles every tab for one index: the selected tab gets the checked colour and its _checked
     * icon, the rest the normal colour and _normal icon. Tab 2 doubles as a post button, reading
     * 发帖 when selected and reset to 社区 otherwise. Example: position 0 gives tabs[0]
     * main_tab_item_icon1_checked and tabs[2] main_tab_item_icon3_normal with text 社区.
     */
    public static void selectedItem(Context context, int position) {
        for (int i = 0; i < tabs.length; i++) {
            if (position == 2 && i == 2) {
                tabs[i].setTextColor(CLR_CHECKED);
                tabs[i].setText("发帖");
                tabs[i].setCompoundDrawablesWithIntrinsicBounds
                        (0, Toolkit.getBitmapRes(context, "main_tab_item_icon" + 3 + "_checked"), 0, 0);
            } else if (i == position) {
                tabs[i].setTextColor(CLR_CHECKED);
                tabs[i].setCompoundDrawablesWithIntrinsicBounds
                        (0, Toolkit.getBitmapRes(context, "main_tab_item_icon" + (i + 1) + "_checked"), 0, 0);
            } else {
                tabs[i].setTextColor(CLR_NORMAL);
                tabs[i].setCompoundDrawablesWithIntrinsicBounds(0,
                        Toolkit.getBitmapRes(context, "main_tab_item_icon" + (i + 1) + "_normal"), 0, 0);
            }
            if (position != 2 && i == 2) {
                tabs[i].setText("社区");
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back from any other tab returns to the first tab through its click handler; only on the
        // first tab does it ask to confirm exit.
        if (position != 0) {
            tabs[0].performClick();
        } else {
            showDialog(getStr(R.string.hint), getStr(R.string.confirm_exit_f), getStr(R.string.affirm), getStr(R.string.cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Cleared before AppExit ends the app from this activity.
                    hasAnimiation = false;
                    AppManager.getInstance().AppExit(MainAty.this);
                }
            }, null);
        }
    }

}
