/*
 * Covers the community part of the app under Robolectric: the tab's plates and paged posts, plate
 * and sub-plate lists, post search, a post's floors and its more popup, replying with images,
 * publishing in a chosen plate, and reporting. Tests reach the tab through mainOnCommunity, then
 * act on lists the way a user would, through tap, row, pull and pushUp. pick and png answer the
 * image picker with real PNG files. After the app uploads or posts, api, image and fetch read the
 * server's answers over HTTP, so the stored text and image bytes can be compared with what was
 * picked. The login, the cached location and the static AppConfig.selectPlate are state the steps
 * rely on.
 */
package com.milatec.childrenmalluser;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.view.menu.ActionMenuItemView;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;


import cn.zero.android.common.view.swipetoloadlayout.view.SwipeToLoadRecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.milatec.childrenmalluser.config.AppConfig;
import com.milatec.childrenmalluser.config.ProjectCache;
import com.milatec.childrenmalluser.modle.communit.PlateListBean;
import com.milatec.childrenmalluser.ui.CommunityFgt;
import com.milatec.childrenmalluser.ui.MainAty;
import com.milatec.childrenmalluser.ui.community.CircleAty;
import com.milatec.childrenmalluser.ui.community.CircleListAty;
import com.milatec.childrenmalluser.ui.community.CircleMainAty;
import com.milatec.childrenmalluser.ui.community.CircleSearchListAty;
import com.milatec.childrenmalluser.ui.community.IssuePostAty;
import com.milatec.childrenmalluser.ui.community.PostDetailsAty;
import com.milatec.childrenmalluser.ui.community.ReportAty;
import com.milatec.childrenmalluser.ui.lar.LoginAty;
import com.milatec.childrenmalluser.ui.mine.ArticleAty;
import com.milatec.childrenmalluser.util.GetUser;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The community: its tab, plates, search, a post, replying, publishing and reporting. */
public class CommunityJobsTest extends AppTestCase {

    /**
     * Logged in. The tab shows a header plus five posts. An offline load-more leaves it as it is,
     * a later one appends two to make seven, and a refresh drops back to five. The dot for an
     * unseen reply opens the replies and is cleared on return. Row 2 opens post 2.
     */
    @Test
    public void tabShowsPlatesAndPosts_pagesAndRefreshes_dotOpensTheRepliesToMyPosts() {
        logIn();
        MainAty main = mainOnCommunity();
        View tab = community(main).getView();
        SwipeToLoadRecyclerView list = tab.findViewById(R.id.swiep_community_list);
        waitFor("plates and posts", () -> shownTexts(tab).containsAll(asList("热门帖子", "育儿交流", "好物分享", "宝宝夜里总醒怎么办")));
        // 1 + 5: the adapter's first item is the plates header.
        assertEquals("the header and page 1", 1 + 5, rows(list));
        dropNetwork();
        // The offline load-more only fails; the online one after it still brings page two.
        pushUp(list);
        settle();
        bringNetworkBack();
        pushUp(list);
        waitFor("page 2 appended", () -> rows(list) == 1 + 7);
        pull(list);
        waitFor("the refresh back to page 1", () -> rows(list) == 1 + 5);

        View dot = tab.findViewById(R.id.view_community_newMessage);
        assertEquals("an unseen reply to my post", View.VISIBLE, dot.getVisibility());
        tap(dot);
        ArticleAty replies = follow(ArticleAty.class);
        waitFor("the reply to my post", () -> shownTexts(replies.getWindow().getDecorView()).contains("睡袋比被子好用。"));
        SwipeToLoadRecyclerView replyList = replies.findViewById(R.id.swipe_article_list);
        dropNetwork();
        pull(replyList);
        // Checked right after the drag: the failed refresh must already have stopped the spinner.
        assertFalse("the failed refresh stopped", replyList.isRefreshing());
        bringNetworkBack();
        comeBack(main);
        waitFor("the dot cleared", () -> dot.getVisibility() == View.GONE);

        clickRow(list, 2);
        assertEquals("2", follow(PostDetailsAty.class).getIntent().getStringExtra("postsid"));
        comeBack(main);
        // The test passes only if the late callback does not throw once the views are gone.
        close(main); // the counts answer comes after the tab's views are gone
        settle();
    }

