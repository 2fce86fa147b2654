/*
 * Drives the app's browsing screens end to end under Robolectric. Each test first sets up state:
 * the cached location through ProjectCache, a login through logIn, or cart lines through
 * putInCart. It then launches or opens an activity and waits with waitFor until the network-backed
 * content shows. After that it taps views and checks, through follow or nextStarted, which screen
 * the tap starts and with which extras. The private helpers at the end find views by id, by shown
 * text or by visibility, and read back titles, texts and drawable resource ids, so each assertion
 * reads as what a user sees. ProjectCache, the login and the app's search history are shared
 * across steps, so the order of steps inside a test matters.
 */
package com.milatec.childrenmalluser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static java.util.Arrays.asList;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.zero.android.common.view.swipetoloadlayout.view.SwipeToLoadRecyclerView;

import com.lzy.okgo.model.HttpParams;
import com.milatec.childrenmalluser.config.DataSet;
import com.milatec.childrenmalluser.config.ProjectCache;
import com.milatec.childrenmalluser.ui.MainAty;
import com.milatec.childrenmalluser.ui.classify.ClassifyFgt;
import com.milatec.childrenmalluser.ui.gm.address.SelectAddressAty;
import com.milatec.childrenmalluser.ui.gm.businessdeatils.BusinessClassifyAty;
import com.milatec.childrenmalluser.ui.gm.businessdeatils.BusinessDeatilsAty;
import com.milatec.childrenmalluser.ui.gm.search.SearchAty;
import com.milatec.childrenmalluser.ui.gm.shopdetail.ShopDetailsAty;
import com.milatec.childrenmalluser.ui.gm.shoplist.MchShopListAty;
import com.milatec.childrenmalluser.ui.gm.shoplist.ShopListAty;
import com.milatec.childrenmalluser.ui.gm.shoplist.ShopListFavorAty;
import com.milatec.childrenmalluser.ui.gm.shoplists.MchShopSearchListAty;
import com.milatec.childrenmalluser.ui.gm.shoplists.ShopSearchListAty;
import com.milatec.childrenmalluser.ui.index.IndexFgt;
import com.milatec.childrenmalluser.ui.lar.LoginAty;
import com.milatec.childrenmalluser.ui.mine.order.OrderDetailsAty;
import com.milatec.childrenmalluser.util.GetUser;
import com.milatec.frame.config.LoginStatus;
import com.milatec.frame.web.ApiListener;
import com.milatec.frame.web.ApiTool;
import com.milatec.frame.web.modle.MilaTecResponse;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

/** Browsing: home, location, categories, search, goods lists, a merchant's goods, push, expired login. */
public class BrowsingJobsTest extends AppTestCase {
    /**
     * Cached location in the form latitude&&&longitude&&&label. The address picker and the device
     * locate path write back the same shape (see the startsWith check after placeDevice), and home
     * shows the label part as its first text.
     */
    private static final String PLACE = "31.2304&&&121.4737&&&人民广场";

