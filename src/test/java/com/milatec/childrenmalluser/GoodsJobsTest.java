/*
 * Drives the app's goods details, spec popup, cart, order, pay and merchant screens under
 * Robolectric by tapping views and waiting for text, drawables, toasts, dialogs and started
 * intents. Server state is checked through api(), which posts form fields with the logged-in
 * user's id and token to the test server and parses the JSON reply. Started screens do not run by
 * themselves: awaitStarted, started and pick read the next started intent and check its target
 * class, and pick hands a picker's result back to its caller with receiveResult. Every click()
 * ends with settle(), so queued main-looper work runs between taps.
 */
package com.milatec.childrenmalluser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;


import cn.zero.android.common.view.swipetoloadlayout.view.SwipeToLoadRecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.milatec.childrenmalluser.config.AppConfig;
import com.milatec.childrenmalluser.config.ProjectCache;
import com.milatec.childrenmalluser.ui.MainAty;
import com.milatec.childrenmalluser.ui.cart.CartFgt;
import com.milatec.childrenmalluser.ui.community.ReportAty;
import com.milatec.childrenmalluser.ui.gm.AllEvaluationAty;
import com.milatec.childrenmalluser.ui.gm.PhotoOneViewAty;
import com.milatec.childrenmalluser.ui.gm.PhotoViewAty;
import com.milatec.childrenmalluser.ui.gm.SubOrderAty;
import com.milatec.childrenmalluser.ui.gm.businessdeatils.BusinessClassifyAty;
import com.milatec.childrenmalluser.ui.gm.businessdeatils.BusinessClassifyChiltAty;
import com.milatec.childrenmalluser.ui.gm.businessdeatils.BusinessDataAty;
import com.milatec.childrenmalluser.ui.gm.businessdeatils.BusinessDeatilsAty;
import com.milatec.childrenmalluser.ui.gm.shopdetail.ShopDetailsAty;
import com.milatec.childrenmalluser.ui.gm.shoplist.MchShopListAty;
import com.milatec.childrenmalluser.ui.gm.shoplist.ShopListAty;
import com.milatec.childrenmalluser.ui.gm.shoplists.MchShopSearchListAty;
import com.milatec.childrenmalluser.ui.lar.LoginAty;
import com.milatec.childrenmalluser.ui.lar.PopAdvertAty;
import com.milatec.childrenmalluser.ui.mine.address.SelectAddressAty;
import com.milatec.childrenmalluser.ui.mine.order.MyOrderAty;
import com.milatec.childrenmalluser.ui.mine.setting.PayPasswordAty;
import com.milatec.childrenmalluser.ui.order.CouponAty;
import com.milatec.childrenmalluser.ui.pay.PayAty;
import com.milatec.childrenmalluser.ui.pay.PaySuccessAty;
import com.milatec.childrenmalluser.util.GetUser;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** Goods details, specs and cart, buying, paying, the merchant page and photo viewers. */
public class GoodsJobsTest extends AppTestCase {
    /**
     * Goods name used to find cart rows and to search server replies; goods 1 carries it, as the
     * collect list and cart checks show.
     */
    private static final String MILK = "婴儿配方奶粉 1段";

    /**
     * The first pass runs under dropNetwork(), so none of the three taps may start a screen. The
     * second pass checks price and review count, toggles collect both ways against
     * User/collectList, opens the second banner photo, opens the merchant page and jumps to the
     * cart.
     */
    @Test
    public void details_collectToggles_bannerOpensThePhoto_merchantAndCartJumps() {
        logIn();
        dropNetwork();
        ShopDetailsAty offline = launch(ShopDetailsAty.class, intent(ShopDetailsAty.class, "commodityid", "1"));
        settle();
        // Taps collect, the merchant link and the merchant jump in turn, before any goods data has
        // loaded.
        for (int id : new int[]{R.id.shopdetails_imgv_collect, R.id.shopdetails_tv_merchantNext, R.id.shopdetails_jump_mch}) click(offline, id);
        assertNull("nothing to open before the goods' data", nextStarted());
        close(offline);
        bringNetworkBack();
        ShopDetailsAty d = details("1");
        assertEquals("￥238.00", text(d, R.id.shopdetails_tv_price));
        assertEquals("6", text(d, R.id.shopdetails_tv_allEvaluation));
        ImageView collect = (ImageView) d.findViewById(R.id.shopdetails_imgv_collect);
        click(collect);
        // Collect state is read from the drawable's resource id through res(), and waitFor polls
        // until the server's answer has swapped the icon.
        waitFor("collected", () -> res(collect.getDrawable()) == R.drawable.nav_btn_collect_s);
        assertTrue(api("User/collectList").toString().contains(MILK));
        click(collect);
        waitFor("uncollected", () -> res(collect.getDrawable()) == R.drawable.nav_btn_collect);
        assertFalse(api("User/collectList").toString().contains(MILK));

        // The banner's first child is its ViewPager.
        ViewPager banner = (ViewPager) ((ViewGroup) d.findViewById(R.id.shopdetails_cBanner_banner)).getChildAt(0);
        // Moves one page without smooth scrolling, so no animation has to run before the new page
        // is shown.
        banner.setCurrentItem(banner.getCurrentItem() + 1, false);
        settle();
        // The shown page is the child whose left edge equals the pager's scrollX, so only that
        // page is tapped; after one step the viewer reads "2/3".
        for (int i = 0; i < banner.getChildCount(); i++) {
            if (banner.getChildAt(i).getLeft() == banner.getScrollX()) click(banner.getChildAt(i));
        }
        assertEquals("2/3", text(follow(PhotoViewAty.class), R.id.photoview_tv_number));
        click(d, R.id.shopdetails_tv_merchantNext);
        follow(BusinessDeatilsAty.class);

        // The main screen is launched first so that the cart jump, which finishes the details
        // screen, has a screen to come back to; cart(main) stays null until a visible cart
        // fragment exists.
        MainAty main = launch(MainAty.class);
        click(d, R.id.shopdetails_jump_cart);
        assertTrue(d.isFinishing());
        comeBack(main);
        waitFor("the cart tab", () -> cart(main) != null);
    }

