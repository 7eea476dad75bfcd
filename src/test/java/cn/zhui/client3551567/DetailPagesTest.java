/*
 * Robolectric tests that open the person and commodity detail pages against the local test server
 * and check what the pages show and start. Each page is reached through a home-menu entry or, when
 * the entry starts nothing, by dispatching an ActionItem. The BaseActivity is then built from the
 * captured intent. `page()` returns the JSON objects that the server serves, so a test edits the
 * seed data before a retry or refresh and waits for the new title to prove a real reload. Intents
 * are taken in order from the shadow's started-activity queue, one per `started()` call.
 */
package cn.zhui.client3551567;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Paint;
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
import org.robolectric.fakes.RoboMenuItem;

import replacement.Server;
import unnamed.ActionHandler;
import unnamed.ActionItem;

/** Issue 11: the person page and the commodity page. */
@RunWith(RobolectricTestRunner.class)
public class DetailPagesTest {
    /**
     * Home activity started fresh in setUp; `open()` starts every page from it, so its
     * started-activity queue holds each page's intent.
     */
    private main home;

    @Before
    public void setUp() throws Exception {
        Wait.server();
        // The token is written before `MainTest.start()` so the home activity already finds a
        // stored login when it starts.
        RuntimeEnvironment.getApplication().getSharedPreferences("login", 0).edit().putString("loginstr", "token").commit();
        home = MainTest.start();
        Wait.settle();
    }

    /** The server starts again from its seed data. */
    @After
    public void tearDown() throws Exception {
        Wait.settle();
        // Stopping and then calling `Wait.server()` leaves a running server for the next test's
        // setUp.
        Server.stop();
        Wait.server();
    }