    /**
     * Logged out. The hot plate lists every post, five and then seven. A plate opens its
     * sub-plates, and a sub-plate lists its own two posts with the empty hint hidden.
     */
    @Test
    public void platesOpenTheirSubPlatesAndPagedPosts() {
        MainAty main = mainOnCommunity();
        View tab = community(main).getView();
        waitFor("the plates", () -> shownTexts(tab).contains("育儿交流"));

        // plate() taps a cover image whose sibling label matches the name.
        plate(tab, "热门帖子");
        CircleListAty hot = follow(CircleListAty.class);
        SwipeToLoadRecyclerView hotList = hot.findViewById(R.id.swipe_CircleList);
        waitFor("page 1 of every post", () -> rows(hotList) == 5);
        dropNetwork();
        pushUp(hotList);
        bringNetworkBack();
        pushUp(hotList);
        waitFor("page 2", () -> rows(hotList) == 7);

        plate(tab, "育儿交流");
        CircleAty circle = follow(CircleAty.class);
        assertEquals("育儿交流", circle.getTitle().toString());
        waitFor("the sub-plates", () -> screen(circle).containsAll(asList("新手爸妈", "第一次当爸妈", "辅食添加")));
        clickRow(circle.findViewById(R.id.vSweip_list), 0);
        CircleListAty posts = follow(CircleListAty.class);
        assertEquals("新手爸妈", posts.getTitle().toString());
        waitFor("the plate's posts", () -> screen(posts).containsAll(asList("宝宝夜里总醒怎么办", "新手爸爸的第一次洗澡")));
        assertEquals(2, rows(posts.findViewById(R.id.swipe_CircleList)));
        assertEquals(View.GONE, posts.findViewById(R.id.empty).getVisibility());
        // Row 1 of 新手爸妈's list is post 5.
        clickRow(posts.findViewById(R.id.swipe_CircleList), 1);
        assertEquals("5", follow(PostDetailsAty.class).getIntent().getStringExtra("postsid"));
    }

    /**
     * A tab search for 宝宝 lists two matches. A new keyword in the results box replaces the rows,
     * and a keyword matching nothing empties the list and shows the hint. The close icon finishes
     * the screen.
     */
    @Test
    public void searchFromTheTab_firstResultOpens_newSearchAndNoMatch() {
        MainAty main = mainOnCommunity();
        EditText box = community(main).getView().findViewById(R.id.search_edtv_search);
        box.setText("宝宝");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        CircleSearchListAty search = follow(CircleSearchListAty.class);
        SwipeToLoadRecyclerView list = search.findViewById(R.id.swipe_CircleList);
        waitFor("the matches", () -> rows(list) == 2 && screen(search).contains("绘本推荐"));
        dropNetwork();
        pull(list);
        assertFalse("the failed refresh stopped", list.isRefreshing());
        bringNetworkBack();
        assertEquals("宝宝", text(search, R.id.search_edtv_search));
        clickRow(list, 0);
        assertEquals("the first result opens", "1", follow(PostDetailsAty.class).getIntent().getStringExtra("postsid"));

        EditText again = search.findViewById(R.id.search_edtv_search);
        again.setText("辅食");
        again.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor("the new search", () -> rows(list) == 1 && screen(search).contains("六个月辅食第一口吃什么"));
        again.setText("没有这样的帖子");
        again.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor("no match", () -> rows(list) == 0 && search.findViewById(R.id.empty).getVisibility() == View.VISIBLE);
        tap(search.findViewById(R.id.search_imgv_close));
        assertTrue(search.isFinishing());
    }

