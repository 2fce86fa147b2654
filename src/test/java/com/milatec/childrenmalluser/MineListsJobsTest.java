/*
 * Robolectric tests that drive the app's personal-centre screens by clicking views and waiting for
 * the test server's answers. The screens covered are orders, refunds, addresses, coupons,
 * favourites, browse records, posts and points. Each test starts with mine(), which logs in, fixes
 * the device location and city, launches the main screen and opens its fifth tab. Each following
 * screen is picked up with follow(), and its lists are read through rows() and count(). Loads
 * arrive asynchronously, so every check on loaded data sits behind a waitFor poll rather than a
 * direct assertion.
 */
package com.milatec.childrenmalluser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.milatec.childrenmalluser.config.AppConfig;
import com.milatec.childrenmalluser.config.ProjectCache;
import com.milatec.childrenmalluser.modle.mine.Address;
import com.milatec.childrenmalluser.modle.mine.Coupon;
import com.milatec.childrenmalluser.ui.MainAty;
import com.milatec.childrenmalluser.ui.community.PostDetailsAty;
import com.milatec.childrenmalluser.ui.gm.SubOrderAty;
import com.milatec.childrenmalluser.ui.gm.shopdetail.ShopDetailsAty;
import com.milatec.childrenmalluser.ui.mine.ArticleAty;
import com.milatec.childrenmalluser.ui.mine.BrowseRecordAty;
import com.milatec.childrenmalluser.ui.mine.CollectAty;
import com.milatec.childrenmalluser.ui.mine.CouponAty;
import com.milatec.childrenmalluser.ui.mine.account.IntegerAty;
import com.milatec.childrenmalluser.ui.mine.address.AddAddressAty;
import com.milatec.childrenmalluser.ui.mine.address.AddressAty;
import com.milatec.childrenmalluser.ui.mine.address.SelectAddressAty;
import com.milatec.childrenmalluser.ui.mine.order.MyOrderAty;
import com.milatec.childrenmalluser.ui.mine.order.OrderDetailsAty;
import com.milatec.childrenmalluser.ui.mine.order.RefundAty;
import com.milatec.childrenmalluser.ui.mine.setting.PayPasswordAty;
import com.milatec.childrenmalluser.ui.pay.PayAty;
import com.milatec.childrenmalluser.util.GetUser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Orders, addresses, coupons, favourites, browse records, points and my posts. */
public class MineListsJobsTest extends AppTestCase {

    /**
     * Starts from the to-receive entry, which shows one order, and switches to tab 0, which shows
     * all three. A row opens that order's details and the refund entry lists one after-sales
     * order. Two orders are then placed directly at the server, and the unpaid list must show the
     * later one first.
     */
    @Test
    public void orderTabsOpenOnTheirIndex_aRowOpensItsDetails_refundsListAfterSales() throws Exception {
        MainAty main = mine();
        main.findViewById(R.id.fralay_receipt).performClick();
        MyOrderAty orders = follow(MyOrderAty.class);
        // count() reports -1 while a layout or adapter update is pending, so this wait cannot pass
        // on a half-built list.
        waitFor("the orders to receive", () -> count(orders, R.id.swipe_list) == 1);
        assertTrue(rows(orders, R.id.swipe_list).get(0).contains("T202405010001    待收货"));

        clickTab(orders, 0);
        waitFor("all orders", () -> count(orders, R.id.swipe_list) == 3);
        clickRow(orders, R.id.swipe_list, "T202404200002");
        OrderDetailsAty details = follow(OrderDetailsAty.class);
        waitFor("the order", () -> text(details, R.id.tv_status).equals("待评价"));
        assertTrue(text(details, R.id.tv_goods).contains("磁力片积木  64片  ×1"));
        assertTrue(text(details, R.id.tv_goods).contains("纯棉婴儿连体衣  蓝色 73  ×2"));
        assertTrue(text(details, R.id.tv_address).contains("上海市黄浦区人民广场西藏中路18号5楼"));

        main.findViewById(R.id.fralay_refund).performClick();
        RefundAty refund = follow(RefundAty.class);
        waitFor("the after-sales orders", () -> count(refund, R.id.swipe_list) == 1);
        assertTrue(rows(refund, R.id.swipe_list).get(0).contains("T202404100003    申请退款"));

        // The orders are placed only after the earlier lists have been checked, so they do not
        // change those counts; the goods are 1 with spec 1 and 8 with spec 21.
        String first = place("1", "1"), second = place("8", "21");
        main.findViewById(R.id.fralay_pay).performClick();
        MyOrderAty unpaid = follow(MyOrderAty.class);
        waitFor("the orders to pay", () -> count(unpaid, R.id.swipe_list) == 2);
        assertTrue("orders of one minute come newest first", rows(unpaid, R.id.swipe_list).get(0).contains(second));
        assertTrue(rows(unpaid, R.id.swipe_list).get(1).contains(first));
    }

