/*
 * Robolectric tests walk the messages features from the home menu: the conversation list with its
 * unread badges and paging, a conversation's history with time headers, older messages and the
 * image panel, refused loads, and the friends' dynamics list. setUp edits the server's live data
 * before starting the home screen, so every test sees the first conversation with 3 unread. The
 * helpers chain in order: conversations() opens the list and waits for a given row count, then
 * open() clicks its first row, records the started-for-result intent in opened and builds the
 * history screen by hand.
 */
package cn.zhui.client3551567;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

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
import org.robolectric.shadows.ShadowActivity;

import cn.zhui.client3551567.view.WeShopMessageHistroyListView;
import cn.zhui.client3551567.view.WeShopMessageLastListView;

import replacement.Server;
import unnamed.MessageHistoryItem;

@RunWith(RobolectricTestRunner.class)
public class MessagesTest {
    private main home;
    /**
     * The server's own Conversations array; edits made through it change what the server returns
     * later, as the paging test relies on.
     */
    private JSONArray conversations;
    /**
     * Set by open(); the reload test hands a result back through this intent.
     */
    private ShadowActivity.IntentForResult opened;

    @After
    public void tearDown() throws Exception {
        Wait.settle();
    }

    @Before
    public void setUp() throws Exception {
        conversations = Wait.server().data.getJSONArray("Conversations");
        // Unread 3 on the first conversation is what the first row's badge shows as "3".
        conversations.getJSONObject(0).put("Unread", 3);
        // The login preference is written before MainTest.start() so the home screen starts with
        // it present.
        RuntimeEnvironment.getApplication().getSharedPreferences("login", 0).edit().putString("loginstr", "token").commit();
        home = MainTest.start();
        Wait.settle();
    }

    /** The conversations' screen from the home menu, with its first page shown. */
    private BaseActivity conversations(int rows) throws Exception {
        MainTest.openEntry(home, "消息");
        BaseActivity activity = BaseActivityTest.next(home);
        // Both the adapter and the exact row count are waited for; the count is the first page
        // size, so the paging test passes 20 although 25 rows exist.
        Wait.until(() -> WeShopMessageLastListView.getListAdapter(list(activity)) != null && WeShopMessageLastListView.getItems(list(activity)).size() == rows);
        return activity;
    }

    private static WeShopMessageLastListView list(BaseActivity activity) {
        // Each screen's list view is the first child of the activity's contentLayout.
        return (WeShopMessageLastListView) activity.contentLayout.getChildAt(0);
    }

    private static View row(ListView list, int i) {
        // A null convertView makes the adapter build a new row on every call, so a row fetched
        // after a reload reflects the adapter's current data.
        return list.getAdapter().getView(i, null, list);
    }

    private static String text(View row, int id) {
        TextView view = (TextView) row.findViewById(id);
        // A row view that isn't VISIBLE reads as "", so asserting "" covers both empty text and a
        // hidden view; the badge checks use getVisibility() where INVISIBLE must be told apart.
        return view.getVisibility() == View.VISIBLE ? view.getText().toString() : "";
    }

    /** The first conversation opened from the list, with its first page shown. */
    private WeShopMessageHistroyListView open(BaseActivity from, int rows) throws Exception {
        ListView listView = WeShopMessageLastListView.getListView(list(from));
        row(listView, 0).performClick();
        opened = shadowOf(from).getNextStartedActivityForResult();
        // Request code 60234 is the code the history screen is started with; the same intent is
        // later given back with result 60235.
        assertEquals(60234, opened.requestCode);
        // Robolectric only records the started intent, so the history activity is built and set up
        // from it here.
        BaseActivity history = Robolectric.buildActivity(BaseActivity.class, opened.intent).setup().get();
        WeShopMessageHistroyListView view = (WeShopMessageHistroyListView) history.contentLayout.getChildAt(0);
        // rows == 0 returns at once, for a refused open where no adapter may ever be set.
        Wait.until(() -> rows == 0 || view.adapter != null && WeShopMessageHistroyListView.getItems(view).size() == rows);
        return view;
    }

    /** Rows show the unread badge (hidden at 0, 99+ above 99); a conversation read and left reloads the list. */
    @Test
    public void conversationsShowUnreadAndReloadWhenRead() throws Exception {
        BaseActivity activity = conversations(3);
        ListView listView = WeShopMessageLastListView.getListView(list(activity));
        View first = row(listView, 0);
        assertEquals("追记点心铺", text(first, R.id.aj_message_list_item_title));
        assertEquals("到了吗？欢迎再来。", text(first, R.id.aj_message_list_item_text));
        assertEquals("05-01 11:00", text(first, R.id.aj_message_list_item_time));
        assertEquals("3", text(first, R.id.aj_message_list_item_count));
        assertEquals("99+", text(row(listView, 1), R.id.aj_message_list_item_count));
        assertEquals(View.INVISIBLE, row(listView, 2).findViewById(R.id.aj_message_list_item_count).getVisibility());

        BaseActivity history = WeShopMessageHistroyListView.getActivity(open(activity, 11));
        assertEquals("追记点心铺", history.getTitle().toString());
        // Leaving the history sets result 60235; the next lines deliver it to the list by hand,
        // since Robolectric doesn't, and the list then reloads.
        history.onBackPressed();
        assertEquals(60235, shadowOf(history).getResultCode());
        shadowOf(activity).receiveResult(opened.intent, 60235, null);
        Wait.until(() -> WeShopMessageLastListView.getListAdapter(list(activity)).getCount() == 3);
        // After the reload the first conversation reads as seen, so its badge is hidden again.
        assertEquals(View.INVISIBLE, row(listView, 0).findViewById(R.id.aj_message_list_item_count).getVisibility());
    }