    /**
     * Runs without logIn(). Collect gives the login toast and add-to-cart starts LoginAty. Reviews
     * load five rows, a scroll to the end under dropNetwork() adds nothing, and a later scroll to
     * the end loads the sixth.
     */
    @Test
    public void visitor_collectAndCartAskForLogin_reviewsLoadByPages() {
        ShopDetailsAty d = details("1");
        settle();
        // No toast exists before the first tap, so the next check can only match the toast that
        // tap raised.
        assertNull(lastToast());
        click(d, R.id.shopdetails_imgv_collect);
        assertEquals("请先登陆", lastToast());
        click(d, R.id.shopdetails_addCart);
        follow(LoginAty.class);

        click(d, R.id.shopdetails_tv_allEvaluation);
        RecyclerView list = recycler(follow(AllEvaluationAty.class), R.id.evaluation_swipe_list);
        waitFor("the first page", () -> list.getAdapter().getItemCount() == 5);
        dropNetwork();
        list.scrollBy(0, 100000);
        settle();
        assertEquals("the failed page stopped", 5, list.getAdapter().getItemCount());
        bringNetworkBack();
        // Moves off the bottom first so that the next scroll reaches the end again and asks for
        // the page once more.
        list.scrollBy(0, -10);
        list.scrollBy(0, 100000);
        waitFor("the second page", () -> list.getAdapter().getItemCount() == 6);
    }

    /**
     * Goods 3 has five spec values. Picking pink shows size 80 as sold out, so tapping 80 must not
     * select it, and 73 then prices the line at 69.00. popu_tv_add raises the quantity to 2 before
     * adding.
     */
    @Test
    public void specsRecomputedPerChoice_addToCartFromDetailsAndFromAListRow() {
        logIn();
        ShopDetailsAty d = details("3");
        click(d, R.id.shopdetails_linear_selectColorSize);
        View popu = specs(5);
        choose(popu, "粉色");
        assertEquals("80 is sold out in pink", R.drawable.normal_bg_nom, res(chip(popu, "80").getBackground()));
        click(chip(popu, "80"));
        choose(popu, "73");
        assertEquals("￥69.00", text(popu, R.id.popu_tv_price));
        click(popu, R.id.popu_tv_add);
        click(popu, R.id.popu_tv_addcart);
        waitText(d, R.id.tv_badge, "1");
        assertEquals("已加入购物车", lastToast());
        assertTrue(text(d, R.id.shopdetails_tv_selectColorSize).contains("粉色 73"));
        click(d, R.id.shopdetails_addCart);
        // The second add reuses the chosen spec and quantity 2, so the server's line for pink 73
        // totals 4.
        waitFor("2 + 2 in the cart", () -> api("Cart/listing").toString().contains("\"attr_name\":\"粉色 73\",\"discount\":\"69.00\",\"num\":\"4\""));
        click(details("1"), R.id.shopdetails_addCart);
        specs(2); // other goods opened over these ask for their own spec

        // Stores a location as three parts joined by "&&&" before the list screen opens.
        ProjectCache.saveCityId("31.2304&&&121.4737&&&人民广场");
        ShopListAty shops = launch(ShopListAty.class, intent(ShopListAty.class, "cate_id", "3"));
        RecyclerView rows = recycler(shops, R.id.shoplist_swipe_list);
        waitFor("the goods", () -> rows.getChildCount() > 0);
        // The first row's cart icon opens the same spec popup, here with two values.
        click(rows.getChildAt(0), R.id.shop_imgv_cart);
        View listPopu = specs(2);
        click(listPopu, R.id.popu_tv_aff);
        // Confirming with no value chosen only toasts and adds nothing.
        assertEquals("请选择正确的规格", lastToast());
        choose(listPopu, "平装");
        click(listPopu, R.id.popu_tv_aff);
        waitFor("added from the list", () -> api("User/counts").toString().contains("\"cart_num\":\"2\""));
    }