    /**
     * Checks the address list with its default row first, then a local refusal on an empty area
     * field, then that the added address can be picked for an order.
     */
    @Test
    public void addressesListTheDefault_addRefusesAnEmptyField_anOrderPicksTheNewOne() {
        MainAty main = mine();
        main.findViewById(R.id.tv_address).performClick();
        AddressAty list = follow(AddressAty.class);
        waitFor("my addresses", () -> count(list, R.id.swipe_list) == 2);
        assertTrue(rows(list, R.id.swipe_list).get(0).startsWith("[默认] 王丽"));
        assertFalse(rows(list, R.id.swipe_list).get(1).contains("[默认]"));

        shadowOf(list).clickMenuItem(R.id.menu_add);
        AddAddressAty add = follow(AddAddressAty.class);
        type(add, R.id.etxt_name, "李明");
        type(add, R.id.etxt_mobile, "13900000001");
        type(add, R.id.etxt_ress, "长宁路100号");
        add.findViewById(R.id.fbtn_save).performClick();
        // Name, mobile and street are filled but the area is empty, so saving stops at this prompt
        // and the screen stays open.
        assertEquals("请输入所在地区", lastToast());
        type(add, R.id.etxt_area, "上海市长宁区");
        add.findViewById(R.id.fbtn_save).performClick();
        // Saving goes through the server, so the screen only closes once the reply arrives.
        waitFor("the address saved", add::isFinishing);
        // Returning lets the list reload; the new address is expected as the third row, after the
        // two existing ones.
        comeBack(list);
        waitFor("the new address", () -> count(list, R.id.swipe_list) == 3);
        assertTrue(rows(list, R.id.swipe_list).get(2).contains("李明    13900000001\n上海市长宁区长宁路100号"));

        SubOrderAty order = buyNow("5", "13cm");
        order.findViewById(R.id.suborder_linear_adrLayout).performClick();
        SelectAddressAty select = follow(SelectAddressAty.class);
        clickRow(select, R.id.selectaddress_swipe_list, "长宁路100号");
        // Picking a row finishes the picker at once and returns the address as a serializable
        // extra under "data".
        assertTrue(select.isFinishing());
        Address.ListBean picked = (Address.ListBean) shadowOf(select).getResultIntent().getSerializableExtra("data");
        assertEquals("李明", picked.getName());
        // The saved coordinates match those given to placeDevice in mine().
        assertEquals("saved at the device's location", "31.2304,121.4737", picked.getLatitude() + "," + picked.getLongitude());
    }

    /**
     * The same add flow started from the order's address picker; "1390000" passes the local checks
     * but the server refuses it with a toast and the screen stays open.
     */
    @Test
    public void thePickerAddsAnAddressAndListsItOnReturn_aBadMobileIsRefusedByTheServer() {
        mine();
        SubOrderAty order = buyNow("5", "13cm");
        order.findViewById(R.id.suborder_linear_adrLayout).performClick();
        SelectAddressAty select = follow(SelectAddressAty.class);
        waitFor("my addresses", () -> count(select, R.id.selectaddress_swipe_list) == 2);
        shadowOf(select).clickMenuItem(R.id.menu_addadr);
        AddAddressAty add = follow(AddAddressAty.class);
        type(add, R.id.etxt_name, "李明");
        type(add, R.id.etxt_mobile, "1390000");
        type(add, R.id.etxt_area, "上海市长宁区");
        type(add, R.id.etxt_ress, "长宁路100号");
        add.findViewById(R.id.fbtn_save).performClick();
        waitFor("the server's refusal", () -> "手机号格式不正确".equals(lastToast()));
        assertFalse(add.isFinishing());
        type(add, R.id.etxt_mobile, "13900000001");
        add.findViewById(R.id.fbtn_save).performClick();
        waitFor("the address saved", add::isFinishing);
        comeBack(select);
        waitFor("the new address", () -> count(select, R.id.selectaddress_swipe_list) == 3);
        assertTrue(rows(select, R.id.selectaddress_swipe_list).get(2).contains("上海市长宁区长宁路100号"));
    }