    /**
     * Logged out. The message icon is refused, and row 1 opens the post with five floors.
     * Load-more adds a sixth floor after an offline failure. The more popup dims the window to 0.5
     * and restores 1 when it is dismissed. Its reply item opens the image panel, and its report
     * item asks for a login.
     */
    @Test
    public void aPostWithPagedFloors_itsMorePopupRepliesOrAsksToLogInToReport() {
        MainAty main = mainOnCommunity();
        View tab = community(main).getView();
        tap(tab.findViewById(R.id.imgv_community_message));
        assertEquals("messages need a login", "请先登陆！", lastToast());
        SwipeToLoadRecyclerView posts = tab.findViewById(R.id.swiep_community_list);
        waitFor("the posts", () -> rows(posts) == 6);
        clickRow(posts, 1);
        PostDetailsAty post = follow(PostDetailsAty.class);
        SwipeToLoadRecyclerView list = post.findViewById(R.id.vSwipe_details_list);
        // 1 + 5: the post itself is the first item and the floors follow it.
        waitFor("the post and page 1 of its replies", () -> rows(list) == 1 + 5
                && screen(post).containsAll(asList("宝宝夜里总醒怎么办", "八个月的宝宝夜里醒三四次，大家有什么好办法吗？", "乐乐妈妈")));
        // A floor shows its author, then the floor number and time with two spaces between them,
        // then the text.
        assertEquals(asList("小雨妈妈", "第1楼  2024-05-06 21:30", "睡前别玩太兴奋，固定作息会好很多。"), shownTexts(row(list, 1)));
        assertEquals(View.VISIBLE, post.findViewById(R.id.tv_reply).getVisibility());
        assertEquals("the post's photo", 1, ((RecyclerView) post.findViewById(R.id.vScrv_postImgList)).getAdapter().getItemCount());
        dropNetwork();
        pushUp(list);
        waitFor("the failed load stopped", () -> rows(list) == 1 + 5);
        bringNetworkBack();
        pushUp(list);
        waitFor("the 6th floor", () -> rows(list) == 1 + 6);
        assertTrue(shownTexts(row(list, 6)).contains("睡袋比被子好用。"));

        PopupWindow more = more(post);
        // Zero tolerance: the popup sets the window alpha to exactly 0.5.
        assertEquals(0.5f, post.getWindow().getAttributes().alpha, 0f);
        tap(more.getContentView().findViewById(R.id.reply));
        assertFalse(more.isShowing());
        assertEquals(1f, post.getWindow().getAttributes().alpha, 0f);
        assertEquals("the image panel", View.VISIBLE, post.findViewById(R.id.vLinear_addImgList).getVisibility());
        tap(more(post).getContentView().findViewById(R.id.report));
        follow(LoginAty.class);
    }

    /**
     * Post 4 has no replies. Two picked images go up with the reply, and the new floor appears.
     * The input panel resets, and the stored photos' bytes equal the picked files, in the order
     * they were picked.
     */
    @Test
    public void replyWithTwoPickedImages_uploadsThemAndShowsTheNewFloor() throws Exception {
        logIn();
        grantPictures();
        MainAty main = mainOnCommunity();
        SwipeToLoadRecyclerView posts = community(main).getView().findViewById(R.id.swiep_community_list);
        waitFor("the posts", () -> rows(posts) == 6);
        clickRow(posts, 4);
        PostDetailsAty post = follow(PostDetailsAty.class);
        SwipeToLoadRecyclerView list = post.findViewById(R.id.vSwipe_details_list);
        waitFor("the post without replies", () -> screen(post).contains("春季萌娃穿搭"));
        assertEquals(View.GONE, post.findViewById(R.id.tv_reply).getVisibility());

        tap(post.findViewById(R.id.vImgv_postOpenAddImg));
        settle();
        RecyclerView tiles = post.findViewById(R.id.vScrv_addImgList);
        File a = png(post, "a", 0xff0000), b = png(post, "b", 0x00ff00);
        pick(post, tiles, a, b);
        // Two images plus the add tile make three items.
        assertEquals(3, tiles.getAdapter().getItemCount());
        // The counter shows the picked count over 10.
        assertEquals("2/10", text(post, R.id.vTv_ImgNubmer));
        type(post, R.id.edtv_replyContent, "我家也穿这件");
        tap(post.findViewById(R.id.vTv_PostSend));
        // Waits for both the success toast and a second adapter item, which is the post plus the
        // new floor.
        waitFor("the new floor", () -> "回复成功".equals(lastToast()) && rows(list) == 2);
        List<String> floor = shownTexts(row(list, 1));
        assertTrue(floor.contains("我家也穿这件") && floor.contains("乐乐妈妈") && floor.get(1).startsWith("第1楼  "));
        assertEquals(View.VISIBLE, post.findViewById(R.id.tv_reply).getVisibility());
        assertEquals("the panel is reset", View.GONE, post.findViewById(R.id.vLinear_addImgList).getVisibility());
        assertEquals("0/10", text(post, R.id.vTv_ImgNubmer));
        assertEquals(1, tiles.getAdapter().getItemCount());
        assertEquals("", text(post, R.id.edtv_replyContent));

        // Reads the stored reply back from the server: the first listed reply of post 4 and its
        // photo ids.
        JsonArray photos = api("Posts/loadReply", "postsid=4").getAsJsonArray("list").get(0).getAsJsonObject().getAsJsonArray("photos");
        assertEquals(2, photos.size());
        // Byte equality shows the upload sent each file unchanged, in the picked order.
        assertArrayEquals(Files.readAllBytes(a.toPath()), image(photos.get(0).getAsString()));
        assertArrayEquals(Files.readAllBytes(b.toPath()), image(photos.get(1).getAsString()));
        RecyclerView grid = row(list, 1).findViewById(R.id.vScrv_postEvaluateImgs);
        assertEquals("the floor's photos", 2, grid.getAdapter().getItemCount());
    }