    /**
     * Home screen. Location, login and two cart lines are set before launch so the first load
     * already has them. The test then walks the banner, the category grid, the section, offer,
     * shop and new-goods entries, and checks each tap's target screen and extra.
     */
    @Test
    public void homeShowsItsSections_tapsGoThroughJump_badgeFollowsTheCart() {
        ProjectCache.saveCityId(PLACE);
        logIn();
        // Two calls with num 1 each, so the badge below expects "2" whether it counts lines or
        // units.
        putInCart("6", "17");
        putInCart("2", "3");
        MainAty main = launch(MainAty.class);
        View home = shown(main, IndexFgt.class).getView();
        // This shop name shows only after the home requests answer, so the text checks below wait
        // on it first.
        waitFor("the home lists", () -> shownTexts(home).contains("贝贝母婴旗舰店"));
        List<String> texts = shownTexts(home);
        assertEquals("人民广场", texts.get(0));
        assertTrue(texts.toString(), texts.containsAll(asList("奶粉", "学步鞋", "优惠专区", "磁力片积木", "新品专区",
                "有机高铁米粉", "乐智玩具屋")));
        // The badge has its own wait, separate from the home lists.
        waitFor("the cart badge", () -> main.findViewById(R.id.tv_badge).getVisibility() == View.VISIBLE);
        assertEquals("2", text(main, R.id.tv_badge));

        ViewGroup banner = home.findViewById(R.id.index_cBanner_Banner);
        // The banner's first child is taken as its pager and the second as its dot row. These
        // casts throw if the order of the banner's children changes.
        ViewPager pages = (ViewPager) banner.getChildAt(0);
        ViewGroup dots = (ViewGroup) banner.getChildAt(1);
        // Dot 0 is selected and dot 1 is not, so the indicator starts on the first page.
        assertEquals(R.drawable.dot_xuanzhong, drawableOf(dots.getChildAt(0)));
        assertEquals(R.drawable.dot_no, drawableOf(dots.getChildAt(1)));
        // current() picks the page whose left edge matches the pager's scroll position. The tap
        // therefore lands on the page in view and not on an offscreen neighbour that the pager
        // keeps laid out.
        current(pages).performClick();
        assertEquals("11", follow(ShopListAty.class).getIntent().getStringExtra("cate_id"));
        // The jump to the next page is not smooth, and settle runs the page change before dot 1 is
        // checked.
        pages.setCurrentItem(pages.getCurrentItem() + 1, false);
        settle();
        assertEquals(R.drawable.dot_xuanzhong, drawableOf(dots.getChildAt(1)));
        current(pages).performClick();
        assertEquals("积木", follow(ShopSearchListAty.class).getIntent().getStringExtra("name"));
        pages.setCurrentItem(pages.getCurrentItem() + 1, false);
        settle();
        current(pages).performClick();
        // The third banner opens an external link, so the started intent is a plain ACTION_VIEW
        // with a data URI and not an app screen.
        Intent browser = nextStarted();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://www.example.com/", browser.getDataString());

        ((View) find(home, "童鞋").getParent()).performClick();
        assertEquals("22", follow(ShopListAty.class).getIntent().getStringExtra("cate_id"));
        // The first section row's third image opens a search by name, not a category list.
        rows(home, R.id.index_recv_section).getChildAt(0).findViewById(R.id.section_igv_3).performClick();
        assertEquals("奶粉", follow(ShopSearchListAty.class).getIntent().getStringExtra("name"));
        // Scans every captured log message, after all the requests so far, for the current user's
        // token string.
        assertFalse("the token is logged", ShadowLog.getLogs().stream().anyMatch(l -> l.msg.contains(GetUser.getUserToken())));
        rows(home, R.id.index_recv_yhzq).getChildAt(0).performClick();
        assertEquals("1", follow(ShopDetailsAty.class).getIntent().getStringExtra("commodityid"));
        rows(home, R.id.index_recv_tjdp).getChildAt(0).performClick();
        assertEquals("1", follow(BusinessDeatilsAty.class).getIntent().getStringExtra("mchid"));
        home.findViewById(R.id.index_tv_xpzq).performClick();
        assertEquals("xp", follow(ShopListFavorAty.class).getIntent().getStringExtra("type"));
    }

    /**
     * Logged in, and with no location saved in this test, the main screen opens the address picker
     * by itself after settling, since no tap comes before follow. Back is refused with a toast
     * until an address is chosen. Choosing one rewrites the cached location and reloads home for
     * that place.
     */
    @Test
    public void pickOneOfMyAddresses_homeReloadsThere() {
        logIn();
        MainAty main = launch(MainAty.class);
        settle();
        SelectAddressAty pick = follow(SelectAddressAty.class);
        RecyclerView rows = rows(pick, R.id.selectaddress_scrv_myaddress);
        // Two rows: the user's saved addresses.
        waitFor("my addresses", () -> rows.getChildCount() == 2);
        pick.onBackPressed();
        assertEquals("请先选择地址", lastToast());
        assertFalse(pick.isFinishing());
        // Row 1 is the second address. Its latitude, longitude and full address become the cached
        // location checked next.
        rows.getChildAt(1).performClick();
        waitFor("the pick", pick::isFinishing);
        assertEquals("31.1950&&&121.4380&&&上海市徐汇区徐家汇虹桥路1号2栋301", ProjectCache.getCityId());
        // The picker has finished, so the main screen is brought back to the front before its home
        // view is read.
        comeBack(main);
        RecyclerView shops = shown(main, IndexFgt.class).getView().findViewById(R.id.index_recv_tjdp);
        // Home reloads its shop list for the new location and expects three shops.
        waitFor("the home page there", () -> shops.getChildCount() == 3);
        assertEquals("上海市徐汇区徐家汇虹桥路1号2栋301", text(main, R.id.index_tv_address));
        assertEquals("the nearest shop first", "乐智玩具屋", text(shops.getChildAt(0), R.id.tuijianshop_tv_name));
    }