    /**
     * Goods 1 at 238.00 gets address row 1, the default delivery time, platform coupon row 0
     * (-5.00) and the points switch (-5.00), so the total is 238 - 5 - 5 = 228.00. The remark is
     * typed straight into the first shop row's field.
     */
    @Test
    public void buyNow_addressTimeCouponPointsRemarks_placeAndPay() {
        logIn();
        click(details("1"), R.id.shopdetails_get);
        SubOrderAty order = buyNow(specs(2), "900g");
        assertEquals("￥238.00", text(order, R.id.tvPrice));
        click(order, R.id.suborder_linear_adrLayout);
        pick(order, SelectAddressAty.class, R.id.selectaddress_swipe_list, 1);
        assertEquals("虹桥路1号2栋301", text(order, R.id.suborder_tv_adrAddress));
        click(order, R.id.suborder_linear_timeLayout);
        click(popup(), R.id.select_time_aff);
        // The time popup's default confirm sets the day after today, so the expected text is
        // computed from the clock.
        String tomorrow = LocalDate.now().plusDays(1).toString();
        assertEquals(tomorrow, text(order, R.id.suborder_tv_sendTime));
        click(order, R.id.suborder_linear_platformCoupon);
        pick(order, CouponAty.class, R.id.swipeToLoadRecyclerView_coupon, 0);
        assertEquals("-￥5.00", text(order, R.id.suborder_tv_platformCoupon));
        click(order, R.id.switchView);
        assertEquals("￥228.00", text(order, R.id.tvPrice));
        ((TextView) recycler(order, R.id.suborder_srecv_shopList).getChildAt(0).findViewById(R.id.remarks)).setText("请下午送");

        click(order, R.id.suborder);
        PayAty pay = awaitStarted(PayAty.class);
        assertEquals("228.00", pay.getIntent().getStringExtra("payamount"));
        assertTrue(order.isFinishing());
        // The order is read back from the server using the tradepayno that PayAty received.
        String placed = order(pay).toString();
        // The date field has no closing quote, so it matches as a prefix of whatever follows the
        // date; the remark comes back prefixed with the shop's name.
        for (String field : new String[]{"\"addr_ress\":\"虹桥路1号2栋301\"", "\"coupon_sub\":\"5.00\"", "\"point_sub\":\"5.00\"",
                "\"remarks\":\"贝贝母婴旗舰店：请下午送\"", "\"status_name\":\"待付款\"", "\"disorder_date\":\"" + tomorrow}) {
            assertTrue(placed, placed.contains(field));
        }
    }

    /**
     * Goods 3 in blue 80 costs 85.00, and the shop's coupon on its row takes off 5.00, giving
     * 80.00. Choosing no coupon restores 85.00 and shows how many coupons are usable. Submitting
     * without a delivery time only toasts.
     */
    @Test
    public void merchantCouponOnItsRow_noCouponClears_submitNeedsATime() {
        logIn();
        click(details("3"), R.id.shopdetails_linear_selectColorSize);
        SubOrderAty order = buyNow(specs(5), "蓝色", "80");
        View shop = recycler(order, R.id.suborder_srecv_shopList).getChildAt(0);
        assertEquals("￥85.00", text(order, R.id.tvPrice));
        click(shop, R.id.coupon_layout);
        pick(order, CouponAty.class, R.id.swipeToLoadRecyclerView_coupon, 0);
        assertEquals("-￥5.00", text(shop, R.id.tv_couponPrice));
        assertEquals("￥80.00", text(order, R.id.tvPrice));

        click(shop, R.id.coupon_layout);
        CouponAty none = follow(CouponAty.class);
        click(none, R.id.coupon_noCoupons);
        click(none, R.id.coupon_ok);
        // The result is handed back by hand because pick() taps a row rather than these two
        // buttons.
        shadowOf(order).receiveResult(none.getIntent(), Activity.RESULT_OK, shadowOf(none).getResultIntent());
        settle();
        assertEquals("￥85.00", text(order, R.id.tvPrice));
        assertEquals("有1张优惠券可用", text(shop, R.id.tv_couponPrice));
        click(order, R.id.suborder);
        assertEquals("请选择配送时间", lastToast());
    }

    /**
     * The quantity raised before the popup was closed must reappear when it is reopened and reach
     * the order as ×2.
     */
    @Test
    public void specsReopened_keepTheQuantityShownAndOrdered() {
        logIn();
        ShopDetailsAty d = details("3");
        click(d, R.id.shopdetails_linear_selectColorSize);
        View popu = specs(5);
        choose(popu, "蓝色");
        choose(popu, "66");
        click(popu, R.id.popu_tv_add);
        click(popu, R.id.popu_imgv_close);
        click(d, R.id.shopdetails_linear_selectColorSize);
        View again = specs(5);
        assertEquals("2", text(again, R.id.popu_tv_number));
        click(again, R.id.popu_tv_aff);
        SubOrderAty order = awaitStarted(SubOrderAty.class);
        assertEquals("数量：×2", text(recycler(order, R.id.suborder_srecv_shopList).getChildAt(0), R.id.tv_number));
    }