    /**
     * Two coupons are listed under the mine tab. The order's merchant picker offers one that fits
     * the 59.00 order, and the platform picker can return no coupon at all.
     */
    @Test
    public void myCoupons_anOrderOffersThoseOfItsMerchantAndAmount_aRowOrNoCouponIsReturned() {
        MainAty main = mine();
        main.findViewById(R.id.tv_coupon).performClick();
        CouponAty mineCoupons = follow(CouponAty.class);
        waitFor("my coupons", () -> count(mineCoupons, R.id.swipeToLoadRecyclerView_coupon) == 2);
        assertEquals("￥5.00    满59.00使用\n2024-01-01 - 2030-12-31\n小小童装馆", rows(mineCoupons, R.id.swipeToLoadRecyclerView_coupon).get(0));
        assertTrue(rows(mineCoupons, R.id.swipeToLoadRecyclerView_coupon).get(1).endsWith("平台通用"));

        SubOrderAty order = buyNow("5", "13cm");
        order.findViewById(R.id.coupon_layout).performClick();
        com.milatec.childrenmalluser.ui.order.CouponAty choose = follow(com.milatec.childrenmalluser.ui.order.CouponAty.class);
        // Goods 5 in size 13cm comes to 59.00, and this is passed to the picker as a string so it
        // can filter by threshold.
        assertEquals("59.00", choose.getIntent().getStringExtra("amount"));
        waitFor("the merchant's coupons", () -> count(choose, R.id.swipeToLoadRecyclerView_coupon) == 1);
        clickRow(choose, R.id.swipeToLoadRecyclerView_coupon, "满59.00使用");
        Intent result = shadowOf(choose).getResultIntent();
        // The result carries the merchant id beside the chosen coupon, so the order can tell which
        // merchant the discount applies to.
        assertEquals("2", result.getStringExtra("mchid"));
        assertEquals("2", ((Coupon.ListBean) result.getSerializableExtra("data")).getUser_couponid());

        order.findViewById(R.id.suborder_linear_platformCoupon).performClick();
        com.milatec.childrenmalluser.ui.order.CouponAty platform = follow(com.milatec.childrenmalluser.ui.order.CouponAty.class);
        waitFor("the platform's coupons", () -> count(platform, R.id.swipeToLoadRecyclerView_coupon) == 1);
        assertTrue(rows(platform, R.id.swipeToLoadRecyclerView_coupon).get(0).contains("满50.00使用"));
        platform.findViewById(R.id.coupon_noCoupons).performClick();
        // Choosing "no coupon" and confirming returns type "clear" instead of a coupon.
        platform.findViewById(R.id.coupon_ok).performClick();
        assertTrue(platform.isFinishing());
        assertEquals("clear", shadowOf(platform).getResultIntent().getStringExtra("type"));
    }

