/*
 * Tests the shop home view under Robolectric: the two-column item grid, search within the shop,
 * the category and tag panel, paging and refresh. setUp starts the test server and the home
 * activity with a stored login string but does not log in. A shop opens either from a home-menu
 * entry or through ActionHandler with actionType 200010 and a shopId parameter. The static
 * accessors of WeShopShopHomeView expose its loading dialog, adapter, list, search input and popup
 * panel. rows() waits until the dialog is hidden and the adapter has the expected count; each
 * adapter row holds two items, left and right.
 */
package cn.zhui.client3551567;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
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

import cn.zhui.client3551567.view.WeShopShopHomeView;
import unnamed.ActionHandler;
import unnamed.ActionItem;

@RunWith(RobolectricTestRunner.class)
public class ShopHomeTest {
    private main home;

    @After
    public void tearDown() throws Exception {
        // Lets pending work settle before the next test starts its own server and activity.
        Wait.settle();
    }

    @Before
    public void setUp() throws Exception {
        Wait.server();
        RuntimeEnvironment.getApplication().getSharedPreferences("login", 0).edit().putString("loginstr", "token").commit();
        home = MainTest.start();
        Wait.settle();
    }

    private static BaseActivity next(android.app.Activity from) throws Exception {
        Wait.until(() -> shadowOf(from).peekNextStartedActivity() != null);
        return Robolectric.buildActivity(BaseActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    /** The shop's screen as ShopIdClickListener opens it, loaded. */
    private BaseActivity openShop(String shopId) throws Exception {
        ActionItem item = new ActionItem();
        item.actionType = 200010;
        item.actionParam = "&shopId=" + shopId;
        // ActionHandler starts the shop screen from the home activity, and next() builds it from
        // that launch.
        ActionHandler.handle(home, item, null);
        BaseActivity activity = next(home);
        // Waits for the first load, so the grid and panel are filled when the test starts.
        Wait.until(() -> !WeShopShopHomeView.getLoadingDialog(shop(activity)).isShowing());
        // Robolectric's activity reports only the focus that a test gives it.
        shadowOf(activity).setCurrentFocus(activity.getWindow().getCurrentFocus());
        return activity;
    }

    private static WeShopShopHomeView shop(BaseActivity activity) {
        return (WeShopShopHomeView) activity.contentLayout.getChildAt(0);
    }

    /** Waits for the search to end with that many rows. */
    private static void rows(WeShopShopHomeView shop, int count) throws Exception {
        // The count alone could already match before a new load, as it stays 13 at the last page,
        // so the hidden loading dialog is required too.
        Wait.until(() -> !WeShopShopHomeView.getLoadingDialog(shop).isShowing() && WeShopShopHomeView.getShopAdapter(shop).getCount() == count);
    }

    /** Row i of the grid as the adapter binds it. */
    private static View row(WeShopShopHomeView shop, int i) {
        ListView grid = WeShopShopHomeView.getListView(shop);
        // A null convertView makes the adapter bind a fresh row, independent of what the list has
        // laid out.
        return grid.getAdapter().getView(i, null, grid);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static void search(EditText input, String words) {
        input.performClick();
        input.setText(words);
        // 3 is EditorInfo.IME_ACTION_SEARCH, the keyboard's search key.
        input.onEditorAction(3);
    }

    /** The home-menu entry shows the shop's items two to a row; a tap on a cell runs its item's action. */
    @Test
    public void browseShopFromHomeMenu() throws Exception {
        MainTest.openEntry(home, "点心铺");
        BaseActivity activity = next(home);
        WeShopShopHomeView shop = shop(activity);
        // The home-menu shop fills 3 rows; the third row's right cell is INVISIBLE, so it keeps
        // its space with no item.
        rows(shop, 3);
        Wait.until(() -> "追记点心铺".equals(text(activity.getWindow().getDecorView(), R.id.title)));
        assertEquals("桂花糕", text(row(shop, 0), R.id.shop_home_left_title));
        assertEquals("¥12.50", text(row(shop, 0), R.id.shop_home_left_price));
        assertEquals("绿豆糕", text(row(shop, 0), R.id.shop_home_right_title));
        assertEquals(View.INVISIBLE, row(shop, 2).findViewById(R.id.shop_home_right_layout).getVisibility());

        // The right cell of row 1 holds the fourth item, and the left cell of row 2 the fifth;
        // each tap starts a screen with that item's ActionItem.
        row(shop, 1).findViewById(R.id.shop_home_right_layout).performClick();
        assertEquals("蛋黄酥", ((ActionItem) next(activity).getIntent().getSerializableExtra("ActionItem")).title);
        row(shop, 2).findViewById(R.id.shop_home_left_layout).performClick();
        assertEquals("茉莉花茶", ((ActionItem) next(activity).getIntent().getSerializableExtra("ActionItem")).title);
    }

    /** A shop that the server refuses shows its message until OK. */
    @Test
    public void refusedLoadShowsMessage() throws Exception {
        openShop("99");
        // The refused shop's message includes its ShopID, 99.
        AlertDialog message = MainTest.dialogWith("ShopID=99");
        MainTest.click(message, AlertDialog.BUTTON_POSITIVE);
        assertFalse(message.isShowing());
    }

    /**
     * A tap expands the search box and opens the keyboard; the IME search shows what it found and
     * collapses the box; a search may find nothing; a touch elsewhere closes the box and the panel.
     */
    @Test
    public void searchInShop() throws Exception {
        BaseActivity activity = openShop("1");
        WeShopShopHomeView shop = shop(activity);
        EditText input = WeShopShopHomeView.getSearchInput(shop);
        InputMethodManager keyboard = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        input.performClick();
        // A tap widens the box to MATCH_PARENT and shows the keyboard; both are waited for
        // together.
        Wait.until(() -> input.getLayoutParams().width == ViewGroup.LayoutParams.MATCH_PARENT && shadowOf(keyboard).isSoftInputVisible());
        assertTrue(input.hasFocus());
        input.setText("茶");
        input.onEditorAction(3);
        // The search for tea finds one item, which is bound in the right cell.
        rows(shop, 1);
        assertEquals("茉莉花茶", text(row(shop, 0), R.id.shop_home_right_title));
        // After the search the box is cleared, collapsed to WRAP_CONTENT and the keyboard hidden.
        assertEquals("", input.getText().toString());
        assertEquals(RelativeLayout.LayoutParams.WRAP_CONTENT, input.getLayoutParams().width);
        assertFalse(shadowOf(keyboard).isSoftInputVisible());

        search(input, "月饼");
        // A search with no match leaves 0 rows and still hides the loading dialog.
        rows(shop, 0);

        input.performClick();
        // The box is opened and the category panel shown, so the touch below has both to close.
        activity.findViewById(R.id.shop_home_category).performClick();
        // No view holds the focus once the box gives it up; the touches need none.
        shadowOf(activity).setCurrentFocus(null);
        MotionEvent touch = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0);
        WeShopShopHomeView.getListView(shop).dispatchTouchEvent(touch);
        // A touch on the grid hides the panel, collapses the box and takes its focus away.
        assertEquals(View.GONE, WeShopShopHomeView.getPopupPanel(shop).getVisibility());
        assertEquals(RelativeLayout.LayoutParams.WRAP_CONTENT, input.getLayoutParams().width);
        assertFalse(input.hasFocus());
        // These touches come when nothing is open; they only need to run without error.
        activity.dispatchTouchEvent(touch);
        View page = activity.findViewById(R.id.shop_home);
        shadowOf(page).getOnTouchListener().onTouch(page, touch);
    }

    /** The panel lists the shop's categories and tags; a pick shows its items and closes the panel. */
    @Test
    public void filterByCategoryOrTag() throws Exception {
        BaseActivity activity = openShop("1");
        WeShopShopHomeView shop = shop(activity);
        ViewGroup panel = WeShopShopHomeView.getPopupPanel(shop);
        activity.findViewById(R.id.shop_home_category).performClick();
        // The panel's 5 children hold the shop's categories and tags; child 2 is a category and
        // child 4 a tag.
        Wait.until(() -> panel.getChildCount() == 5 && panel.getVisibility() == View.VISIBLE);
        assertEquals("茶饮", ((TextView) panel.getChildAt(2)).getText().toString());
        panel.getChildAt(2).performClick();
        // A pick closes the panel at once, before its items arrive.
        assertEquals(View.GONE, panel.getVisibility());
        rows(shop, 1);
        assertEquals("龙井新茶", text(row(shop, 0), R.id.shop_home_left_title));

        panel.getChildAt(4).performClick();
        rows(shop, 1);
        assertEquals("茉莉花茶", text(row(shop, 0), R.id.shop_home_right_title));
    }

    /** The end of the grid adds the next page below the earlier rows until the last; refresh starts again. */
    @Test
    public void nextPageKeepsEarlierRowsAndRefreshStartsAgain() throws Exception {
        JSONArray items = new JSONArray();
        // 25 items give 10 rows for items 1 to 20 on the first page, and 3 rows for items 21 to 25
        // on the next.
        for (int i = 1; i <= 25; i++) {
            items.put(new JSONObject().put("Title", "商品" + i).put("Images", new JSONArray().put("/image/g.png")).put("Price", i));
        }
        Wait.server().data.getJSONArray("Shops").put(new JSONObject().put("ShopID", 2).put("Items", items));
        BaseActivity activity = openShop("2");
        WeShopShopHomeView shop = shop(activity);
        ListView grid = WeShopShopHomeView.getListView(shop);
        rows(shop, 10);
        // onScroll with first visible 7, 3 visible and 10 in total reaches the end and loads the
        // next page.
        shadowOf(grid).getOnScrollListener().onScroll(grid, 7, 3, 10);
        rows(shop, 13);
        assertEquals("商品1", text(row(shop, 0), R.id.shop_home_left_title));
        // Row 12's left cell is item 25, alone in its row, while row 0 still holds item 1, so the
        // earlier rows were kept.
        assertEquals("商品25", text(row(shop, 12), R.id.shop_home_left_title));
        // Reaching the end again loads nothing more; the count stays 13 and the list's lastPage
        // flag is set.
        shadowOf(grid).getOnScrollListener().onScroll(grid, 10, 3, 13);
        rows(shop, 13);
        assertTrue(WeShopShopHomeView.getListView(shop).lastPage);

        // Any options item refreshes, and the grid returns to the first page's 10 rows.
        activity.onOptionsItemSelected(new RoboMenuItem());
        rows(shop, 10);
    }
}