    /**
     * cartTab() starts with both lines selected: 238.00 + 69.00 = 307.00. Unselecting the romper
     * leaves 238.00. cart_all then selects all, clears all and selects all again. In edit mode
     * plus raises the total to 307 + 238 = 545.00, and minus returns it to 307.00.
     */
    @Test
    public void cart_selectOneAndAll_quantityInEditMode() {
        View cart = cartTab();
        assertEquals("去结算(2)", text(cart, R.id.cart_settle));
        click(line(cart, "纯棉婴儿连体衣"), R.id.listitem_cart_select);
        waitText(cart, R.id.cart_total, "￥238.00");
        click(cart, R.id.cart_all);
        waitText(cart, R.id.cart_total, "￥307.00");
        click(cart, R.id.cart_all);
        waitText(cart, R.id.cart_settle, "去结算(0)");
        click(cart, R.id.cart_all);
        waitText(cart, R.id.cart_total, "￥307.00");

        click(cart, R.id.cart_state);
        assertEquals("完成", text(cart, R.id.cart_state));
        click(line(cart, MILK), R.id.popu_tv_add);
        waitText(cart, R.id.cart_total, "￥545.00");
        assertEquals("修改成功", lastToast());
        click(line(cart, MILK), R.id.popu_tv_minus);
        waitText(cart, R.id.cart_total, "￥307.00");
        click(line(cart, MILK), R.id.popu_tv_minus);
        // A second minus at quantity 1 leaves the number at 1.
        assertEquals("1", text(line(cart, MILK), R.id.popu_tv_number));

        SwipeToLoadRecyclerView list = cart.findViewById(R.id.cart_list);
        dropNetwork();
        // Pulls the list down to refresh under dropNetwork(); the refresh must end rather than
        // stay spinning.
        drag(list, 10, 610);
        assertFalse("the failed refresh stopped", list.isRefreshing());
    }

    /**
     * In edit mode the settle button reads 删除, and unselecting the goods 1 line leaves only the
     * 69.00 line chosen. Settling then deletes that line, leaving one shop group and a badge of 1.
     * Back in normal mode goods 1 is reselected and ordered, which empties the server's cart.
     */
    @Test
    public void editModeDeletes_settleOrdersTheChosenLines() {
        View cart = cartTab();
        click(cart, R.id.cart_state);
        assertEquals("删除", text(cart, R.id.cart_settle));
        click(line(cart, MILK), R.id.listitem_cart_select);
        waitText(cart, R.id.cart_total, "￥69.00");
        click(cart, R.id.cart_settle);
        waitFor("deleted", () -> shops(cart).getChildCount() == 1);
        assertEquals("删除成功", lastToast());
        // badgeView is a static field of MainAty, so the count is read without a MainAty instance.
        assertEquals("1", MainAty.badgeView.getText().toString());
        click(cart, R.id.cart_state);
        click(line(cart, MILK), R.id.listitem_cart_select);
        waitText(cart, R.id.cart_total, "￥238.00");

        click(cart, R.id.cart_settle);
        SubOrderAty order = awaitStarted(SubOrderAty.class);
        click(order, R.id.suborder_linear_timeLayout);
        click(popup(), R.id.select_time_aff);
        click(order, R.id.suborder);
        PayAty pay = awaitStarted(PayAty.class);
        assertEquals("238.00", pay.getIntent().getStringExtra("payamount"));
        assertTrue(api("Cart/listing").toString().contains("\"list\":[]"));
        assertTrue(order(pay).toString().contains(MILK));
    }

    /**
     * Takes coupon 4 from merchant 3 and puts goods 7 and 8 in the cart through the server, so the
     * cart shows 137.90 from its first load. The shop row total and the order total each drop by
     * the coupon's 15.00.
     */
    @Test
    public void settleWithAShopCoupon_rowTotalInCents() {
        logIn();
        api("Mch/getCoupon", "couponid", "4", "mchid", "3");
        api("Cart/push", "commodityid", "7", "attrids", "19", "num", "1");
        api("Cart/push", "commodityid", "8", "attrids", "21", "num", "1");
        ProjectCache.saveCityId("31.2304&&&121.4737&&&人民广场");
        MainAty main = launch(MainAty.class);
        click(main, R.id.main_item4);
        View cart = cart(main);
        waitText(cart, R.id.cart_total, "￥137.90");
        click(cart, R.id.cart_settle);
        SubOrderAty order = awaitStarted(SubOrderAty.class);
        View shop = recycler(order, R.id.suborder_srecv_shopList).getChildAt(0);
        click(shop, R.id.coupon_layout);
        pick(order, CouponAty.class, R.id.swipeToLoadRecyclerView_coupon, 0);
        assertEquals("-￥15.00", text(shop, R.id.tv_couponPrice));
        assertEquals("137.90 - 15.00", "￥122.90", text(shop, R.id.tv_price));
        assertEquals("145.90 - 15.00", "￥130.90", text(order, R.id.tvPrice));
    }