    /**
     * Logged out, the picker shows a login hint instead of addresses. Its locate row asks for a
     * permission with request code 304. Once the device position is set, the load tap stores that
     * position as the cached location and finishes.
     */
    @Test
    public void loggedOut_locatingTheDeviceStoresTheLocation() {
        MainAty main = launch(MainAty.class);
        settle();
        SelectAddressAty pick = follow(SelectAddressAty.class);
        assertEquals("请登陆", text(pick, R.id.empty));
        pick.findViewById(R.id.selectaddress_linear_locate).performClick();
        assertEquals("the row asks to locate", 304, shadowOf(pick).getLastRequestedPermission().requestCode);
        settle();
        // The stored location must start with these two numbers, written with the same precision.
        placeDevice(31.19, 121.43);
        pick.findViewById(R.id.selectaddress_tv_load).performClick();
        waitFor("the location", pick::isFinishing);
        // Only the latitude and longitude prefix is checked, not the label after the second
        // separator.
        assertTrue(ProjectCache.getCityId(), ProjectCache.getCityId().startsWith("31.19&&&121.43&&&"));
        comeBack(main);
        View home = shown(main, IndexFgt.class).getView();
        waitFor("the home page there", () -> shownTexts(home).contains("磁力片积木"));
    }

    /**
     * The 320dp square screen is small enough that the right list can scroll a whole group past
     * the top. The pinned group header and the left selection then follow the scroll, and a left
     * tap moves the right list to its group.
     */
    @Test
    @Config(qualifiers = "w320dp-h320dp")
    public void categories_bothListsKeepInStep_aChildOpensItsGoods() {
        ProjectCache.saveCityId(PLACE);
        MainAty main = launch(MainAty.class);
        main.findViewById(R.id.main_item2).performClick();
        settle();
        View page = shown(main, ClassifyFgt.class).getView();
        RecyclerView left = rows(page, R.id.classify_swipe_classifyList);
        RecyclerView right = page.findViewById(R.id.classify_swipe_shopList);
        waitFor("the category tree", () -> shownTexts(page).contains("婴儿奶粉"));
        // The pinned header above the right list names the group now at the top.
        assertEquals("奶粉辅食", text(page, R.id.classify_vtv_tingkaoName));

        // Scrolling one pixel more than the first group's full height puts the second group at the
        // top.
        right.scrollBy(0, right.getChildAt(0).getHeight() + 1);
        settle();
        assertEquals("童装童鞋", text(page, R.id.classify_vtv_tingkaoName));
        // Only the left row matching the top group shows its selection marker.
        assertEquals(View.VISIBLE, left.getChildAt(1).findViewById(R.id.classify_view_select).getVisibility());
        assertEquals(View.GONE, left.getChildAt(0).findViewById(R.id.classify_view_select).getVisibility());

        // Tapping a left row scrolls the right list. The wait holds until a child of the tapped
        // group is visible.
        left.getChildAt(2).performClick();
        waitFor("the right list at 玩具图书", () -> find(page, "益智玩具") != null);
        assertEquals("玩具图书", text(page, R.id.classify_vtv_tingkaoName));
        assertEquals(View.VISIBLE, left.getChildAt(2).findViewById(R.id.classify_view_select).getVisibility());
        find(page, "益智玩具").performClick();
        ShopListAty list = follow(ShopListAty.class);
        // The goods list takes its title from the tapped child category's name.
        assertEquals("益智玩具", list.getTitle().toString());
        waitRows(list, "木质动物拼图", "磁力片积木");
    }