    /**
     * Chooses 好物分享 then 玩具测评; the hot plate is not offered. Then it picks one image, fills in the
     * title and body, and publishes. Another post is pushed directly just before, yet the app's
     * post must come first both on the tab and in the plate listing.
     */
    @Test
    public void publishInAChosenPlateWithAnImage_theTabReloadsWithIt() throws Exception {
        logIn();
        grantPictures();
        MainAty main = mainOnCommunity();
        tap(main.findViewById(R.id.main_item3));
        IssuePostAty issue = follow(IssuePostAty.class);

        tap(issue.findViewById(R.id.vTvSelectplade));
        CircleMainAty plates = follow(CircleMainAty.class);
        assertEquals("选择板块", plates.getTitle().toString());
        waitFor("the plates", () -> screen(plates).containsAll(asList("育儿交流", "好物分享")));
        assertFalse("the hot plate can't be chosen", screen(plates).contains("热门帖子"));
        plate(plates.getWindow().getDecorView(), "好物分享");
        CircleAty subs = follow(CircleAty.class);
        waitFor("the sub-plates", () -> screen(subs).contains("玩具测评"));
        clickRow(subs.findViewById(R.id.vSweip_list), 0);
        // Choosing a sub-plate finishes both the sub-plate screen and the plate screen, which
        // leads back to the publish screen.
        assertTrue(subs.isFinishing());
        assertTrue(plates.isFinishing());
        comeBack(issue);
        assertEquals("玩具测评", text(issue, R.id.vTvSelectplade));

        File photo = png(issue, "c", 0x0000ff);
        pick(issue, issue.findViewById(R.id.vRecv_selectImg), photo);
        type(issue, R.id.edtv_title, "积木怎么收纳");
        type(issue, R.id.vTvSelectplade1, "用带盖的透明箱子，分颜色放。");
        // another post in the same minute: the app's later one still comes first
        fetch("Posts/push?cate_id=1021&title=boxes&content=lids&userid=" + GetUser.getUserId() + "&user_token=" + GetUser.getUserToken());
        // Taps the publish item in the action bar; menuView finds it.
        menu(issue, R.id.menu_issue);
        waitFor("the post published", () -> issue.isFinishing() && "发布成功".equals(lastToast()));

        comeBack(main);
        SwipeToLoadRecyclerView list = community(main).getView().findViewById(R.id.swiep_community_list);
        // Still six items: the header and five posts of page one, with the new post at row 1.
        waitFor("the new post on top", () -> rows(list) == 6 && shownTexts(row(list, 1)).contains("积木怎么收纳"));
        assertEquals(1, ((RecyclerView) row(list, 1).findViewById(R.id.recv_imgs)).getAdapter().getItemCount());
        // Page 1 of plate 1021 on the server, where the app's post must be first.
        JsonObject pushed = api("Posts/listing", "cate_id=1021&page=1").getAsJsonArray("list").get(0).getAsJsonObject();
        assertEquals("用带盖的透明箱子，分颜色放。", pushed.get("content").getAsString());
        assertArrayEquals(Files.readAllBytes(photo.toPath()), image(pushed.getAsJsonArray("photos").get(0).getAsString()));
    }