    /**
     * The first pay tap finds no pay password and offers to set one. Its positive button opens
     * PayPasswordAty, and paying 238.00 then leaves 1000.00 - 238.00 = 762.00. The success screen
     * shows a reward coupon of 10.00 usable above 100.00, and back-home opens MyOrderAty with
     * index 2.
     */
    @Test
    public void balance_setPayPasswordFirst_payShowsTheRewardCoupon() {
        logIn();
        PayAty pay = payFor("1", "1", 1);
        assertEquals("账户余额：￥1000.00", text(pay, R.id.pay_tv_balance));
        assertEquals("￥238.00", text(pay, R.id.pay_tv_total));
        click(pay, R.id.pay_fbtn_pay);
        click(dialog().getButton(DialogInterface.BUTTON_POSITIVE));
        setPayPassword(follow(PayPasswordAty.class));
        assertEquals("支付密码设置成功", lastToast());

        payWithPassword(pay, "135790");
        PaySuccessAty done = awaitStarted(PaySuccessAty.class);
        assertTrue(pay.isFinishing());
        assertTrue(done.findViewById(R.id.vLinear_Coupon_layout1).isShown());
        assertEquals("10.00", text(done, R.id.fbtn_Price));
        assertEquals("满100.00使用", text(done, R.id.fbtn_manPrice));
        assertTrue(order(pay).toString().contains("\"status_name\":\"待发货\""));
        assertEquals("762.00", balance());
        // Scans every captured log message for the token string.
        assertFalse("the token is logged", ShadowLog.getLogs().stream().anyMatch(l -> l.msg.contains(GetUser.getUserToken())));
        click(done, R.id.paycompleta_tv_backHome);
        assertEquals(2, follow(MyOrderAty.class).getIntent().getIntExtra("index", 0));
    }

    /**
     * Setting the password first makes the pay button go straight to the password dialog. Twenty
     * of goods 3 cannot be paid from the 1000.00 balance, so the screen stays and the order stays
     * unpaid. One of goods 8 is paid and leaves 952.10, with no coupon shown.
     */
    @Test
    public void wrongPassword_tooLittleBalance_smallOrderNoCoupon() {
        logIn();
        setPayPassword(launch(PayPasswordAty.class));
        PayAty dear = payFor("3", "6,8", 20);
        payWithPassword(dear, "111111");
        waitToast("支付密码错误");
        payWithPassword(dear, "135790");
        waitToast("余额不足，请选择其他支付方式");
        assertFalse(dear.isFinishing());
        assertTrue(order(dear).toString().contains("\"status_name\":\"待付款\""));
        assertEquals("1000.00", balance());
        close(dear);

        payWithPassword(payFor("8", "21", 1), "135790");
        PaySuccessAty done = awaitStarted(PaySuccessAty.class);
        assertFalse(done.findViewById(R.id.vLinear_Coupon_layout0).isShown());
        assertEquals("952.10", balance());
        click(done, R.id.paycompleta_tv_next);
        assertTrue(done.isFinishing());
        // AppConfig.JUMP is static, so the value the next button set is read without a screen.
        assertEquals(1, AppConfig.JUMP);
    }

    /**
     * Both of the other pay choices must toast and start nothing, leave the order unpaid and leave
     * the balance at 1000.00.
     */
    @Test
    public void wechatAndAlipayLeaveTheOrderUnpaid() {
        logIn();
        PayAty pay = payFor("1", "1", 1);
        for (int type : new int[]{R.id.pay_wxpay, R.id.pay_alipay}) {
            // Clears earlier toasts so that the wait matches the toast raised in this round and
            // not the identical one from the round before.
            ShadowToast.reset();
            click(pay, type);
            click(pay, R.id.pay_fbtn_pay);
            waitToast("支付服务不可用");
        }
        assertFalse(pay.isFinishing());
        assertNull(nextStarted());
        assertTrue(order(pay).toString().contains("\"status_name\":\"待付款\""));
        assertEquals("1000.00", balance());
        assertFalse("the token is logged", ShadowLog.getLogs().stream().anyMatch(l -> l.msg.contains(GetUser.getUserToken())));
    }

    /**
     * Under dropNetwork() the collect and name taps must raise no call dialog. Online, the first
     * coupon is taken once, and a second take toasts that it is already held. Collect toggles its
     * label, categories lead to a sub-list and then to a goods list with cate_id 12, and a search
     * action opens the search list.
     */
    @Test
    public void merchant_couponOnce_collect_categoriesSearchCall() {
        logIn();
        dropNetwork();
        BusinessDeatilsAty offline = launch(BusinessDeatilsAty.class, intent(BusinessDeatilsAty.class, "mchid", "1"));
        settle();
        click(offline, R.id.tv_businessCollect);
        click(offline, R.id.tv_businessName);
        assertFalse("no number to call yet", ShadowDialog.getLatestDialog() instanceof AlertDialog);
        close(offline);
        bringNetworkBack();
        BusinessDeatilsAty m = open(BusinessDeatilsAty.class, "mchid", "1", R.id.tv_businessName);
        RecyclerView coupons = recycler(m, R.id.business_recv_youhou);
        assertEquals("满99.00减10.00", text(coupons.getChildAt(0), R.id.youhou_name));
        click(coupons.getChildAt(0), R.id.youhou_get);
        PopAdvertAty taken = awaitStarted(PopAdvertAty.class);
        assertEquals("领取成功", lastToast());
        assertEquals("￥10.00", text(taken, R.id.popadvert_tv_sub));
        click(taken, R.id.popadvert_tv_close);
        // PopAdvertAty's result is handed back by hand before that screen is closed.
        shadowOf(m).receiveResult(taken.getIntent(), shadowOf(taken).getResultCode(), shadowOf(taken).getResultIntent());
        close(taken);
        click(coupons.getChildAt(0), R.id.youhou_get);
        waitToast("您已领取过该优惠券");

        assertEquals("取消收藏", text(m, R.id.tv_businessCollect));
        click(m, R.id.tv_businessCollect);
        waitText(m, R.id.tv_businessCollect, "收藏店铺");
        click(m, R.id.tv_businessCollect);
        waitText(m, R.id.tv_businessCollect, "取消收藏");

        click(m, R.id.title_right);
        click(recycler(follow(BusinessClassifyAty.class), R.id.bclassify_swipe_List).getChildAt(0));
        BusinessClassifyChiltAty kids = follow(BusinessClassifyChiltAty.class);
        assertEquals("奶粉辅食", kids.getTitle().toString());
        click(recycler(kids, R.id.bclassify_swipe_List).getChildAt(1));
        // started() only checks the intent and does not launch the goods list.
        assertEquals("12", started(MchShopListAty.class).getStringExtra("cate_id"));

        EditText search = (EditText) m.findViewById(R.id.search_edtv_search);
        search.setText("米粉");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("米粉", follow(MchShopSearchListAty.class).getIntent().getStringExtra("name"));
        assertFalse("the token is logged", ShadowLog.getLogs().stream().anyMatch(l -> l.msg.contains(GetUser.getUserToken())));
        click(m, R.id.tv_businessName);
        // The dial intent comes from the dialog's negative button.
        click(dialog().getButton(DialogInterface.BUTTON_NEGATIVE));
        assertEquals("tel:13900000001", nextStarted().getDataString());
    }