    /**
     * At 240dp height the tapped group 1 lies below the shown right rows. The wait demands that
     * group 1 becomes the first laid-out child with its top at 0, not just that it is scrolled
     * into view at the bottom.
     */
    @Test
    @Config(qualifiers = "w320dp-h240dp")
    public void categories_aTappedCategoryBelowTheShownOnesComesToTheTop() {
        ProjectCache.saveCityId(PLACE);
        MainAty main = launch(MainAty.class);
        main.findViewById(R.id.main_item2).performClick();
        settle();
        View page = shown(main, ClassifyFgt.class).getView();
        RecyclerView right = page.findViewById(R.id.classify_swipe_shopList);
        waitFor("the category tree", () -> shownTexts(page).contains("婴儿奶粉"));
        rows(page, R.id.classify_swipe_classifyList).getChildAt(1).performClick();
        waitFor("童装童鞋 at the top", () -> right.getChildLayoutPosition(right.getChildAt(0)) == 1 && right.getChildAt(0).getTop() == 0);
    }

    /**
     * An empty keyword only shows a toast and starts nothing. A keyword opens the results, is
     * copied into the results box, sorts by price both ways and by sales, and is saved to the
     * history that shows when the search screen is back.
     */
    @Test
    public void search_emptyIsRefused_aKeywordIsSavedAndFound_resultsSortBothWays() {
        ProjectCache.saveCityId(PLACE);
        SearchAty search = launch(SearchAty.class);
        waitFor("the hot words", () -> shownTexts(search.findViewById(R.id.taglayout_search_hot)).equals(asList("奶粉", "连体衣", "积木", "绘本", "学步鞋")));
        // No history yet, so the recent-searches block is hidden.
        assertEquals(View.GONE, search.findViewById(R.id.linear_serch_recentlylayout).getVisibility());
        EditText box = search.findViewById(R.id.search_edtv_search);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入内容！", lastToast());
        // nextStarted gives null: no activity was started for the empty keyword.
        assertNull(nextStarted());

        box.setText("童");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ShopSearchListAty found = follow(ShopSearchListAty.class);
        assertEquals("童", text(found, R.id.search_edtv_search));
        waitRows(found, "宝宝软底学步鞋", "纯棉婴儿连体衣", "儿童魔术贴运动鞋");
        // The first tap on the price header sorts dearest first and shows the down arrow. A second
        // tap flips to cheapest first with the up arrow.
        found.findViewById(R.id.shoplist_rel_amount).performClick();
        waitRows(found, "儿童魔术贴运动鞋", "纯棉婴儿连体衣", "宝宝软底学步鞋");
        assertEquals(R.drawable.btn_down, drawableOf(found.findViewById(R.id.shoplist_imgv_amount)));
        found.findViewById(R.id.shoplist_rel_amount).performClick();
        waitRows(found, "宝宝软底学步鞋", "纯棉婴儿连体衣", "儿童魔术贴运动鞋");
        assertEquals(R.drawable.btn_up, drawableOf(found.findViewById(R.id.shoplist_imgv_amount)));
        // Sorting by sales shows the sales underline and hides the price underline.
        found.findViewById(R.id.shoplist_rel_volume).performClick();
        waitRows(found, "纯棉婴儿连体衣", "儿童魔术贴运动鞋", "宝宝软底学步鞋");
        assertEquals(View.VISIBLE, found.findViewById(R.id.shoplist_v_volume).getVisibility());
        assertEquals(View.GONE, found.findViewById(R.id.shoplist_v_amount).getVisibility());
        rows(found, R.id.shoplist_swipe_list).getChildAt(0).performClick();
        // After the sales sort, row 0 is 纯棉婴儿连体衣, whose id is 3.
        assertEquals("3", follow(ShopDetailsAty.class).getIntent().getStringExtra("commodityid"));

        // The history row shows once the search screen is in front again, after the results
        // screens.
        waitFor("the history", () -> search.findViewById(R.id.linear_serch_recentlylayout).getVisibility() == View.VISIBLE);
        assertEquals("童", text(rows(search, R.id.swipe_search_lstadata).getChildAt(0), R.id.tv_areaselect_name));
    }