    /**
     * A favourite's row starts the goods screen, and viewing it raises the browse count to 1. My
     * posts and the replies to them each open the post they belong to.
     */
    @Test
    public void favouritesOpenTheGoods_theViewIsRecorded_myPostsAndTheRepliesToThem() {
        MainAty main = mine();
        main.findViewById(R.id.linlay_collect).performClick();
        CollectAty collect = follow(CollectAty.class);
        waitFor("my favourites", () -> count(collect, R.id.swipeToLoadRecyclerView_browse_record) == 1);
        clickRow(collect, R.id.swipeToLoadRecyclerView_browse_record, "纯棉婴儿连体衣");
        // The click only queues the intent; launching it at the next step actually runs the
        // details screen, which is what records the view.
        Intent goods = nextStarted();
        assertEquals(ShopDetailsAty.class.getName(), goods.getComponent().getClassName());
        assertEquals("3", goods.getStringExtra("commodityid"));
        launch(ShopDetailsAty.class, goods);
        settle();

        comeBack(main);
        waitFor("the browse count", () -> text(main, R.id.tv_record).equals("1"));
        main.findViewById(R.id.linlay_browse_record).performClick();
        BrowseRecordAty record = follow(BrowseRecordAty.class);
        waitFor("the goods just viewed", () -> count(record, R.id.swipeToLoadRecyclerView_browse_record) == 1);
        assertEquals("纯棉婴儿连体衣\n￥69.00", rows(record, R.id.swipeToLoadRecyclerView_browse_record).get(0));

        main.findViewById(R.id.linlay_article).performClick();
        ArticleAty posts = follow(ArticleAty.class);
        waitFor("my posts", () -> count(posts, R.id.swipe_article_list) == 2);
        assertTrue(rows(posts, R.id.swipe_article_list).get(0).contains("宝宝夜里总醒怎么办"));
        assertTrue(rows(posts, R.id.swipe_article_list).get(1).contains("绘本推荐"));
        clickRow(posts, R.id.swipe_article_list, "绘本推荐");
        assertEquals("7", follow(PostDetailsAty.class).getIntent().getStringExtra("postsid"));

        // Switching to the third tab exposes the community message icon, which reuses ArticleAty
        // for replies.
        main.findViewById(R.id.main_item3).performClick();
        settle();
        main.findViewById(R.id.imgv_community_message).performClick();
        ArticleAty replies = follow(ArticleAty.class);
        waitFor("the replies to my posts", () -> count(replies, R.id.swipe_article_list) == 5);
        assertTrue(rows(replies, R.id.swipe_article_list).get(0).contains("睡袋比被子好用。"));
        // None of the five reply rows may contain this text.
        for (String row : rows(replies, R.id.swipe_article_list)) assertFalse(row.contains("谢谢大家"));
        clickRow(replies, R.id.swipe_article_list, "睡袋比被子好用。");
        assertEquals("1", follow(PostDetailsAty.class).getIntent().getStringExtra("postsid"));
    }

    /**
     * Views goods 3, 5 and 3 again and clicks collect on the first two. The repeat view of 3 adds
     * no row, so the browse count is 2 with goods 3 listed first. Goods 3 starts out collected, as
     * the previous test shows, so its click removes it. The click on goods 5 adds it, which leaves
     * one favourite.
     */
    @Test
    public void recordsListTheLastViewedFirst_collectingAndUncollectingChangeTheFavourites() {
        MainAty main = mine();
        String[] viewed = {"3", "5", "3"};
        for (int i = 0; i < viewed.length; i++) {
            String id = viewed[i];
            ShopDetailsAty details = launch(ShopDetailsAty.class,
                    new Intent(RuntimeEnvironment.getApplication(), ShopDetailsAty.class).putExtra("commodityid", id));
            // A non-empty shop name shows the details have loaded, so the collect click is not
            // made on an empty screen.
            waitFor("the goods " + id, () -> text(details, R.id.shopdetails_tv_shopName).length() > 0);
            if (i < 2) details.findViewById(R.id.shopdetails_imgv_collect).performClick();
            settle();
        }
        comeBack(main);
        waitFor("the counts", () -> text(main, R.id.tv_record).equals("2") && text(main, R.id.tv_collect).equals("1"));
        main.findViewById(R.id.linlay_browse_record).performClick();
        BrowseRecordAty record = follow(BrowseRecordAty.class);
        waitFor("my browse records", () -> count(record, R.id.swipeToLoadRecyclerView_browse_record) == 2);
        assertTrue(rows(record, R.id.swipeToLoadRecyclerView_browse_record).get(0).startsWith("纯棉婴儿连体衣"));
        assertTrue(rows(record, R.id.swipeToLoadRecyclerView_browse_record).get(1).startsWith("宝宝软底学步鞋"));
        main.findViewById(R.id.linlay_collect).performClick();
        CollectAty collect = follow(CollectAty.class);
        waitFor("my favourites", () -> count(collect, R.id.swipeToLoadRecyclerView_browse_record) == 1);
        assertTrue(rows(collect, R.id.swipeToLoadRecyclerView_browse_record).get(0).startsWith("宝宝软底学步鞋"));
    }