    /**
     * Logged in. The report item opens the report screen for post 2. An empty reason is refused; a
     * reason is sent and the screen finishes.
     */
    @Test
    public void reportAPostFromItsMorePopup() {
        logIn();
        MainAty main = mainOnCommunity();
        SwipeToLoadRecyclerView posts = community(main).getView().findViewById(R.id.swiep_community_list);
        waitFor("the posts", () -> rows(posts) == 6);
        clickRow(posts, 2);
        PostDetailsAty post = follow(PostDetailsAty.class);
        waitFor("the post", () -> screen(post).contains("六个月辅食第一口吃什么"));
        tap(more(post).getContentView().findViewById(R.id.report));
        ReportAty report = follow(ReportAty.class);
        assertEquals("2", report.getIntent().getStringExtra("postsid"));
        menu(report, R.id.menu_sub);
        assertEquals("请输入举报理由", lastToast());
        type(report, R.id.edtv_report, "广告内容");
        menu(report, R.id.menu_sub);
        waitFor("the report accepted", () -> report.isFinishing() && "举报成功，我们会尽快处理".equals(lastToast()));
    }

    /**
     * Post 4 is opened directly. A reply is refused while logged out, and refused when empty. With
     * the login expired, the send button is disabled on the tap and enabled again after the
     * refusal.
     */
    @Test
    public void replyIsRefusedLoggedOutOrEmpty_anExpiredLoginGivesSendBack() {
        PostDetailsAty post = launch(PostDetailsAty.class, new Intent(RuntimeEnvironment.getApplication(), PostDetailsAty.class).putExtra("postsid", "4"));
        type(post, R.id.edtv_replyContent, "你好");
        tap(post.findViewById(R.id.vTv_PostSend));
        assertEquals("请先登陆", lastToast());

        logIn();
        type(post, R.id.edtv_replyContent, "");
        tap(post.findViewById(R.id.vTv_PostSend));
        assertEquals("请输入回帖内容", lastToast());

        // The server now answers user 1's requests as having an expired login.
        server.expireLogin("1");
        type(post, R.id.edtv_replyContent, "你好");
        View send = post.findViewById(R.id.vTv_PostSend);
        send.performClick();
        // Checked right after performClick, before any answer, so the button is off while the
        // reply is being sent.
        assertFalse("one tap, one reply", send.isEnabled());
        waitFor("the refusal", () -> send.isEnabled());
        assertEquals("登录已失效，请重新登录", lastToast());
    }

    /**
     * Publishing checks the plate, then the title, then the body, in that order, each with its own
     * toast. AppConfig.selectPlate is set directly so the plate screens are skipped. Logged out,
     * the image upload is refused, and the menu item is enabled again without the screen
     * finishing.
     */
    @Test
    public void publishChecksPlateTitleAndBodyInTurn_aRefusedUploadGivesTheItemBack() {
        grantPictures();
        IssuePostAty issue = launch(IssuePostAty.class);
        menu(issue, R.id.menu_issue);
        assertEquals("请选择板块", lastToast());
        // A static field set from JSON; it stays set for later code in the same process.
        AppConfig.selectPlate = new Gson().fromJson("{\"cate_id\":\"1021\",\"name\":\"玩具测评\"}", PlateListBean.class);
        menu(issue, R.id.menu_issue);
        assertEquals("请输入标题", lastToast());
        type(issue, R.id.edtv_title, "标题");
        menu(issue, R.id.menu_issue);
        assertEquals("请输入正文", lastToast());
        type(issue, R.id.vTvSelectplade1, "正文");

        pick(issue, issue.findViewById(R.id.vRecv_selectImg), png(issue, "d", 0x808080));
        menu(issue, R.id.menu_issue);
        // Disabled right after the tap, before the upload answer arrives.
        assertFalse("no second post while sending", menuItem(issue, R.id.menu_issue).isEnabled());
        waitFor("the upload refused (logged out)", () -> "请先登录".equals(lastToast()));
        assertTrue(menuItem(issue, R.id.menu_issue).isEnabled());
        assertFalse(issue.isFinishing());
    }