    /** The end of the list loads the next 20 below the first page. */
    @Test
    public void conversationsLoadTheNextPageAtTheEnd() throws Exception {
        for (int i = 0; i < 22; i++) {
            // 22 copies of the third conversation, titled 会话0 to 会话21, make 25 conversations: 20
            // on the first page and 5 on the next.
            conversations.put(new JSONObject(conversations.getJSONObject(2).toString()).put("Title", "会话" + i));
        }
        BaseActivity activity = conversations(20);
        ListView listView = WeShopMessageLastListView.getListView(list(activity));
        // First visible 12 plus 8 visible reaches the total of 20, the end of the list, which asks
        // for the next page; 20 + 5 gives 25 rows and row 24 is 会话21.
        shadowOf(listView).getOnScrollListener().onScroll(listView, 12, 8, 20);
        Wait.until(() -> listView.getAdapter().getCount() == 25);
        assertEquals("会话21", text(row(listView, 24), R.id.aj_message_list_item_title));
        assertEquals(View.GONE, WeShopMessageLastListView.getLoadingView(list(activity)).getVisibility());
        Server.stop();
    }

    /**
     * Bubbles show a time header where 20 minutes or more pass, the newest included; the top row
     * loads the older messages, and stays when they can't be had; an image's tap slides its panel
     * down, close hides it.
     */
    @Test
    public void historyShowsTimeHeadersOlderMessagesAndImages() throws Exception {
        BaseActivity activity = conversations(3);
        WeShopMessageHistroyListView view = open(activity, 11);
        ListView listView = WeShopMessageHistroyListView.getListView(view);
        String[] headers = new String[11];
        // Row 0 is the load-older row, clicked below, so headers[0] stays null; the date prefix is
        // stripped to compare times only.
        for (int i = 1; i < 11; i++) {
            headers[i] = text(row(listView, i), R.id.aj_chat_list_message_time).replace("2024-05-01 ", "");
        }
        // Headers appear where the gap from the previous bubble is 20 minutes or more, e.g. 09:40
        // after 09:02, and blank where the gap is shorter.
        assertEquals("[null, 09:02:00, , , 09:40:00, , , , 10:30:00, , 11:00:00]", java.util.Arrays.toString(headers));

        row(listView, 0).performClick();
        // The click is done once the first item is message 101 and the count is back at 11.
        Wait.until(() -> ((MessageHistoryItem) view.adapter.getItem(0)).messageId == 101 && view.adapter.getCount() == 11);
        // The oldest loaded message carries a full date and time header, and the next bubble,
        // within 20 minutes, has none.
        assertEquals("2024-05-01 09:00:00", text(row(listView, 0), R.id.aj_chat_list_message_time));
        assertEquals("", text(row(listView, 1), R.id.aj_chat_list_message_time));

        View panel = WeShopMessageHistroyListView.getImagePanel(view);
        // Row 6 is an image bubble; its image opens the panel with the image's title and time.
        row(listView, 6).findViewById(R.id.aj_chat_list_message_image).performClick();
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertEquals("桂花糕实拍", WeShopMessageHistroyListView.getImageTitle(view).getText().toString());
        assertEquals("2024-05-01 09:42:00", WeShopMessageHistroyListView.getImageTime(view).getText().toString());
        WeShopMessageHistroyListView.getCloseButton(view).performClick();
        assertEquals(View.GONE, panel.getVisibility());

        ListView again = WeShopMessageHistroyListView.getListView(open(activity, 11));
        Server.stop();
        // With the server stopped, the load-older click ends in the error dialog and the row's
        // spinner is hidden again, leaving the row in place.
        row(again, 0).performClick();
        MainTest.awaitDialog("Connection refused");
        assertEquals(View.GONE, row(again, 0).findViewById(R.id.aj_comment_load_more_progress).getVisibility());
        Wait.server();
    }

    /** A conversation that has moved on since the list loaded is refused; a list the server can't give shows why. */
    @Test
    public void refusedLoadsShowTheReason() throws Exception {
        BaseActivity activity = conversations(3);
        // Changing the first message's ID after the list loaded makes the history open see a
        // different last message and show a dialog naming LastID=111.
        conversations.getJSONObject(0).getJSONArray("Messages").getJSONObject(0).put("MessageID", 999);
        // rows 0 lets open() return without waiting for an adapter that the refused load never
        // fills.
        open(activity, 0);
        Wait.until(() -> MainTest.dialogWith("LastID=111") != null);
        Server.stop();
        MainTest.openEntry(home, "消息");
        BaseActivityTest.next(home);
        // With the server stopped, reopening the list shows the connection error dialog.
        Wait.until(() -> MainTest.dialogWith("Connection refused") != null);
        Wait.server();
    }

    /** The home-menu entry opens the friends' dynamics: a post with its image grid, a comment with its text. */
    @Test
    public void friendDynamicsShowImagesOrComment() throws Exception {
        MainTest.openEntry(home, "好友动态");
        BaseActivity activity = BaseActivityTest.next(home);
        ListView listView = (ListView) activity.contentLayout.getChildAt(0);
        View post = row(listView, 0);
        assertEquals("今天的早茶不错", text(post, R.id.friend_dynamic_content));
        assertEquals("5", text(post, R.id.friend_dynamic_count));
        // The post shows two images in its grid and no comment text; the comment row below hides
        // its grid with GONE.
        assertEquals(2, ((ViewGroup) post.findViewById(R.id.friend_dynamic_images)).getChildCount());
        assertEquals("", text(post, R.id.friend_dynamic_comment));
        View comment = row(listView, 1);
        assertEquals("甜而不腻，推荐！", text(comment, R.id.friend_dynamic_comment));
        assertEquals(View.GONE, comment.findViewById(R.id.friend_dynamic_images).getVisibility());
    }
}
