/*
 * Robolectric tests for the list screens that home entries open. They cover paged rows with
 * deletion in CListView, categories, shops and filters in CListGridView, paging and refresh in
 * CListFullView and CListGridImgTxtView, and product paging in MListView. Each test opens its
 * screen through MainTest.openEntry by title and builds the BaseActivity from the started intent.
 * scrollToEnd calls the list's scroll listener so that the last row shows, which makes the screen
 * ask for the next page. list returns a live entry of the server's CLists data, so a test can make
 * a load refused and undo the change afterwards.
 */
package cn.zhui.client3551567;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.GridView;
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
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import cn.zhui.client3551567.view.CListFullView;
import cn.zhui.client3551567.view.CListGridImgTxtView;
import cn.zhui.client3551567.view.CListGridView;
import cn.zhui.client3551567.view.CListView;
import cn.zhui.client3551567.view.MListView;
import replacement.Server;
import unnamed.ActionHandler;
import unnamed.ActionItem;
import unnamed.GridImageAdapter;

@RunWith(RobolectricTestRunner.class)
public class CListTest {
    private main home;

    @After
    public void tearDown() throws Exception {
        Wait.settle();
    }

    @Before
    public void setUp() throws Exception {
        Wait.server();
        RuntimeEnvironment.getApplication().getSharedPreferences("login", 0).edit().putString("loginstr", "token").commit();
        home = MainTest.start();
        Wait.settle();
    }

    private BaseActivity open(String title) throws Exception {
        MainTest.openEntry(home, title);
        return next(home);
    }