    /**
     * Three searches with one word repeated. The repeated word is stored once, so the history
     * holds 积木 then 鞋 plus a clear footer: three children.
     */
    @Test
    public void history_aRowSearchesAgain_theFooterClearsIt() {
        ProjectCache.saveCityId(PLACE);
        SearchAty search = launch(SearchAty.class);
        EditText box = search.findViewById(R.id.search_edtv_search);
        for (String word : asList("积木", "积木", "鞋")) {
            box.setText(word);
            box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            // Each search starts the results screen with the word in its name extra.
            assertEquals(word, nextStarted().getStringExtra("name"));
        }
        RecyclerView history = rows(search, R.id.swipe_search_lstadata);
        waitFor("two entries and the footer", () -> history.getChildCount() == 3);
        assertEquals("积木", text(history.getChildAt(0), R.id.tv_areaselect_name));
        history.getChildAt(1).performClick();
        assertEquals("鞋", follow(ShopSearchListAty.class).getIntent().getStringExtra("name"));
        // The third child is the footer. Tapping it clears the history and hides the block without
        // starting any screen.
        history.getChildAt(2).performClick();
        waitFor("the cleared history", () -> search.findViewById(R.id.linear_serch_recentlylayout).getVisibility() == View.GONE);
        assertNull(nextStarted());
    }

    /**
     * An unknown word shows the empty hint. An empty box on the results screen, unlike on the
     * search screen, lists all goods five per page. Load-more appends three, making eight, and a
     * refresh goes back to five. After an offline round that fails, the next load still brings
     * page two, so a failed load does not move the page on.
     */
    @Test
    public void results_emptyHint_pagesAppend_refreshStartsOver() {
        ProjectCache.saveCityId(PLACE);
        ShopSearchListAty found = open(ShopSearchListAty.class, "name", "恐龙");
        waitFor("the empty hint", () -> found.findViewById(R.id.empty).getVisibility() == View.VISIBLE);
        EditText box = found.findViewById(R.id.search_edtv_search);
        box.setText("");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView rows = rows(found, R.id.shoplist_swipe_list);
        // 5 is the page size of the full listing.
        waitFor("the first page of every goods", () -> rows.getAdapter().getItemCount() == 5);
        assertEquals(View.GONE, found.findViewById(R.id.empty).getVisibility());
        found.findViewById(R.id.shoplist_rel_amount).performClick();
        waitFor("dearest first", () -> titles(found).indexOf("婴儿配方奶粉 1段") == 0);
        View list = found.findViewById(R.id.shoplist_swipe_list);
        // A drag from near the bottom to near the top at the end of the list asks for more.
        drag(list, list.getHeight() - 10, 10); // up at the end: more
        // The second page adds three, so eight goods in all.
        waitFor("the second page", () -> rows.getAdapter().getItemCount() == 8);
        // titles() reads only laid-out rows, so the last row is scrolled in before it is read.
        rows.scrollToPosition(7);
        settle();
        assertEquals("cheapest last", "有机高铁米粉", titles(found).get(titles(found).size() - 1));
        rows.scrollToPosition(0);
        settle();
        drag(list, 10, list.getHeight() - 10); // down at the top: refresh
        waitFor("page one again", () -> rows.getAdapter().getItemCount() == 5);
        // Both the refresh and the load-more fail offline and the count stays five.
        failOffline(found);
        drag(list, list.getHeight() - 10, 10);
        // Eight and not more: the failed load did not move the page number past page two.
        waitFor("the second page, not the third", () -> rows.getAdapter().getItemCount() == 8);
    }