    /**
     * Under dropNetwork() the licence, phone and address taps raise no screen, dialog or popup.
     * Online, the licence opens the one-photo viewer, which a tap on its layout closes. The phone
     * dialog dials, the map choice toasts until the map package is installed and then starts a
     * route, and a report is sent from the menu.
     */
    @Test
    public void merchantInfo_licence_call_navigate_report() {
        logIn();
        dropNetwork();
        BusinessDataAty none = launch(BusinessDataAty.class, intent(BusinessDataAty.class, "mchid", "1"));
        settle();
        for (int id : new int[]{R.id.img, R.id.business_tv_tel, R.id.business_tv_Address}) click(none, id);
        assertNull(nextStarted());
        assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
        close(none);
        bringNetworkBack();
        click(open(BusinessDeatilsAty.class, "mchid", "1", R.id.tv_businessName), R.id.data_deftalis);
        BusinessDataAty info = follow(BusinessDataAty.class);
        waitText(info, R.id.business_tv_Address, "上海市黄浦区南京东路100号");
        click(info, R.id.img);
        PhotoOneViewAty licence = follow(PhotoOneViewAty.class);
        assertEquals("mch1_lic", licence.getIntent().getStringExtra("url"));
        click(licence, R.id.layout);
        assertTrue(licence.isFinishing());
        click(info, R.id.business_tv_tel);
        click(dialog().getButton(DialogInterface.BUTTON_NEGATIVE));
        assertEquals("tel:021-60000001", nextStarted().getDataString());

        click(info, R.id.business_tv_Address);
        click(popup(), R.id.gaode);
        assertEquals("请安装高德地图", lastToast());
        // Registers the map app's package with Robolectric's package manager so the second tap
        // finds it installed.
        PackageInfo amap = new PackageInfo();
        amap.packageName = "com.autonavi.minimap";
        amap.applicationInfo = new ApplicationInfo();
        amap.applicationInfo.packageName = amap.packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(amap);
        click(popup(), R.id.gaode);
        String route = nextStarted().getDataString();
        // Only the route's prefix and destination longitude are checked, each by a short prefix.
        assertTrue(route, route.startsWith("androidamap://route?sourceApplication=amap&dlat=31.229") && route.contains("&dlon=121.475"));

        click(info, R.id.business_tv_report);
        ReportAty report = follow(ReportAty.class);
        type(report, R.id.edtv_report, "商品与描述不符");
        shadowOf(report).clickMenuItem(R.id.menu_sub);
        waitFor("the report sent", report::isFinishing);
        assertEquals("举报成功，我们会尽快处理", lastToast());
    }

    /**
     * Runs without logIn(). The first review's second thumbnail opens the viewer at 2/2, and
     * paging to item 0 shows 1/2.
     */
    @Test
    public void reviewPhotoOpensTheViewerOnIt() {
        View review = recycler(details("1"), R.id.shopdetails_srcev_evaluationList).getChildAt(0);
        click(((RecyclerView) review.findViewById(R.id.evaluation_srcview_img)).getChildAt(1), R.id.img);
        PhotoViewAty viewer = follow(PhotoViewAty.class);
        assertEquals("2/2", text(viewer, R.id.photoview_tv_number));
        ((ViewPager) viewer.findViewById(R.id.photoview_vp_page)).setCurrentItem(0);
        assertEquals("1/2", text(viewer, R.id.photoview_tv_number));
    }

    // ---- helpers ----

    private static Intent intent(Class<? extends Activity> cls, String key, String value) {
        // Builds an intent with one string extra against the application context.
        return new Intent(RuntimeEnvironment.getApplication(), cls).putExtra(key, value);
    }