    /** The next screen that the activity starts, with its intent. */
    private static Intent started(Activity from, Class<?> type) throws InterruptedException {
        // Peeking waits without consuming; `getNextStartedActivity` then removes exactly that
        // intent, so consecutive calls see consecutive starts.
        Wait.until(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Checking the component here makes a wrong screen fail at once, not later at a missing
        // extra.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static int actionId(Intent intent) {
        // Tests compare this with the seed ActionIDs, e.g. 1111 is a commodity page according to
        // `page()`.
        return ((ActionItem) intent.getSerializableExtra("ActionItem")).actionId;
    }

    /** The page of the home-menu entry with that title, or else of that action. */
    private BaseActivity open(String title, int type, int id) throws Exception {
        MainTest.openEntry(home, title);
        // Tests pass an empty title for pages with no menu entry; then no start is recorded and
        // the action is run directly with the given type and id.
        if (shadowOf(home).peekNextStartedActivity() == null) {
            ActionItem item = new ActionItem();
            item.actionType = type;
            item.actionId = id;
            ActionHandler.handle(home, item, null);
        }
        // Robolectric only records the start, so the page is built from that intent and taken
        // through its lifecycle with setup.
        return Robolectric.buildActivity(BaseActivity.class, started(home, BaseActivity.class)).setup().get();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** The seed content page of this part: 0 and 1 are the person pages, 2 and 3 the commodity pages. */
    private static JSONObject page(int index) throws Exception {
        // `Wait.server()` also brings the server back if it was stopped, which `failThenRetry`
        // depends on.
        JSONArray pages = Wait.server().data.getJSONArray("Contents");
        // The loop has no bound; an id missing from "Contents" ends in a JSONException at the end
        // of the array. Index 2, for example, looks for ActionID 1111.
        for (int i = 0; ; i++) {
            if (pages.getJSONObject(i).getInt("ActionID") == new int[] { 1101, 1102, 1111, 1112 }[index]) {
                // The object is returned, not copied. Edits made with `put`/`remove` therefore
                // change what the next load from the server returns.
                return pages.getJSONObject(i);
            }
        }
    }

    private static AlertDialog refused(String message) throws InterruptedException {
        return MainTest.awaitDialog(message);
    }

    /** With the server down a refresh shows the load error; its retry loads the page again, exit finishes. */
    private static void failThenRetry(BaseActivity activity, int index) throws Exception {
        Server.stop();
        // Any menu item triggers the reload here, so a bare RoboMenuItem is enough.
        activity.onOptionsItemSelected(new RoboMenuItem());
        Wait.until(() -> MainTest.dialogWith("Connection refused") != null);
        AlertDialog error = MainTest.dialogWith("Connection refused");
        // `page()` restarts the server before Retry is clicked. The new title marks the reload,
        // and removing StatusInfo lets a refused page load normally.
        page(index).put("Title", "重新加载").remove("StatusInfo");
        MainTest.click(error, AlertDialog.BUTTON_POSITIVE);
        Wait.until(() -> "重新加载".equals(text(activity, R.id.title)));
        // The same dialog object is reused after Retry, so its negative button still applies and
        // must finish the page.
        MainTest.click(error, AlertDialog.BUTTON_NEGATIVE);
        assertTrue(activity.isFinishing());
    }

    /** The person page lists its rows: image or sub card; images open the viewer, a row runs its action. */
    @Test
    public void personPageShowsItsRows() throws Exception {
        // The menu entry starts the page, so type and id 0 are never used.
        BaseActivity activity = open("个人主页", 0, 0);
        ListView list = (ListView) ((ViewGroup) activity.contentLayout.getChildAt(0)).getChildAt(0);
        // The seed page has two rows; the list fills asynchronously, hence the wait.
        Wait.until(() -> list.getChildCount() == 2);
        assertEquals("李明的主页", text(activity, R.id.title));
        View first = list.getChildAt(0);
        View second = list.getChildAt(1);
        assertEquals("新到一批保温杯，欢迎来店里看看。", text(first, R.id.person_content));
        // The first row is an image row, so its sub card is hidden. The second is a sub card, so
        // its own image is hidden.
        assertEquals(View.GONE, first.findViewById(R.id.person_sub).getVisibility());
        assertEquals(View.GONE, second.findViewById(R.id.person_image).getVisibility());
        assertEquals("来源：王芳的主页", text(second, R.id.person_sub_extra));
        assertEquals("详情：12人赞过", text(second, R.id.person_sub_detail));

        first.findViewById(R.id.person_image).performClick();
        assertEquals("/image/cup_300x300.png", started(activity, ImageViewDialogActivity.class).getStringExtra("SourceID"));
        second.findViewById(R.id.person_sub_image).performClick();
        assertEquals("/image/coffee_300x300.png", started(activity, ImageViewDialogActivity.class).getStringExtra("SourceID"));
        first.performClick();
        // Clicking the row itself, not its image, runs the row's action and opens commodity page
        // 1111.
        assertEquals(1111, actionId(started(activity, BaseActivity.class)));
    }

    /** A refused person page offers its actions and Retry, which loads it again; so does a load error's retry. */
    @Test
    public void personPageRefusedAndFailed() throws Exception {
        // No menu entry exists, so type 1100 with id 1102 is dispatched directly; that seed page
        // carries a refusal.
        BaseActivity activity = open("", 1100, 1102);
        AlertDialog refused = refused("该用户只对好友公开主页");
        // The data is edited before Retry (item 1), so the reload succeeds and shows this title.
        page(1).put("Title", "王芳的主页").remove("StatusInfo");
        shadowOf(refused).clickOnItem(1);
        Wait.until(() -> "王芳的主页".equals(text(activity, R.id.title)));
        failThenRetry(activity, 1);
    }

    /** The commodity page fills its parts from the server; buttons, panels, images and share act. */
    @Test
    public void commodityPageShowsItsParts() throws Exception {
        // Edited before opening so the first load already serves an empty title for the second
        // image; strip position 2 checks it below.
        page(2).getJSONObject("Detail").getJSONObject("UI").getJSONArray("Images").getJSONObject(1).put("Title", "");
        BaseActivity activity = open("商品详情", 0, 0);
        Wait.until(() -> "316不锈钢保温杯".equals(text(activity, R.id.detail_title)));
        View image = activity.findViewById(R.id.detail_title_image);
        // The title image is a square 95% of the screen width; a 480-pixel width, for example,
        // gives 456.
        assertEquals(activity.screenWidth * 95 / 100, image.getLayoutParams().width);
        assertEquals(image.getLayoutParams().width, image.getLayoutParams().height);
        assertTrue((((TextView) activity.findViewById(R.id.detail_original_price)).getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        assertEquals(View.GONE, activity.findViewById(R.id.detail_remark).getVisibility());
        View button = activity.findViewById(R.id.detail_button);
        assertEquals(R.drawable.detail_button_style1, shadowOf(button.getBackground()).getCreatedFromResId());

        button.performClick();
        assertEquals(1101, actionId(started(activity, BaseActivity.class)));
        activity.findViewById(R.id.detail_info).performClick();
        assertEquals(1101, actionId(started(activity, BaseActivity.class)));
        activity.findViewById(R.id.detail_extra).performClick();
        assertEquals(1112, actionId(started(activity, BaseActivity.class)));
        activity.findViewById(R.id.detail_second_button).performClick();
        assertEquals(1, actionId(started(activity, BaseActivity.class)));

        ListView strip = (ListView) ((ViewGroup) activity.contentLayout.getChildAt(0)).getChildAt(0);
        // The view from position 1 is passed as the convert view for position 2, so the check also
        // covers a recycled row being given the empty title.
        View bottom = strip.getAdapter().getView(2, strip.getAdapter().getView(1, null, strip), strip);
        assertEquals("", text(bottom, R.id.strip_title));
        bottom.performClick();
        assertEquals("/image/cup_bottom_600x600.png", started(activity, ImageViewDialogActivity.class).getStringExtra("SourceID"));
        image.performClick();
        // The album receives the 600x600 images as its picture list.
        Intent album = started(activity, AlbumActivity.class);
        assertArrayEquals(new String[] { "/image/cup_600x600.png", "/image/cup_side_600x600.png" }, album.getStringArrayExtra("piclist"));
        activity.findViewById(R.id.detail_share).performClick();
        Intent share = started(activity, ShareActivity.class);
        assertEquals("316不锈钢保温杯", share.getStringExtra("Title"));
        assertEquals("/image/cup_600x600.png", share.getStringExtra("ImageURL"));
    }

    /** A refused commodity page offers its actions and Retry; a loaded page loads again on refresh and on a load error's retry. */
    @Test
    public void commodityPageRefusedRefreshedAndFailed() throws Exception {
        // Commodity 1112 is refused with "该商品已下架"; its dialog lists an action at item 0 and Retry
        // at item 1.
        BaseActivity refusedPage = open("", 1101, 1112);
        AlertDialog refused = refused("该商品已下架");
        shadowOf(refused).clickOnItem(0);
        // Running an action leaves the refusal dialog in place, so item 1 can still be clicked on
        // it.
        assertEquals(1111, actionId(started(refusedPage, BaseActivity.class)));
        shadowOf(refused).clickOnItem(1);
        // The data is not edited, so Retry is refused again and a new dialog replaces this one.
        Wait.until(() -> MainTest.dialog() != refused);

        BaseActivity activity = open("", 1101, 1111);
        Wait.until(() -> "保温杯".equals(text(activity, R.id.title)));
        // Changing the served title and then refreshing proves that the refresh fetches the page
        // again.
        page(2).put("Title", "新款保温杯");
        activity.onOptionsItemSelected(new RoboMenuItem());
        Wait.until(() -> "新款保温杯".equals(text(activity, R.id.title)));
        failThenRetry(activity, 2);
    }
}