    /**
     * Category 3 lists three goods, newest first. Sorting by price twice flips the order, and the
     * default header brings back the neutral arrow. A row shows its price and paid count and opens
     * its goods, its merchant block opens the merchant, and its cart icon pops the spec picker.
     */
    @Test
    public void goodsOfACategory_sortAndOpen_rowsMerchantAndCartIcon() {
        ProjectCache.saveCityId(PLACE);
        ShopListAty list = open(ShopListAty.class, "cate_id", "3");
        assertEquals("商品列表", list.getTitle().toString());
        waitRows(list, "早教点读绘本 全10册", "木质动物拼图", "磁力片积木");
        // failOffline also scrolls back to row 0, so the sorted rows below are read from the top.
        failOffline(list);
        list.findViewById(R.id.shoplist_rel_amount).performClick();
        waitRows(list, "磁力片积木", "早教点读绘本 全10册", "木质动物拼图");
        list.findViewById(R.id.shoplist_rel_amount).performClick();
        waitRows(list, "木质动物拼图", "早教点读绘本 全10册", "磁力片积木");
        list.findViewById(R.id.shoplist_rel_default).performClick();
        waitFor("newest first again", () -> titles(list).indexOf("早教点读绘本 全10册") == 0);
        // After the default sort, the price arrow goes back to btn_moren.
        assertEquals(R.drawable.btn_moren, drawableOf(list.findViewById(R.id.shoplist_imgv_amount)));

        // After the default sort, row 1 is 木质动物拼图: goods 8, merchant 3.
        View row = rows(list, R.id.shoplist_swipe_list).getChildAt(1);
        assertEquals("￥39.90", text(row, R.id.shop_tv_price));
        assertEquals("45人付款", text(row, R.id.shop_tv_number));
        row.performClick();
        assertEquals("8", follow(ShopDetailsAty.class).getIntent().getStringExtra("commodityid"));
        row.findViewById(R.id.mch_layout).performClick();
        assertEquals("3", follow(BusinessDeatilsAty.class).getIntent().getStringExtra("mchid"));
        row.findViewById(R.id.shop_imgv_cart).performClick();
        settle();
        // The spec picker is a PopupWindow, found as the latest one the application shadow
        // recorded.
        PopupWindow spec = shadowOf(getApplication()).getLatestPopupWindow();
        assertTrue(spec.isShowing());
        waitFor("the specs of 木质动物拼图", () -> shownTexts(spec.getContentView()).contains("交通"));
    }

    /**
     * The favour list of type yh shows four goods. Its first three come in a fixed order, and row
     * 1 opens goods 1.
     */
    @Test
    public void favourList_holdsTheGoodsOfItsKind() {
        ProjectCache.saveCityId(PLACE);
        ShopListFavorAty yh = open(ShopListFavorAty.class, "type", "yh", "title", "优惠专区");
        assertEquals("优惠专区", yh.getTitle().toString());
        // This counts adapter items. titles() below sees only laid-out rows, so just the first
        // three are compared.
        waitFor("优惠专区", () -> rows(yh, R.id.shoplist_swipe_list).getAdapter().getItemCount() == 4);
        failOffline(yh);
        assertEquals(asList("纯棉婴儿连体衣", "婴儿配方奶粉 1段", "儿童魔术贴运动鞋"), titles(yh).subList(0, 3));
        rows(yh, R.id.shoplist_swipe_list).getChildAt(1).performClick();
        assertEquals("1", follow(ShopDetailsAty.class).getIntent().getStringExtra("commodityid"));
    }

    /**
     * Merchant 2's classify screen lists all its goods, which can be sorted by sales. Its search
     * box opens a search inside the merchant, where a blank keyword is refused and a new word
     * replaces the rows.
     */
    @Test
    public void aMerchantsGoods_allSorted_andSearchedInside() {
        ProjectCache.saveCityId(PLACE);
        BusinessDeatilsAty shop = open(BusinessDeatilsAty.class, "mchid", "2");
        waitFor("the merchant", () -> shownTexts(shop.getWindow().getDecorView()).contains("小小童装馆"));
        shop.findViewById(R.id.title_right).performClick();
        BusinessClassifyAty cates = follow(BusinessClassifyAty.class);
        cates.findViewById(R.id.classify_all).performClick();
        MchShopListAty all = follow(MchShopListAty.class);
        assertEquals("全部商品", all.getTitle().toString());
        waitRows(all, "宝宝软底学步鞋", "纯棉婴儿连体衣", "儿童魔术贴运动鞋");
        all.findViewById(R.id.shoplist_rel_volume).performClick();
        waitRows(all, "纯棉婴儿连体衣", "儿童魔术贴运动鞋", "宝宝软底学步鞋");

        EditText box = shop.findViewById(R.id.search_edtv_search);
        box.setText("鞋");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        MchShopSearchListAty found = follow(MchShopSearchListAty.class);
        waitRows(found, "宝宝软底学步鞋", "儿童魔术贴运动鞋");
        failOffline(found);
        EditText again = found.findViewById(R.id.search_edtv_search);
        // A single space is refused like an empty box, so the keyword is trimmed before the check.
        again.setText(" ");
        again.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入搜索内容", lastToast());
        again.setText("连体衣");
        again.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitRows(found, "纯棉婴儿连体衣");
        rows(found, R.id.shoplist_swipe_list).getChildAt(0).performClick();
        assertEquals("3", follow(ShopDetailsAty.class).getIntent().getStringExtra("commodityid"));
    }