    /**
     * Waits for the shop-name text to be non-empty as the sign that goods data has loaded.
     */
    private static ShopDetailsAty details(String commodityid) {
        return open(ShopDetailsAty.class, "commodityid", commodityid, R.id.shopdetails_tv_shopName);
    }

    /** Opens a screen with one extra, once its data shows in that view. */
    private static <A extends Activity> A open(Class<A> cls, String key, String value, int shown) {
        A a = launch(cls, intent(cls, key, value));
        waitFor(cls.getSimpleName(), () -> !text(a, shown).isEmpty());
        return a;
    }

    /**
     * Takes the latest popup and waits until its chips, counted across all spec groups, number
     * exactly values.
     */
    private static View specs(int values) {
        View popu = popup();
        waitFor("the specs", () -> chips(popu).size() == values);
        return popu;
    }

    /**
     * Each child of suk_list is one spec group whose popu_tagf_color holds TextView chips; only
     * attached rows are counted.
     */
    private static List<TextView> chips(View popu) {
        List<TextView> out = new ArrayList<>();
        RecyclerView groups = (RecyclerView) popu.findViewById(R.id.suk_list);
        for (int i = 0; i < groups.getChildCount(); i++) {
            ViewGroup flow = (ViewGroup) groups.getChildAt(i).findViewById(R.id.popu_tagf_color);
            for (int j = 0; j < flow.getChildCount(); j++) out.add((TextView) flow.getChildAt(j));
        }
        return out;
    }

    private static TextView chip(View popu, String value) {
        for (TextView chip : chips(popu)) if (chip.getText().toString().equals(value)) return chip;
        // A value with no chip fails the test instead of returning null.
        throw new AssertionError("no chip " + value);
    }

    /** Taps a value and waits until the server's answer shows it checked. */
    private static void choose(View popu, String value) {
        click(chip(popu, value));
        // The chip is looked up again on each poll rather than held, so a rebuilt row is still
        // found.
        waitFor(value, () -> res(chip(popu, value).getBackground()) == R.drawable.normal_bg_1);
    }

    /**
     * Chooses each value in order, confirms, and launches the SubOrderAty that the popup started.
     */
    private static SubOrderAty buyNow(View popu, String... values) {
        for (String value : values) choose(popu, value);
        click(popu, R.id.popu_tv_aff);
        return awaitStarted(SubOrderAty.class);
    }

    /** Logs in with goods 1 (merchant 1) and goods 3 (merchant 2) in the cart and opens the cart tab. */
    private View cartTab() {
        logIn();
        // Puts both goods in the cart through the server before MainAty starts, so the cart tab
        // loads them; the wait for 307.00 is 238.00 + 69.00.
        api("Cart/push", "commodityid", "1", "attrids", "1", "num", "1");
        api("Cart/push", "commodityid", "3", "attrids", "6,8", "num", "1");
        ProjectCache.saveCityId("31.2304&&&121.4737&&&人民广场");
        MainAty main = launch(MainAty.class);
        click(main, R.id.main_item4);
        View cart = cart(main);
        waitText(cart, R.id.cart_total, "￥307.00");
        return cart;
    }