    private static BaseActivity next(android.app.Activity from) throws Exception {
        Wait.until(() -> shadowOf(from).peekNextStartedActivity() != null);
        return Robolectric.buildActivity(BaseActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    private static void scrollToEnd(AbsListView list) {
        int rows = list.getAdapter().getCount();
        // The call reports the last three rows as visible, so the last visible row equals the
        // total. For example, with 8 rows it passes first 5, visible 3, total 8.
        shadowOf(list).getOnScrollListener().onScroll(list, rows - 3, 3, rows);
    }

    private static JSONObject list(int index) throws Exception {
        // Wait.server returns the server whose data is served live, so edits here change the next
        // response.
        return Wait.server().data.getJSONArray("CLists").getJSONObject(index);
    }

    /** The end of the list loads page 2 behind the footer; deletes go once the server has them; Home leads back. */
    @Test
    public void listPagesDeletesAndGoesHome() throws Exception {
        BaseActivity activity = open("我的收藏");
        CListView view = (CListView) activity.contentLayout.getChildAt(0);
        ListView list = CListView.getRefreshList(view);
        // Page 1 brings 8 rows. Scrolling to the end shows the footer while page 2 loads; page 2
        // adds one row, for 9, and the footer is hidden again.
        Wait.until(() -> list.getAdapter().getCount() == 8);
        scrollToEnd(list);
        assertEquals(View.VISIBLE, CListView.getFooterView(view).getVisibility());
        Wait.until(() -> list.getAdapter().getCount() == 9 && CListView.getFooterView(view).getVisibility() == View.GONE);
        // Row 0 is deleted nine times, waiting each time until the count drops to left. For
        // example, the first pass expects 8 rows. rows copies left because the lambda needs an
        // effectively final value.
        for (int left = 8; left >= 0; left--) {
            list.getAdapter().getView(0, null, list).findViewById(R.id.shop_delete).performClick();
            MainTest.click(MainTest.dialog(), AlertDialog.BUTTON_POSITIVE);
            int rows = left;
            Wait.until(() -> list.getAdapter().getCount() == rows);
        }
        // Once the last row is gone, the empty view shows its text.
        assertEquals("暂无内容", ((TextView) CListView.getEmptyView(view)).getText().toString());
        view.findViewById(R.id.clist_home).performClick();
        Intent toMain = shadowOf(activity).getNextStartedActivity();
        assertEquals(main.class.getName(), toMain.getComponent().getClassName());
        assertTrue((toMain.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    /** Square category cells first; a category lists its shops, a filter narrows them and a shop runs its action. */
    @Test
    public void gridPicksCategoryFilterAndShop() throws Exception {
        BaseActivity activity = open("分类浏览");
        CListGridView view = (CListGridView) activity.contentLayout.getChildAt(0);
        GridView grid = CListGridView.getGridView(view);
        Wait.until(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 3);
        assertEquals("全部分类", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        // The cell height equals getCellSize, which is how the test checks that category cells are
        // square.
        assertEquals(CListGridView.getCellSize(view), grid.getAdapter().getView(0, null, grid).getLayoutParams().height);
        grid.getAdapter().getView(0, null, grid).performClick();
        // Clicking a category swaps in a GridImageAdapter of its 3 shops. Filter row 1 narrows
        // this to 2 shops and colours its own title as selected.
        Wait.until(() -> grid.getAdapter() instanceof GridImageAdapter && grid.getAdapter().getCount() == 3);
        ListView filters = (ListView) view.findViewById(R.id.clist_filter);
        filters.getAdapter().getView(1, null, filters).findViewById(R.id.row_title).performClick();
        Wait.until(() -> grid.getAdapter().getCount() == 2);
        assertEquals(activity.getResources().getColor(R.color.filter_text_selected),
                ((TextView) filters.getAdapter().getView(1, null, filters).findViewById(R.id.row_title)).getCurrentTextColor());
        grid.getAdapter().getView(0, null, grid).performClick();
        Wait.until(() -> shadowOf(activity).peekNextStartedActivity() != null);
    }

    /** A refused grid shows the server's message, its actions and Retry; a load error offers retry and exit. */
    @Test
    public void gridRefusalAndErrorOfferRetry() throws Exception {
        // A StatusInfo on CLists entry 1 makes the server refuse the grid, returning the message
        // and one action. StatusInfo is removed before the click on item 1, the entry after the
        // single action that the test uses as Retry, so the reload succeeds.
        list(1).put("StatusInfo", new JSONObject().put("Message", "分类整理中").put("Actions", new JSONArray().put(new JSONObject().put("Title", "先看看新品"))));
        BaseActivity activity = open("分类浏览");
        AlertDialog refused = MainTest.awaitDialog("分类整理中");
        assertEquals("先看看新品", refused.getListView().getAdapter().getItem(0));
        list(1).remove("StatusInfo");
        shadowOf(refused).clickOnItem(1);
        GridView grid = CListGridView.getGridView((CListGridView) activity.contentLayout.getChildAt(0));
        Wait.until(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 3);
        // With the server stopped, clicking category 1 fails into an error dialog. The server is
        // restarted before its positive button retries the category, which yields 2 shops; the
        // negative button then closes the screen.
        Server.stop();
        try {
            grid.getAdapter().getView(1, null, grid).performClick();
            Wait.until(() -> MainTest.dialogWith("Connection refused") != null);
            AlertDialog error = MainTest.dialogWith("Connection refused");
            Wait.server();
            MainTest.click(error, AlertDialog.BUTTON_POSITIVE);
            Wait.until(() -> grid.getAdapter().getCount() == 2);
            MainTest.click(error, AlertDialog.BUTTON_NEGATIVE);
            assertTrue(activity.isFinishing());
        } finally {
            // Restarting in finally leaves a running server for later tests.
            Wait.server();
        }
    }

    /** Full rows scroll on to page 2; refresh loads page 1 again, and a refused page shows its message as the one row. */
    @Test
    public void fullViewScrollsAndRefreshesToRefusal() throws Exception {
        BaseActivity activity = open("品牌专区");
        CListFullView view = (CListFullView) activity.contentLayout.getChildAt(0);
        ListView list = CListFullView.getListView(view);
        // Page 1 brings 8 rows; the loading view shows while page 2 adds 2 more, for 10.
        Wait.until(() -> list.getAdapter() != null && list.getAdapter().getCount() == 8);
        scrollToEnd(list);
        assertEquals(View.VISIBLE, CListFullView.getLoadingView(view).getVisibility());
        Wait.until(() -> list.getAdapter().getCount() == 10);
        // The refusal is set up only for the refresh, so refreshing replaces all rows with one map
        // row whose "text" is the server's message. finally removes it again.
        list(2).put("StatusInfo", new JSONObject().put("Message", "品牌专区维护中"));
        try {
            activity.onOptionsItemSelected(new RoboMenuItem());
            Wait.until(() -> list.getAdapter().getCount() == 1 && "品牌专区维护中".equals(((Map) list.getAdapter().getItem(0)).get("text")));
        } finally {
            list(2).remove("StatusInfo");
        }
    }

    /** The image-and-text grid scrolls on to page 2, and refresh empties it and loads page 1. */
    @Test
    public void imageTextGridScrollsAndRefreshes() throws Exception {
        BaseActivity activity = open("精选推荐");
        GridView grid = (GridView) ((CListGridImgTxtView) activity.contentLayout.getChildAt(0)).getChildAt(0);
        Wait.until(() -> grid.getAdapter().getCount() == 8);
        scrollToEnd(grid);
        Wait.until(() -> grid.getAdapter().getCount() == 10);
        assertEquals("文具", ((TextView) grid.getAdapter().getView(8, null, grid).findViewById(R.id.shop_title)).getText().toString());
        activity.onOptionsItemSelected(new RoboMenuItem());
        // Refresh empties the grid before its request finishes, so the count is 0 right after the
        // call, and 8 once page 1 is back.
        assertEquals(0, grid.getAdapter().getCount());
        Wait.until(() -> grid.getAdapter().getCount() == 8);
    }

    /** Products come 20 a page, later pages added; a row runs its action; failures show as toasts. */
    @Test
    public void productListPagesRunsRowsAndToastsFailures() throws Exception {
        // Adds 22 products to MLists entry 0; with the items already there the list has 25. Pages
        // hold 20, so page 1 shows 20 and page 2 adds 5 and marks the last page.
        JSONArray items = Wait.server().data.getJSONArray("MLists").getJSONObject(0).getJSONArray("Items");
        for (int i = 0; i < 22; i++) {
            items.put(new JSONObject().put("Title", "商品" + i));
        }
        BaseActivity activity = open("热销商品");
        ListView list = MListView.getListView((MListView) activity.contentLayout.getChildAt(0));
        Wait.until(() -> list.getAdapter() != null && list.getAdapter().getCount() == 20);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("手工水饺 500克", ((TextView) row.findViewById(R.id.TextView01)).getText().toString());
        assertEquals("¥25.00", ((TextView) row.findViewById(R.id.textViewPrice)).getText().toString());
        // First row 10, 10 visible, 20 total means the last row is in view, which asks for page 2.
        shadowOf(list).getOnScrollListener().onScroll(list, 10, 10, 20);
        Wait.until(() -> list.getAdapter().getCount() == 25 && MListView.getListView((MListView) activity.contentLayout.getChildAt(0)).lastPage);
        activity.onOptionsItemSelected(new RoboMenuItem());
        Wait.until(() -> list.getAdapter().getCount() == 20);
        // The row view built before the refresh still runs its product's action when clicked.
        row.performClick();
        Wait.until(() -> shadowOf(activity).peekNextStartedActivity() != null);

        // Action type 904 with an unknown ListID still opens a screen, which reports the missing
        // list as a toast.
        ActionItem unknown = new ActionItem();
        unknown.actionType = 904;
        unknown.actionParam = "&ListID=9";
        ActionHandler.handle(home, unknown, null);
        next(home);
        Wait.until(() -> "没有找到：ListID=9".equals(ShadowToast.getTextOfLatestToast()));
        // With the server stopped, a refresh of the product list shows the connection error as a
        // toast rather than a dialog.
        Server.stop();
        try {
            activity.onOptionsItemSelected(new RoboMenuItem());
            Wait.until(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("Connection refused"));
        } finally {
            Wait.server();
        }
    }
}