    /**
     * Opened notifications are sent to the app as broadcasts. Each target rule opens its screen
     * with the value carried as tradeno. An opened one with no param opens nothing. A received one
     * only sends BROADCAST_REFRESH_DATA inside the app's package.
     */
    @Test
    public void anOpenedPushGoesThroughJumpToItsTarget() {
        ProjectCache.saveCityId(PLACE);
        logIn();
        // The delivering target with an order number opens the order details, whose status fills
        // in once its answer arrives.
        push("delivering", "T202405010001");
        OrderDetailsAty order = follow(OrderDetailsAty.class);
        waitFor("the order", () -> !text(order, R.id.tv_status).isEmpty());
        push("cate", "31");
        assertEquals("31", follow(ShopListAty.class).getIntent().getStringExtra("cate_id"));
        push("search", "积木");
        assertEquals("积木", follow(ShopSearchListAty.class).getIntent().getStringExtra("name"));
        push("url", "https://www.example.com/");
        assertEquals("https://www.example.com/", nextStarted().getDataString());
        // No param object, so nothing must start.
        deliver("cn.jpush.android.intent.NOTIFICATION_OPENED", "{\"target_rule\":\"delivering\"}");
        assertNull("no target, nothing opens", nextStarted());
        deliver("cn.jpush.android.intent.NOTIFICATION_RECEIVED", "{\"target_rule\":\"delivering\"}");
        List<Intent> sent = shadowOf(getApplication()).getBroadcastIntents();
        assertEquals("BROADCAST_REFRESH_DATA", sent.get(sent.size() - 1).getAction());
        // The refresh broadcast is addressed to this package only.
        assertEquals("the extras stay in the app", getApplication().getPackageName(), sent.get(sent.size() - 1).getPackage());
    }

    /**
     * The server marks user 1's login as expired. The address picker's first request then logs the
     * user out, clears the user, shows a toast and opens login.
     */
    @Test
    public void anExpiredLoginClearsTheUserAndOpensLogin() {
        ProjectCache.saveCityId(PLACE);
        logIn();
        server.expireLogin("1");
        launch(SelectAddressAty.class);
        waitFor("the answer", () -> !LoginStatus.isLogin());
        assertEquals("登录已失效，请重新登录", lastToast());
        assertNull(DataSet.getInstance().getUser());
        follow(LoginAty.class);
    }

    /** With the network down, a pull to refresh and a load-more fail, and both spinners stop. */
    private void failOffline(Activity list) {
        SwipeToLoadRecyclerView swipe = list.findViewById(R.id.shoplist_swipe_list);
        // The count before going offline. After both failures the adapter must hold the same
        // number again, and the load-more wait relies on that.
        int count = swipe.getRecyclerView().getAdapter().getItemCount();
        dropNetwork();
        // A downward drag from the top is a pull to refresh.
        drag(swipe, 10, swipe.getHeight() - 10);
        waitFor("the refresh to stop", () -> !swipe.isRefreshing());
        drag(swipe, swipe.getHeight() - 10, 10);
        waitFor("the load-more to stop", () -> swipe.getRecyclerView().getAdapter().getItemCount() == count);
        bringNetworkBack();
        // Back to row 0, so callers read titles from the top again.
        swipe.getRecyclerView().scrollToPosition(0);
        settle();
    }

    /** Delivers an opened notification as the push service does. */
    private static void push(String target, String value) {
        Intent intent = new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED");
        // The category and the package are both the app's package name, so the broadcast is aimed
        // at the app's own receiver.
        intent.addCategory(getApplication().getPackageName());
        intent.setPackage(getApplication().getPackageName());
        // The value is always put under tradeno, whatever the target. The cate, search and url
        // cases therefore read their value from that same key.
        intent.putExtra("cn.jpush.android.EXTRA", "{\"target_rule\":\"" + target + "\",\"param\":{\"link_value\":{\"tradeno\":\"" + value + "\"}}}");
        getApplication().sendBroadcast(intent);
        settle();
    }