    private static View cart(MainAty main) {
        // Returns the view of the first visible CartFgt, or null while the cart tab is not
        // showing, which makes it usable as a wait condition.
        return main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof CartFgt && f.isVisible()).findFirst().map(f -> f.getView()).orElse(null);
    }

    private static RecyclerView shops(View cart) {
        // The inner list has one child per shop group.
        return ((SwipeToLoadRecyclerView) cart.findViewById(R.id.cart_list)).getRecyclerView();
    }

    /**
     * Walks each attached shop group's goods list and matches the name exactly; if no row matches,
     * the test fails.
     */
    private static View line(View cart, String name) {
        for (int i = 0; i < shops(cart).getChildCount(); i++) {
            RecyclerView lines = (RecyclerView) shops(cart).getChildAt(i).findViewById(R.id.vScrv_goodslist);
            for (int j = 0; j < lines.getChildCount(); j++) {
                if (text(lines.getChildAt(j), R.id.listitem_cart_name).equals(name)) return lines.getChildAt(j);
            }
        }
        throw new AssertionError("no cart line " + name);
    }

    /** Places an order of one goods line and opens its pay screen as SubOrderAty does. */
    private PayAty payFor(String commodityid, String attrids, int num) {
        // Places the order directly with address 1 and today's date; for example payFor("1", "1",
        // 1) sends {"commodityid":"1","num":"1","attrids":"1"}. The reply's data supplies
        // tradepayno and payamount, which become PayAty's extras.
        JsonObject placed = api("Trade/directly", "commodity_json", "{\"commodityid\":\"" + commodityid + "\",\"num\":\"" + num
                + "\",\"attrids\":\"" + attrids + "\"}", "addrid", "1", "dlv_date", LocalDate.now().toString()).getAsJsonObject("data");
        return launch(PayAty.class, intent(PayAty.class, "tradepayno", placed.get("tradepayno").getAsString())
                .putExtra("payamount", placed.get("payamount").getAsString()));
    }

    private static void setPayPassword(PayPasswordAty setting) {
        // The same password goes into both fields; 135790 is the password that later
        // payWithPassword calls use.
        type(setting, R.id.etxt_password, "135790");
        type(setting, R.id.etxt_once, "135790");
        click(setting, R.id.fbtn_sure);
        // The screen finishing marks success, and close() then releases it.
        waitFor("the pay password set", setting::isFinishing);
        close(setting);
    }

    /** The pay button, then the password into the dialog that asks for it. */
    private static void payWithPassword(PayAty pay, String password) {
        click(pay, R.id.pay_fbtn_pay);
        AlertDialog dialog = dialog();
        // The dialog's own layout is searched for its first EditText.
        editText(dialog.getWindow().getDecorView()).setText(password);
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    private static EditText editText(View v) {
        // Depth-first search that checks children before the view itself and returns null when no
        // EditText exists.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            EditText found = editText(((ViewGroup) v).getChildAt(i));
            if (found != null) return found;
        }
        return v instanceof EditText ? (EditText) v : null;
    }

    private static AlertDialog dialog() {
        waitFor("a dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Clears the dialog just taken, so a later dialog() call waits for a new one instead of
        // returning this one again.
        ShadowDialog.reset();
        return dialog;
    }

    private JsonObject order(PayAty pay) {
        // The order number comes from the tradepayno extra that PayAty was started with.
        return api("Trade/orderDetails", "tradeno", pay.getIntent().getStringExtra("tradepayno"));
    }

    private String balance() {
        // Returns the balance exactly as the server formats it, such as "1000.00".
        return api("User/getStat").getAsJsonObject("data").get("balance").getAsString();
    }

    /** The server's answer to a request of the logged-in user (to check what the app changed there). */
    private JsonObject api(String path, String... kv) {
        // The user's id and token go first, then kv is read in pairs, so an odd count throws at
        // kv[i + 1].
        FormBody.Builder form = new FormBody.Builder().add("userid", GetUser.getUserId()).add("user_token", GetUser.getUserToken());
        for (int i = 0; i < kv.length; i += 2) form.add(kv[i], kv[i + 1]);
        // try-with-resources closes the response, and an IOException fails the test as an
        // AssertionError.
        try (okhttp3.Response r = new OkHttpClient().newCall(new Request.Builder().url(server.baseUrl() + path).post(form.build()).build()).execute()) {
            return new JsonParser().parse(r.body().string()).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    private static <A extends Activity> A awaitStarted(Class<A> cls) {
        // A one-element array lets the lambda keep the intent it polled.
        Intent[] next = new Intent[1];
        waitFor(cls.getSimpleName(), () -> (next[0] = nextStarted()) != null);
        assertEquals(cls.getName(), next[0].getComponent().getClassName());
        // Launches the very intent that was started, so its extras reach the new screen.
        return launch(cls, next[0]);
    }

    private static Intent started(Class<? extends Activity> cls) {
        // Takes the next started intent without waiting and without launching it.
        Intent intent = nextStarted();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Opens the picker the screen started for a result, taps a row and gives the result back. */
    private static void pick(Activity caller, Class<? extends Activity> picker, int listId, int row) {
        Activity p = follow(picker);
        RecyclerView list = recycler(p, listId);
        waitFor("the rows", () -> list.getChildCount() > row);
        // Tapping a row must finish the picker; its result code and intent are then handed back to
        // the caller, and settle() runs what that triggers.
        click(list.getChildAt(row));
        assertTrue(p.isFinishing());
        shadowOf(caller).receiveResult(p.getIntent(), shadowOf(p).getResultCode(), shadowOf(p).getResultIntent());
        settle();
    }

    /** Taps a view and lets the main looper run, as between two taps of a user. */
    private static void click(Object root, int id) {
        click(view(root).findViewById(id));
    }

    private static void click(View v) {
        // performClick returns false when no listener is set, but a CompoundButton still toggles
        // its checked state, so it is accepted without one.
        assertTrue("nothing listens", v.performClick() || v instanceof CompoundButton);
        settle();
    }

    private static View view(Object root) {
        // Any root that is not an Activity must be a View, otherwise the cast throws.
        return root instanceof Activity ? ((Activity) root).getWindow().getDecorView() : (View) root;
    }

    private static String text(Object root, int id) {
        // A missing id or a view that is not a TextView fails here.
        return ((TextView) view(root).findViewById(id)).getText().toString();
    }

    private static void waitText(Object root, int id, String expected) {
        waitFor(expected, () -> text(root, id).equals(expected));
    }

    private static void waitToast(String expected) {
        waitFor(expected, () -> expected.equals(lastToast()));
    }

    private static int res(android.graphics.drawable.Drawable drawable) {
        // Gives the resource id the drawable was created from, for comparison with R.drawable ids.
        return shadowOf(drawable).getCreatedFromResId();
    }

    private static RecyclerView recycler(Activity a, int id) {
        View v = a.findViewById(id);
        // Accepts both a plain RecyclerView and the swipe-to-load wrapper, which holds one inside.
        return v instanceof RecyclerView ? (RecyclerView) v : ((SwipeToLoadRecyclerView) v).getRecyclerView();
    }

    private static View popup() {
        // Uses the latest popup window the application opened and fails if none is showing.
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue("no popup", window != null && window.isShowing());
        return window.getContentView();
    }
}