    /**
     * Ten files are offered at once. The grid then holds ten items, and the image in the item at
     * position 9 is hidden.
     */
    @Test
    public void pickedImagesAreCappedAtTheFreeSlots_aFullGridHidesTheAddTile() throws Exception {
        grantPictures();
        IssuePostAty issue = launch(IssuePostAty.class);
        RecyclerView grid = issue.findViewById(R.id.vRecv_selectImg);
        File[] files = new File[10];
        // Each file gets a different grey: i * 0x101010, so m0 is black and m9 is 0x909090.
        for (int i = 0; i < files.length; i++) files[i] = png(issue, "m" + i, i * 0x101010);
        pick(issue, grid, files);
        assertEquals("9 images and the add tile", 10, grid.getAdapter().getItemCount());
        assertEquals(View.GONE, grid.findViewHolderForAdapterPosition(9).itemView.findViewById(R.id.img).getVisibility());
    }

    // ---- helpers ----

    /** Taps a view and lets the main looper run what is due, as between two taps of a user. */
    private static void tap(View view) {
        view.performClick();
        // Runs the main looper's due tasks, so work posted by the click runs before the next step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Every shown text in the activity's window, through shownTexts on the decor view.
     */
    private static List<String> screen(Activity activity) {
        return shownTexts(activity.getWindow().getDecorView());
    }

    /** The row at this position, scrolled into view. */
    private static View row(SwipeToLoadRecyclerView list, int position) {
        // Scrolls first so the view holder exists. findViewHolderForAdapterPosition gives null for
        // a row that is not laid out, and the call after it would then throw.
        list.getRecyclerView().scrollToPosition(position);
        settle();
        return list.getRecyclerView().findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps the cover of the plate with this name in a two-per-row plate list. */
    private static void plate(View root, String name) {
        // The touchables give the clickable covers. A match needs an ImageView whose parent has
        // exactly two children, the second being a TextView with this name.
        for (View v : root.getTouchables()) {
            ViewGroup slot = (ViewGroup) v.getParent();
            if (v instanceof ImageView && slot.getChildCount() == 2 && slot.getChildAt(1) instanceof TextView
                    && name.equals(((TextView) slot.getChildAt(1)).getText().toString())) {
                tap(v);
                return;
            }
        }
        throw new AssertionError("no plate " + name);
    }

    /**
     * Opens the more popup from the post's header row (item 0) and returns it while it is still
     * showing.
     */
    private static PopupWindow more(PostDetailsAty post) {
        tap(row(post.findViewById(R.id.vSwipe_details_list), 0).findViewById(R.id.imgv_More));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        return popup;
    }

    private static void grantPictures() {
        // Grants storage and camera to the application before the picker is used.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    /** Taps the add tile (the last one), then answers the picker as Android does: file: URIs of the images. */
    private static void pick(Activity activity, RecyclerView tiles, File... files) {
        // Settles first, so the grid is laid out and the add tile's holder exists.
        settle();
        // The add tile is the last adapter item.
        tap(tiles.findViewHolderForAdapterPosition(tiles.getAdapter().getItemCount() - 1).itemView.findViewById(R.id.img));
        Intent picker = nextStarted();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        assertEquals("image/*", picker.getType());
        // The first file goes both as the data URI and as the first clip item. Any further files
        // are added as clip items, the way a multi-select result carries them.
        Intent result = new Intent().setData(Uri.fromFile(files[0]));
        ClipData clip = ClipData.newRawUri("images", Uri.fromFile(files[0]));
        for (int i = 1; i < files.length; i++) clip.addItem(new ClipData.Item(Uri.fromFile(files[i])));
        result.setClipData(clip);
        // Hands the result to the activity as the answer to the picker intent it started.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, result);
        settle();
    }

    /** A small real PNG of one colour in the app's cache directory. */
    private static File png(Context context, String name, int rgb) {
        // An 8×8 ARGB bitmap filled with one colour. The alpha byte is forced to ff, so rgb 0
        // gives 0xff000000, opaque black.
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff000000 | rgb);
        // The file is named after name in the cache directory, so reusing a name overwrites the
        // earlier file.
        File file = new File(context.getCacheDir(), name + ".png");
        try (OutputStream out = new FileOutputStream(file)) {
            // compress returns false when it fails, and that fails the test.
            assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, out));
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        return file;
    }

    /** The options-menu item as the action bar shows it, or null. */
    private static ActionMenuItemView menuView(View view, int id) {
        // Depth-first search for the ActionMenuItemView whose item has this id. It returns null if
        // there is none, and then menuItem and menu throw NullPointerException.
        if (view instanceof ActionMenuItemView && ((ActionMenuItemView) view).getItemData().getItemId() == id) return (ActionMenuItemView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ActionMenuItemView found = menuView(((ViewGroup) view).getChildAt(i), id);
            if (found != null) return found;
        }
        return null;
    }

    private static MenuItem menuItem(Activity activity, int id) {
        return menuView(activity.getWindow().getDecorView(), id).getItemData();
    }

    /** Taps the menu item in the action bar. */
    private static void menu(Activity activity, int id) {
        settle();
        menuView(activity.getWindow().getDecorView(), id).performClick();
    }

    /** The data of an answer of the stand-in, asked directly. */
    private JsonObject api(String path, String query) throws IOException {
        // Parses the answer as UTF-8 JSON and returns its data object.
        return new JsonParser().parse(new String(fetch(path + "?" + query), StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonObject("data");
    }

    /** The bytes the app loads for an image id. */
    private byte[] image(String id) throws IOException {
        return fetch("App/img/id/" + id);
    }

    private byte[] fetch(String path) throws IOException {
        // A plain GET on server.baseUrl() plus the path; the whole body is read into memory.
        try (InputStream in = new URL(server.baseUrl() + path).openStream()) {
            return in.readAllBytes();
        }
    }

    private static MainAty mainOnCommunity() {
        // The same location as BrowsingJobsTest's PLACE, saved before launch so the tab's loads
        // have a place.
        ProjectCache.saveCityId("31.2304&&&121.4737&&&人民广场");
        MainAty main = launch(MainAty.class);
        // main_item3 is the community tab. In the publish test a second tap on it opens the
        // publish screen.
        tap(main.findViewById(R.id.main_item3));
        settle();
        return main;
    }

    private static CommunityFgt community(MainAty main) {
        // Returns the first CommunityFgt, whether it is visible or not.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof CommunityFgt) return (CommunityFgt) f;
        }
        throw new AssertionError("no community tab");
    }

    /**
     * Counts adapter items, not laid-out rows, so headers and offscreen rows are included.
     */
    private static int rows(SwipeToLoadRecyclerView list) {
        return list.getRecyclerView().getAdapter().getItemCount();
    }

    private static void clickRow(SwipeToLoadRecyclerView list, int position) {
        tap(row(list, position));
    }

    /** The list scrolled to its top and dragged down: pull-to-refresh. */
    private static void pull(SwipeToLoadRecyclerView list) {
        // Scrolls to the top first, so the downward drag refreshes instead of scrolling.
        list.getRecyclerView().scrollToPosition(0);
        settle();
        // The drag runs from y 10 to y 610 in the list's coordinates.
        drag(list, 10, 610);
    }

    /** The list scrolled to its end and dragged further up: load more. */
    private static void pushUp(SwipeToLoadRecyclerView list) {
        // Scrolls to the last item, so the upward drag asks for the next page instead of
        // scrolling.
        list.getRecyclerView().scrollToPosition(rows(list) - 1);
        settle();
        drag(list, 400, 50);
    }
}
