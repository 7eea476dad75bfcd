/*
 * Robolectric tests for the item detail page (WeShopDetailPageView) hosted in BaseActivity,
 * reached through the home menu's "今日推荐" entry with the item id swapped into its ActionItem. setUp
 * stores a login token, clears MyApplication.token and starts main, and open() then builds the
 * detail activity from the entry's intent and waits for the detail data. Each test checks what the
 * page shows, then clicks its parts and inspects the intents they start, the comment list, or the
 * live threads. The controller field is shared by the helpers and destroyed in tearDown unless a
 * test already did so and cleared it.
 */
package cn.zhui.client3551567;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Set;
import java.util.stream.Collectors;

import cn.zhui.client3551567.view.WeShopDetailPageView;
import unnamed.ActionItem;

/** The item detail: its page, gallery, tabs and panel, buy, comments and links. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h900dp")
public class ItemDetailTest {
    private main home;
    /**
     * Controller of the detail activity currently under test; click() and tearDown act on it, and
     * it stays null until open() runs.
     */
    private ActivityController<BaseActivity> controller;

    @After
    public void tearDown() throws Exception {
        // galleryMovesAndOpensPictures destroys the controller itself and nulls it, so this guard
        // prevents destroying it a second time.
        if (controller != null) {
            controller.destroy();
        }
        Wait.settle();
    }

    @Before
    public void setUp() throws Exception {
        Wait.server();
        RuntimeEnvironment.getApplication().getSharedPreferences("login", 0).edit().putString("loginstr", "token").commit();
        // Resets the static token left by a previous test while keeping the stored login, so each
        // test starts from the same login state.
        MyApplication.token = "";
        home = MainTest.start();
        Wait.settle();
    }

    /** The detail page of the item as its action opens it, loaded. */
    private WeShopDetailPageView open(String sourceId) throws Exception {
        MainTest.openEntry(home, "今日推荐");
        // Waits for the menu entry's intent instead of reading it at once, because the entry may
        // start its activity asynchronously.
        Intent intent = next(home);
        // Points the entry's ActionItem at the wanted item, so one menu entry can open any item
        // id, including the missing "99" used below.
        action(intent).sourceId = sourceId;
        controller = Robolectric.buildActivity(BaseActivity.class, intent).setup();
        WeShopDetailPageView page = (WeShopDetailPageView) controller.get().contentLayout.getChildAt(0);
        // getDetail stays null until the page's load finishes, so callers can read the page's
        // views right away.
        Wait.until(() -> WeShopDetailPageView.getDetail(page) != null);
        return page;
    }

    /**
     * Waits until some activity has been started from the given one, then consumes that intent so
     * the next call sees only later starts.
     */
    static Intent next(android.app.Activity from) throws Exception {
        Wait.until(() -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity();
    }

    private static ActionItem action(Intent intent) {
        return (ActionItem) intent.getSerializableExtra("ActionItem");
    }

    /**
     * Clicks a view of the detail activity and returns the intent that click started; it waits, so
     * it blocks until some activity starts.
     */
    private Intent click(int id) throws Exception {
        controller.get().findViewById(id).performClick();
        return next(controller.get());
    }

    /**
     * Looks up a view inside the i-th visible row of the comment list, so only rows already laid
     * out can be reached.
     */
    private static View row(WeShopDetailPageView page, int i, int id) {
        return WeShopDetailPageView.getCommentListView(page).getChildAt(i).findViewById(id);
    }

    /**
     * The panel state is only trusted once its animation has stopped; checking isDetailCollapsed
     * mid-animation could read the old state.
     */
    private static void waitPanel(WeShopDetailPageView page, boolean collapsed) throws Exception {
        Wait.until(() -> !WeShopDetailPageView.isAnimating(page) && WeShopDetailPageView.isDetailCollapsed(page) == collapsed);
    }

    /** The thread pools that have a live thread, by their number. */
    private static Set<String> pools() {
        // Executor threads are named like "pool-3-thread-1", and cutting at "-thread" leaves
        // "pool-3", so the set holds one name per pool however many threads it has.
        return Thread.getAllStackTraces().keySet().stream().map(Thread::getName).filter(name -> name.startsWith("pool-"))
                .map(name -> name.substring(0, name.indexOf("-thread"))).collect(Collectors.toSet());
    }

    /** The item shows with its shop, related items and newest comments, each a link; the login was checked; a resume loads both again in the shared pool. */
    @Test
    public void itemOpensWithItsLinks() throws Exception {
        WeShopDetailPageView page = open("1");
        BaseActivity activity = controller.get();
        assertEquals("桂花糕", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        assertEquals("¥12.50", ((TextView) activity.findViewById(R.id.detail_price)).getText().toString());
        // The shop image starts as the activity's placeholder bitmap, so a different bitmap means
        // the real image loaded. The login check and both comment rows load separately, hence one
        // combined wait.
        Wait.until(() -> MyApplication.loginChecked && WeShopDetailPageView.getCommentListView(page).getChildCount() == 2
                && ((BitmapDrawable) WeShopDetailPageView.getShopImage(page).getDrawable()).getBitmap() != activity.placeholder);
        assertEquals("包装很精致", ((TextView) row(page, 0, R.id.commentContent)).getText().toString());
        assertEquals(View.GONE, row(page, 1, R.id.commentAction).getVisibility());

        ((ViewGroup) activity.findViewById(R.id.detail_related)).getChildAt(1).performClick();
        // The second related item opens item 3.
        assertEquals("3", action(next(activity)).sourceId);
        assertEquals("&shopId=1", action(click(R.id.detail_shop_enter)).actionParam);
        assertEquals(200010, action(click(R.id.detail_shop_name)).actionType);
        assertEquals("&hpUid=2", click(R.id.detail_shop_service).getStringExtra("ActionParam"));
        row(page, 1, R.id.commentAvatar).performClick();
        assertEquals("&hpUid=2", next(activity).getStringExtra("ActionParam"));

        // Snapshot of the pools alive before the resume, taken to prove later that reloading adds
        // no new pool.
        Set<String> pools = pools();
        Object task = WeShopDetailPageView.getDetailTask(page);
        // Clearing the flag makes the wait below prove that the resume ran the login check again
        // and did not just reuse the earlier result.
        MyApplication.loginChecked = false;
        controller.pause().resume();
        // A different, finished detail task shows that the resume started a fresh load and that it
        // completed.
        Wait.until(() -> MyApplication.loginChecked && WeShopDetailPageView.getDetailTask(page) != task
                && WeShopDetailPageView.getDetailTask(page).getStatus() == AsyncTask.Status.FINISHED);
        // Every pool alive after the reload already existed before it, so the reload ran on a
        // shared pool rather than a newly created one.
        assertTrue(pools.containsAll(pools()));
    }

    /** The gallery moves by itself, a tap opens the album, the button the pictures; its thread ends with the page. */
    @Test
    public void galleryMovesAndOpensPictures() throws Exception {
        WeShopDetailPageView page = open("1");
        // The gallery advancing to position 1 with no input shows the auto-scroll is running.
        Wait.until(() -> WeShopDetailPageView.getGallery(page).getSelectedItemPosition() == 1);
        WeShopDetailPageView.getGallery(page).performItemClick(null, 1, 1);
        assertEquals(3, next(controller.get()).getStringArrayExtra("piclist").length);
        BaseActivity pictures = Robolectric.buildActivity(BaseActivity.class, click(R.id.detail_pictures)).setup().get();
        // The pictures screen nests its images two levels under the first content child, and two
        // are expected for item 1.
        assertEquals(2, ((ViewGroup) ((ViewGroup) pictures.contentLayout.getChildAt(0)).getChildAt(0)).getChildCount());

        controller.destroy();
        controller = null;
        // After the page is destroyed, no thread may still have a DetailAutoScroller frame on its
        // stack, which means the scroll thread has ended.
        Wait.until(() -> Thread.getAllStackTraces().values().stream()
                .noneMatch(stack -> Arrays.stream(stack).anyMatch(frame -> frame.getClassName().equals("unnamed.DetailAutoScroller"))));
    }

    /** Tabs show their page; the arrow raises the panel and lowers it; a missing item is refused. */
    @Test
    public void tabsPanelAndRefusal() throws Exception {
        WeShopDetailPageView page = open("1");
        ViewGroup pages = (ViewGroup) controller.get().findViewById(R.id.detail_pages);
        ((ViewGroup) controller.get().findViewById(R.id.detail_tabs)).getChildAt(2).performClick();
        assertEquals(View.VISIBLE, pages.getChildAt(2).getVisibility());
        assertEquals(View.GONE, pages.getChildAt(0).getVisibility());

        WeShopDetailPageView.getArrowView(page).performClick();
        waitPanel(page, false);
        // An open panel has its content at translation 0, within 0.1 px.
        assertEquals(0, WeShopDetailPageView.getContentView(page).getTranslationY(), 0.1);
        WeShopDetailPageView.getArrowView(page).performClick();
        waitPanel(page, true);
        // Once collapsed, the content is hidden rather than only moved off screen.
        assertEquals(View.INVISIBLE, WeShopDetailPageView.getContentView(page).getVisibility());

        MainTest.openEntry(home, "今日推荐");
        Intent missing = next(home);
        // Item 99 is not served, and the page is expected to report it in an alert naming
        // ItemID=99.
        action(missing).sourceId = "99";
        Robolectric.buildActivity(BaseActivity.class, missing).setup();
        MainTest.awaitDialog("ItemID=99");
    }

    /** The first tap on buy raises the panel; the next buys the SKU and count picked, only with a login. */
    @Test
    public void buyNeedsTheLogin() throws Exception {
        WeShopDetailPageView page = open("1");
        View buy = controller.get().findViewById(R.id.detail_buy);
        // With the panel collapsed, the first tap only raises it; the wait makes sure the second
        // tap is handled in the open state.
        buy.performClick();
        waitPanel(page, false);
        buy.performClick();
        // Wait.until with an always-true condition is used here only for its side effects, letting
        // the click's work run before the next check that nothing was started without a login.
        Wait.until(() -> true);
        assertEquals(null, shadowOf(controller.get()).peekNextStartedActivity());

        ShopUserPagesTest.login(home);
        ((ViewGroup) controller.get().findViewById(R.id.detail_skus)).getChildAt(1).performClick();
        // Clicking the quantity picker's third child once brings the count to 2, as the asserted
        // BuyCount shows.
        WeShopDetailPageView.getQuantityPicker(page).getChildAt(2).performClick();
        assertEquals("&ItemID=1&ShopID=1&SkuID=102&BuyCount=2", action(click(R.id.detail_buy)).actionParam);
    }

    /** Comments need the login; the first fills the empty list, a reply keeps three rows; only one's own go, to empty. */
    @Test
    public void commentReplyAndDelete() throws Exception {
        // Item 2 is used because it starts with no comments, so the first send is what fills the
        // list.
        WeShopDetailPageView page = open("2");
        TextView input = WeShopDetailPageView.getCommentInput(page);
        ListView list = WeShopDetailPageView.getCommentListView(page);
        input.setText("好吃");
        controller.get().findViewById(R.id.detail_comment_send).performClick();
        Wait.until(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));

        ShopUserPagesTest.login(home);
        // Three plain comments are followed by a reply. The reply text starts with "@", so the
        // reply icon on row 1 is tapped first and must prefill the input with the addressee.
        for (String text : new String[] { "好吃", "再来一盒", "第三条", "@小追:谢谢" }) {
            if (text.startsWith("@")) {
                row(page, 1, R.id.commentImageIcon).performClick();
                assertEquals("@小追:", input.getText().toString());
            }
            input.setText(text);
            controller.get().findViewById(R.id.detail_comment_send).performClick();
            // New comments show at the top, so the send counts as done once row 0 holds that text
            // and the list is visible.
            Wait.until(() -> list.isShown() && text.equals(((TextView) row(page, 0, R.id.commentContent)).getText().toString()));
        }
        // Four were sent but the adapter holds three rows, and the input is cleared after a
        // successful send.
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("", input.getText().toString());
        // Wait.server() returns the server whose data is read and edited directly. The last four
        // comments are, in order: first, second, third, reply.
        JSONArray comments = Wait.server().data.getJSONArray("Comments");
        JSONObject reply = comments.getJSONObject(comments.length() - 1);
        // The reply targets row 1 at the time it was made, which was the second comment, at
        // length-3 in the server list.
        assertEquals(comments.getJSONObject(comments.length() - 3).getInt("CommentID"), reply.getInt("ReplyID"));
        assertEquals(1, reply.getInt("ReplyUID"));

        // Marks the third comment, now at row 1, as another user's so that deleting it is refused.
        comments.getJSONObject(comments.length() - 2).put("UID", 2);
        row(page, 1, R.id.commentAction).performClick();
        Wait.until(() -> "只能删除自己的评论".equals(ShadowToast.getTextOfLatestToast()));
        comments.getJSONObject(comments.length() - 2).put("UID", 1);
        // With ownership restored, row 0 is deleted three times and the adapter shrinks 2, 1, 0.
        // count is copied because the lambda needs an effectively final value.
        for (int left = 2; left >= 0; left--) {
            int count = left;
            row(page, 0, R.id.commentAction).performClick();
            Wait.until(() -> list.getAdapter().getCount() == count);
        }
        // An empty list hides itself and shows the empty view instead.
        assertEquals(View.VISIBLE, WeShopDetailPageView.getEmptyView(page).getVisibility());
        assertFalse(list.isShown());
    }
}