    /**
     * Sets a pay password, places and pays an order for goods 5 through the password dialog, and
     * then checks the points. The balance must read 506, with a +6 entry for the new order above
     * an older +200 entry.
     */
    @Test
    public void payingAnOrderCreditsItsPoints() {
        MainAty main = mine();
        PayPasswordAty password = launch(PayPasswordAty.class);
        type(password, R.id.etxt_password, "112233");
        type(password, R.id.etxt_once, "112233");
        password.findViewById(R.id.fbtn_sure).performClick();
        waitFor("the pay password set", password::isFinishing);
        SubOrderAty order = buyNow("5", "13cm");
        order.findViewById(R.id.suborder_linear_timeLayout).performClick();
        // The delivery-time popup has to be confirmed before the order can be submitted.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.select_time_aff).performClick();
        settle();
        order.findViewById(R.id.suborder).performClick();
        waitFor("the order placed", order::isFinishing);
        PayAty pay = follow(PayAty.class);
        pay.findViewById(R.id.pay_fbtn_pay).performClick();
        waitFor("the password dialog", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        // The dialog's input has no known id, so edit() finds the first text field anywhere in its
        // view tree.
        edit(ask.getWindow().getDecorView()).setText("112233");
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("the payment", pay::isFinishing);

        comeBack(main);
        waitFor("the paid order counted", () -> text(main, R.id.tv_delver).equals("1"));
        main.findViewById(R.id.tv_integer).performClick();
        IntegerAty points = follow(IntegerAty.class);
        waitFor("the points log", () -> count(points, R.id.swipeToLoadRecyclerView_integer) == 3);
        assertEquals("506", text(points, R.id.tv_integer));
        assertTrue(rows(points, R.id.swipeToLoadRecyclerView_integer).get(0).matches("(?s).*    \\+6\n订单T\\d+购物奖励"));
        assertTrue(rows(points, R.id.swipeToLoadRecyclerView_integer).get(1).endsWith("+200\n购物奖励"));
    }

    // ---- helpers ----

    private static EditText edit(View view) {
        // Depth-first search that returns the first EditText met, or null when the tree holds
        // none.
        if (view instanceof EditText) return (EditText) view;
        if (!(view instanceof ViewGroup)) return null;
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = edit(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /** Logs in and opens the mine tab of the main screen. */
    private static MainAty mine() {
        // The device location and city must be set before the main screen launches, since that
        // screen reads them as it starts up.
        logIn();
        placeDevice(31.2304, 121.4737);
        // The city is stored as latitude, longitude and name joined by "&&&", using the same point
        // given to placeDevice.
        ProjectCache.saveCityId("31.2304&&&121.4737&&&人民广场");
        MainAty main = launch(MainAty.class);
        // The fifth bottom item is the mine tab, and settle() lets its views finish loading before
        // callers click them.
        main.findViewById(R.id.main_item5).performClick();
        settle();
        return main;
    }

    /** Places an unpaid order of one piece at the server for the logged-in user; gives its number. */
    private String place(String commodityid, String attrids) throws IOException {
        // One piece of the goods with one spec id, as the JSON string the endpoint expects.
        String goods = "{\"commodityid\":\"" + commodityid + "\",\"num\":\"1\",\"attrids\":\"" + attrids + "\"}";
        // Delivery is set for today to address 1. The goods JSON is URL-encoded because its quotes
        // and braces cannot go raw in a query string.
        URL url = new URL(server.baseUrl() + "Trade/directly?addrid=1&dlv_date=" + LocalDate.now() + "&commodity_json="
                + URLEncoder.encode(goods, "UTF-8") + "&userid=" + GetUser.getUserId() + "&user_token=" + GetUser.getUserToken());
        try (InputStreamReader in = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
            // The order number is read from data.tradepayno; a reply without it makes the JSON
            // calls throw and fails the test.
            return new JsonParser().parse(in).getAsJsonObject().getAsJsonObject("data").get("tradepayno").getAsString();
        }
    }

    /** Buys goods now from its details screen with these spec values; the order screen it opens. */
    private static SubOrderAty buyNow(String commodityid, String... specs) {
        // The buy button opens the spec popup, and each value is clicked in the order given.
        ShopDetailsAty details = launch(ShopDetailsAty.class,
                new Intent(RuntimeEnvironment.getApplication(), ShopDetailsAty.class).putExtra("commodityid", commodityid));
        details.findViewById(R.id.shopdetails_get).performClick();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        for (String spec : specs) {
            // Spec values load asynchronously, so each one is waited for before it is clicked.
            waitFor("the spec " + spec, () -> find(popup, spec) != null);
            find(popup, spec).performClick();
            // Waits until the shared spec model marks this value checked (as the string "true")
            // before the next click, so clicks do not overtake the model's update.
            waitFor("the spec " + spec + " chosen", () -> AppConfig.sukBean.getAttr().stream()
                    .anyMatch(a -> a.getAttr_val().stream().anyMatch(v -> v.getValue().equals(spec) && v.getChecked().equals("true"))));
        }
        popup.findViewById(R.id.popu_tv_aff).performClick();
        // Confirming starts the order screen asynchronously, so the test waits for the started
        // intent before following it.
        waitFor("the order screen", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return follow(SubOrderAty.class);
    }

    /** The shown text view with exactly this text under the view, or null. */
    private static View find(View view, String text) {
        // Hidden subtrees are skipped, so an invisible view with the same text cannot be matched;
        // the text must match exactly, not as a substring.
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return view;
        if (!(view instanceof ViewGroup)) return null;
        ViewGroup group = (ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) {
            View found = find(group.getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** The texts of each shown row of a list, one string per row. */
    private static List<String> rows(Activity activity, int listId) {
        // Only the rows attached as children, meaning the laid-out ones, are read; each row's
        // shown texts are joined with newlines.
        RecyclerView list = recycler(activity.findViewById(listId));
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) out.add(String.join("\n", shownTexts(list.getChildAt(i))));
        return out;
    }

    /** The number of rows of a list, shown or not. */
    private static int count(Activity activity, int listId) {
        RecyclerView list = recycler(activity.findViewById(listId));
        // Returns -1 while a layout or adapter update is pending so that waits never compare a
        // stale number. Otherwise it returns the adapter's full item count, which includes rows
        // off screen.
        return list.isLayoutRequested() || list.hasPendingAdapterUpdates() ? -1 : list.getAdapter().getItemCount();
    }

    /**
     * Waits until a shown row contains the text, then clicks the first such row and settles. A
     * substring match is enough here.
     */
    private static void clickRow(Activity activity, int listId, String text) {
        RecyclerView list = recycler(activity.findViewById(listId));
        waitFor("a row with " + text, () -> rows(activity, listId).stream().anyMatch(r -> r.contains(text)));
        for (int i = 0; i < list.getChildCount(); i++) {
            if (String.join("\n", shownTexts(list.getChildAt(i))).contains(text)) {
                list.getChildAt(i).performClick();
                settle();
                return;
            }
        }
    }

    /**
     * Depth-first search for the first RecyclerView. The id passed in must name a RecyclerView or
     * a group that contains one, because any other view fails the cast below.
     */
    private static RecyclerView recycler(View view) {
        if (view instanceof RecyclerView) return (RecyclerView) view;
        ViewGroup group = (ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i) instanceof ViewGroup) {
                RecyclerView found = recycler(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Clicks the tab at this position in the order screen's tab group; index 0 is the all-orders
     * tab, as the first test shows.
     */
    private static void clickTab(MyOrderAty orders, int index) {
        ((ViewGroup) orders.findViewById(R.id.rgrp_tabs)).getChildAt(index).performClick();
        settle();
    }
}