    /** Delivers a notification's extras as the push service does. */
    private static void deliver(String action, String extras) {
        Intent intent = new Intent(action).addCategory(getApplication().getPackageName()).setPackage(getApplication().getPackageName());
        getApplication().sendBroadcast(intent.putExtra("cn.jpush.android.EXTRA", extras));
        settle();
    }

    /** Opens a screen with the extras its callers give it. */
    private static <A extends Activity> A open(Class<A> cls, String... extras) {
        Intent intent = new Intent(getApplication(), cls);
        // Extras come in key, value pairs. An odd count throws ArrayIndexOutOfBoundsException on
        // the last key.
        for (int i = 0; i < extras.length; i += 2) intent.putExtra(extras[i], extras[i + 1]);
        return launch(cls, intent);
    }

    /**
     * Accepts an activity or a view as the root to search. A SwipeToLoadRecyclerView is unwrapped
     * to its inner RecyclerView; any other view is cast and throws ClassCastException if it is not
     * one.
     */
    private static RecyclerView rows(Object where, int id) {
        View view = where instanceof Activity ? ((Activity) where).findViewById(id) : ((View) where).findViewById(id);
        return view instanceof SwipeToLoadRecyclerView ? ((SwipeToLoadRecyclerView) view).getRecyclerView() : (RecyclerView) view;
    }

    /** The goods titles of the rows laid out, top to bottom. */
    private static List<String> titles(Activity list) {
        List<String> out = new ArrayList<>();
        RecyclerView rows = rows(list, R.id.shoplist_swipe_list);
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView title = rows.getChildAt(i).findViewById(R.id.shop_tv_title);
            // Rows without a title view are skipped.
            if (title != null) out.add(title.getText().toString());
        }
        return out;
    }

    /**
     * If the wait fails with an AssertionError, the equality assert runs again so the failure
     * prints the expected and actual lists side by side.
     */
    private static void waitRows(Activity list, String... expected) {
        try {
            waitFor("the rows " + asList(expected), () -> titles(list).equals(asList(expected)));
        } catch (AssertionError timedOut) {
            assertEquals(asList(expected), titles(list));
        }
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Puts goods in the logged-in user's cart through the app's request machinery. */
    private static void putInCart(String commodityid, String attrids) {
        HttpParams params = new HttpParams();
        params.put("userid", GetUser.getUserId());
        params.put("user_token", GetUser.getUserToken());
        params.put("commodityid", commodityid);
        params.put("attrids", attrids);
        params.put("num", "1");
        // A one-element array, so the anonymous listener can set the flag that the lambda below
        // polls.
        final boolean[] done = {false};
        // Only onComplete is overridden. It sets the flag whatever the answer says.
        new ApiTool<>().postApi("Cart/push", params, new ApiListener<MilaTecResponse<Object>>() {
            @Override
            public void onComplete(MilaTecResponse<Object> data, Call call, Response response) {
                done[0] = true;
            }
        });
        waitFor("Cart/push", () -> done[0]);
    }

    /**
     * Only a visible fragment of this class counts, so a hidden tab's fragment is skipped. If none
     * is found, an AssertionError is thrown.
     */
    private static <F extends Fragment> F shown(MainAty main, Class<F> cls) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(fragment) && fragment.isVisible()) return cls.cast(fragment);
        }
        throw new AssertionError(cls.getSimpleName() + " is not shown");
    }

    /**
     * A page is current when its left edge minus the pager's horizontal scroll is zero.
     */
    private static View current(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (page.getLeft() - pager.getScrollX() == 0) return page;
        }
        throw new AssertionError("no current page");
    }

    /**
     * Reads the resource id Robolectric recorded when it created the image's drawable. A view that
     * is not an ImageView throws ClassCastException.
     */
    private static int drawableOf(View image) {
        return shadowOf(((ImageView) image).getDrawable()).getCreatedFromResId();
    }

    /** The shown TextView with this text. */
    private static TextView find(View root, String text) {
        // A view that is not VISIBLE cuts off its whole subtree, so text under a hidden parent is
        // not found.
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                // Searches depth first and the first match in child order wins, so later
                // duplicates are ignored.
                TextView found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
