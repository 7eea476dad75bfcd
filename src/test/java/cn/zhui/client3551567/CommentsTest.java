/*
 * Drives the comment list screen through Robolectric against the shared test server. Each test
 * opens a home-menu entry, builds the BaseActivity that the entry started from its intent, and
 * reaches the WeShopCommentListView and its RefreshListView inside it. Rows are seeded straight
 * into the server's "Comments" array, which all tests read and write through rows, so a test that
 * adds rows removes them again before it ends. open must run before row, send or the list fields
 * are used, since only open sets controller, view and list.
 */
package cn.zhui.client3551567;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import cn.zhui.client3551567.component.RefreshListView;
import cn.zhui.client3551567.view.WeShopCommentListView;
import unnamed.ActionItem;

/** The comment list: pages, the filter, post and reply, delete, useful, the writer's page and reloads. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h900dp")
public class CommentsTest {
    /**
     * The home activity that entries are opened from, started fresh in every setUp.
     */
    private main home;
    /**
     * Set by open and destroyed in tearDown, so every test must call open before it ends.
     */
    private ActivityController<BaseActivity> controller;
    private WeShopCommentListView view;
    private RefreshListView list;
    /**
     * The server's own "Comments" array rather than a copy, so a row put here is served on the
     * next request.
     */
    private JSONArray rows;

    @After
    public void tearDown() throws Exception {
        // Only the newest controller that open built is destroyed here, so a test that opens twice
        // destroys the first one itself.
        controller.destroy();
        // token is static, so a login made in one test would otherwise carry into the next.
        MyApplication.token = "";
        Wait.settle();
    }

    @Before
    public void setUp() throws Exception {
        rows = Wait.server().data.getJSONArray("Comments");
        home = MainTest.start();
        Wait.settle();
    }

    /** The list of the home entry, on the param if one is given; with rows, once they show. */
    private void open(String title, String param, boolean rowsShow) throws Exception {
        MainTest.openEntry(home, title);
        // The intent home started for the entry; setting actionParam on its ActionItem before the
        // activity is built points the list at another item or shop.
        Intent intent = ItemDetailTest.next(home);
        if (param != null) {
            ((ActionItem) intent.getSerializableExtra("ActionItem")).actionParam = param;
        }
        // setup() takes the activity through create, start and resume, which is what makes the
        // list start its first load.
        controller = Robolectric.buildActivity(BaseActivity.class, intent).setup();
        view = (WeShopCommentListView) controller.get().contentLayout.getChildAt(0);
        list = WeShopCommentListView.getListView(view);
        // With rowsShow false the wait passes at once, for lists whose first load is expected to
        // be refused.
        Wait.until(() -> !rowsShow || list.getChildCount() > 0);
    }

    /** The row whose text or writer is this. */
    private View row(String text) {
        View found = null;
        // Scanning bottom-up and overwriting found on every match leaves the topmost match: a text
        // at children 0 and 3 gives child 0, and no match gives null. Only laid-out children are
        // searched, which is why the class asks for a 900dp-high screen.
        for (int i = list.getChildCount() - 1; i >= 0; i--) {
            View row = list.getChildAt(i);
            found = text.equals(text(row, R.id.comment_content)) || text.equals(text(row, R.id.title)) ? row : found;
        }
        return found;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private void send(String text) throws Exception {
        WeShopCommentListView.getCommentInput(view).setText(text);
        controller.get().findViewById(R.id.comment_send).performClick();
        // New comments are expected on top, so the wait is for child 0 to show the text, which
        // also waits out the round trip of the post.
        Wait.until(() -> text.equals(text(list.getChildAt(0), R.id.comment_content)));
    }

    private JSONObject put(int id, int item, String content) throws Exception {
        // Every seeded row has ShopID 1 and UID 1, the UID that the delete test treats as one's
        // own.
        JSONObject row = new JSONObject().put("CommentID", id).put("ItemID", item).put("ShopID", 1).put("UID", 1).put("Content", content);
        rows.put(row.put("Time", "2024-06-01"));
        // The returned object is the one held in rows, so a later put on it changes what the
        // server serves.
        return row;
    }

    private void remove(String key, int value) throws Exception {
        // Going backwards keeps the indexes of the rows not yet checked from shifting when one is
        // removed.
        for (int i = rows.length() - 1; i >= 0; i--) {
            if (rows.getJSONObject(i).getInt(key) == value) {
                rows.remove(i);
            }
        }
    }

    private int lastRow(String key) throws Exception {
        // The last entry in the server's array, where the tests expect a newly posted comment to
        // land.
        return rows.getJSONObject(rows.length() - 1).getInt(key);
    }

    /**
     * 20 a page, newest first, with writer, badge, time, text and pictures; the end loads the rest,
     * again after a refused page; a refusal offers retry; a refresh to no comments empties the list.
     */
    @Test
    public void itemCommentsPageOnAndRefusalRetries() throws Exception {
        // 21 rows are one more than a page of 20, so the second page holds only 第1条.
        for (int i = 1; i <= 21; i++) {
            put(500 + i, 5, "第" + i + "条");
        }
        open("商品评论", "&ItemID=5&ShopID=1", true);
        View first = list.getChildAt(0);
        assertEquals("第21条 小追 2024-06-01", text(first, R.id.comment_content) + " " + text(first, R.id.title) + " " + text(first, R.id.comment_time));
        assertEquals(R.drawable.icon_vip, shadowOf(((ImageView) first.findViewById(R.id.item_label)).getDrawable()).getCreatedFromResId());
        assertEquals(View.GONE, first.findViewById(R.id.comment_images).getVisibility());
        // Taking the fifth item out of the first shop makes the next request for ItemID=5 come
        // back refused, as the dialog awaited below shows; the item is put back, at the end,
        // before the retry.
        JSONArray items = Wait.server().data.getJSONArray("Shops").getJSONObject(0).getJSONArray("Items");
        Object item = items.remove(4);
        // 12 as first visible plus 8 visible reaches the 20 loaded rows, so the end is reached and
        // page 2 is asked for.
        list.onScroll(list, 12, 8, 20);
        MainTest.click(MainTest.awaitDialog("ItemID=5"), AlertDialog.BUTTON_POSITIVE);
        // After the refusal was dismissed with the positive button, reaching the end again asks
        // again.
        list.onScroll(list, 12, 8, 20);
        AlertDialog again = MainTest.awaitDialog("ItemID=5");
        items.put(item);
        Object refused = list.getAdapter();
        // The negative button is the one that retries here; it builds a new adapter, so the wait
        // compares against the refused one.
        MainTest.click(again, AlertDialog.BUTTON_NEGATIVE);
        Wait.until(() -> list.getAdapter() != refused && list.getChildCount() > 0);
        // Selecting row 19, the last of page 1, reaches the end again; with the item back, page 2
        // brings the count to 21 and sets lastPage.
        list.setSelection(19);
        Wait.until(() -> list.getAdapter().getCount() == 21 && list.lastPage);
        remove("ItemID", 5);
        // The refresh reloads page 1, which now has no rows for item 5, so the list empties.
        controller.get().onOptionsItemSelected(new RoboMenuItem());
        Wait.until(() -> list.getChildCount() == 0);
        // Destroyed here because the next open replaces controller, and tearDown only destroys the
        // newest one.
        controller.destroy();

        // No rows are awaited because the first page for ItemID=99 is refused; retrying with the
        // negative button is refused again.
        open("商品评论", "&ItemID=99&ShopID=1", false);
        MainTest.click(MainTest.awaitDialog("ItemID=99"), AlertDialog.BUTTON_NEGATIVE);
        MainTest.awaitDialog("ItemID=99");
    }

    /** The icon shows the user's own comments, then all again; with none of one's own it says so and stays. */
    @Test
    public void filterSwitchesBetweenAllAndOwn() throws Exception {
        ShopUserPagesTest.login(home);
        open("商品评论", null, true);
        int all = list.getAdapter().getCount();
        ImageView filter = WeShopCommentListView.getFilterIcon(view);
        // The first click shows only one's own comments, 1 row with the mine icon; the second
        // shows all again with the all icon.
        for (int shown : new int[] { 1, all }) {
            filter.performClick();
            // Waiting for the progress dialog to close as well keeps the next click from being
            // made while a load is still running.
            Wait.until(() -> list.getAdapter().getCount() == shown && !WeShopCommentListView.getProgressDialog(view).isShowing());
            assertEquals(shown == 1 ? R.drawable.comment_mine_icon : R.drawable.comment_all_icon, shadowOf(filter.getDrawable()).getCreatedFromResId());
        }
        // Logged out, asking for one's own comments finds none: a toast says so, and the list
        // keeps all its rows in the all mode.
        MyApplication.token = "";
        filter.performClick();
        Wait.until(() -> "暂无评论".equals(ShadowToast.getTextOfLatestToast()) && !WeShopCommentListView.getProgressDialog(view).isShowing());
        assertEquals(all, list.getAdapter().getCount());
        assertFalse(WeShopCommentListView.isShowingOwn(view));
    }

    /** On the shop's list a comment goes on top; the avatar opens the writer; a reply names its comment until "@name:" is deleted. */
    @Test
    public void postReplyAndOpenTheWriter() throws Exception {
        ShopUserPagesTest.login(home);
        open("店铺评论", null, true);
        // The avatar of 阿青's row opens the writer's page, with hpUid=2 as the next screen's
        // ActionParam.
        row("阿青").findViewById(R.id.avatar).performClick();
        assertEquals("&hpUid=2", ItemDetailTest.next(controller.get()).getStringExtra("ActionParam"));
        send("店铺很好");
        assertEquals("", WeShopCommentListView.getCommentInput(view).getText().toString());
        assertEquals(View.VISIBLE, row("阿青").findViewById(R.id.comment_images).getVisibility());
        // Reply fills the input with "@阿青:"; while the text keeps that prefix, the post carries
        // ReplyUID 2 and a ReplyID above 0.
        row("阿青").findViewById(R.id.comment_reply).performClick();
        assertEquals("@阿青:", WeShopCommentListView.getCommentInput(view).getText().toString());
        send("@阿青:谢谢");
        assertEquals(2, lastRow("ReplyUID"));
        assertTrue(lastRow("ReplyID") > 0);
        // Replacing the whole text drops the prefix, so the post is no longer a reply and its
        // ReplyID is 0.
        row("阿青").findViewById(R.id.comment_reply).performClick();
        send("不回复了");
        assertEquals(0, lastRow("ReplyID"));
        // Comments posted on the shop's list are stored with ItemID 0, so this removes both posts.
        remove("ItemID", 0);
    }

    /** Useful counts once a member, with the server's word, and waits for no network; one's own comment fades out and goes, another's is refused. */
    @Test
    public void usefulOnceAndDeleteOnlyOnesOwn() throws Exception {
        ShopUserPagesTest.login(home);
        put(601, 4, "要删的");
        JSONObject other = put(602, 4, "别人的");
        open("商品评论", "&ItemID=4&ShopID=1", true);
        // With no active network the useful click sends nothing, so no progress dialog shows; the
        // saved network info is put back afterwards.
        ConnectivityManager network = (ConnectivityManager) controller.get().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = network.getActiveNetworkInfo();
        shadowOf(network).setActiveNetworkInfo(null);
        row("别人的").findViewById(R.id.comment_approval).performClick();
        assertFalse(WeShopCommentListView.getProgressDialog(view).isShowing());
        shadowOf(network).setActiveNetworkInfo(online);
        // The first click is thanked and the second is told it was already counted; the count
        // stays at 有用 1 both times.
        for (String message : new String[] { "谢谢您的评价", "您已经评价过这条评论了" }) {
            row("别人的").findViewById(R.id.comment_approval).performClick();
            Wait.until(() -> message.equals(ShadowToast.getTextOfLatestToast()));
            assertEquals("有用 1", text(row("别人的"), R.id.comment_approval_text));
        }
        // The row on screen was loaded with UID 1, so this change is seen only by the server,
        // whose answer is the refusal.
        other.put("UID", 2);
        row("别人的").findViewById(R.id.comment_delete).performClick();
        MainTest.awaitDialog("只能删除自己的评论");
        // One's own comment leaves the list once it is gone, and the wait for a count of 1 covers
        // the fade before that.
        row("要删的").findViewById(R.id.comment_delete).performClick();
        Wait.until(() -> list.getAdapter().getCount() == 1);
        assertEquals("别人的", text(list.getChildAt(0), R.id.comment_content));
        remove("ItemID", 4);
    }

    /** A review posted from the list (result 222) loads page 1 again with it on top, and so does the refresh. */
    @Test
    public void reviewAndRefreshReloadPageOne() throws Exception {
        open("商品评论", null, true);
        // The row is added after the list has loaded, so only a reload can show it.
        put(701, 3, "评价带图");
        // Result code 222 reloads page 1, and the new row, being newest, comes first.
        controller.get().onActivityResult(60234, 222, null);
        Wait.until(() -> "评价带图".equals(text(list.getChildAt(0), R.id.comment_content)));
        remove("CommentID", 701);
        // With the row removed, page 1 of the refresh begins again with the seeded 发货很快.
        controller.get().onOptionsItemSelected(new RoboMenuItem());
        Wait.until(() -> "发货很快".equals(text(list.getChildAt(0), R.id.comment_content)));
    }
}
