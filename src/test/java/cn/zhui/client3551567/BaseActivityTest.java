/*
 * Robolectric tests for BaseActivity, the screen that hosts module pages. They cover HTML pages in
 * a WebView with their link and download handling, action-group tabs, native pages with a
 * background and action buttons, refused and failed loads with their dialogs, and the side menu.
 * setUp starts the test server, stores a login string, opens main and waits for it to settle. next
 * builds the BaseActivity from the intent the previous screen started. page builds a type-1
 * ActionItem that names a PageID, and pageView takes the page view as the last child of
 * contentLayout.
 */
package cn.zhui.client3551567;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

import java.time.Duration;

import cn.zhui.client3551567.view.ModulePageView;
import replacement.Server;
import unnamed.ActionHandler;
import unnamed.ActionItem;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {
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

    /** The screen that the app opens next, built from the intent that it sends. */
    static BaseActivity next(android.app.Activity from) throws InterruptedException {
        // peek waits without consuming the intent; the get that follows consumes it, so a later
        // call sees the next started screen.
        Wait.until(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Every navigation these tests follow has to land on BaseActivity; any other target fails
        // here.
        assertEquals(BaseActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(BaseActivity.class, intent).setup().get();
    }

    private static ActionItem page(String id) {
        ActionItem item = new ActionItem();
        item.actionType = 1;
        // The parameter is "&PageID=" plus the id. For example, page("2") gives "&PageID=2".
        item.actionParam = "&PageID=" + id;
        return item;
    }

    private static ModulePageView pageView(BaseActivity activity) {
        // The most recently added child of contentLayout is taken as the current page view.
        return (ModulePageView) activity.contentLayout.getChildAt(activity.contentLayout.getChildCount() - 1);
    }

    /** A home-menu entry opens its HTML module page, whose links run actions and ask before downloads. */
    @Test
    public void homeMenuEntryOpensModulePage() throws Exception {
        ((GridView) home.findViewById(R.id.grid)).getChildAt(0).performClick();
        BaseActivity activity = next(home);
        // This is one pass of Wait.until with a condition that already holds, made before the
        // WebView is read.
        Wait.until(() -> true);
        WebView web = ModulePageView.getWebView(pageView(activity));
        assertEquals(View.VISIBLE, web.getVisibility());
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("本周新品"));
        assertEquals("新品上市", ((TextView) activity.findViewById(R.id.title)).getText().toString());

        // Returning true means the page view handles the tel: link itself; it starts an intent
        // carrying the same URI as data.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "tel:10086"));
        assertEquals("tel:10086", shadowOf(activity).getNextStartedActivity().getDataString());
        // A download is not started directly. A dialog asks first, and only its positive button
        // starts an intent with the file's URL.
        shadowOf(web).getDownloadListener().onDownloadStart("http://127.0.0.1:18080/files/catalog.pdf", "", "", "application/pdf", 1);
        AlertDialog ask = MainTest.dialog();
        MainTest.click(ask, AlertDialog.BUTTON_POSITIVE);
        assertEquals("http://127.0.0.1:18080/files/catalog.pdf", shadowOf(activity).getNextStartedActivity().getDataString());

        // An action group link loads the group and opens its first action with the group as tabs.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "actionitems:7"));
        BaseActivity tabbed = next(activity);
        java.util.ArrayList<View> tab = new java.util.ArrayList<>();
        tabbed.getWindow().getDecorView().findViewsWithText(tab, "消息中心", View.FIND_VIEWS_WITH_TEXT);
        // The tab row has two children, one for each action in group 7.
        assertEquals(2, ((ViewGroup) tab.get(0).getParent()).getChildCount());
        tab.get(0).performClick();
        // After a tab click, contentLayout must hold a single page view that has loaded its data
        // and built two children.
        Wait.until(() -> tabbed.contentLayout.getChildCount() == 1 && ModulePageView.getPageData(pageView(tabbed)) != null
                && ModulePageView.getContentLayout(pageView(tabbed)).getChildCount() == 2);
        assertEquals("消息中心", ((TextView) tabbed.findViewById(R.id.title)).getText().toString());
    }

    /** A native page shows its background and its actions; refresh loads it again. */
    @Test
    public void nativePageShowsItsActions() throws Exception {
        ActionHandler.handle(home, page("2"), null);
        BaseActivity activity = next(home);
        // The background is only set once the page data has arrived, so the test waits for it
        // before reading the content.
        Wait.until(() -> ModulePageView.getContentLayout(pageView(activity)).getBackground() != null);
        ViewGroup content = ModulePageView.getContentLayout(pageView(activity));
        // Child 1 is an action button carrying its title; child 0 is clicked and has to start
        // another BaseActivity.
        assertEquals("会员专区", ((Button) content.getChildAt(1)).getText().toString());
        content.getChildAt(0).performClick();
        assertNotNull(next(activity));

        // Server.start with the configured URL returns the running server, so the test can change
        // the live data that a refresh will load. The finally block removes Title again so other
        // tests see the original page.
        Server.start(activity.getString(R.string.server_url)).data.getJSONArray("ModulePages").getJSONObject(1).put("Title", "新消息");
        try {
            // A RoboMenuItem with default values reaches onOptionsItemSelected, which reloads the
            // page here.
            activity.onOptionsItemSelected(new RoboMenuItem());
            Wait.until(() -> "新消息".equals(((TextView) activity.findViewById(R.id.title)).getText().toString()));
        } finally {
            Server.start(activity.getString(R.string.server_url)).data.getJSONArray("ModulePages").getJSONObject(1).remove("Title");
        }
    }

    /** A refused page shows the server's message and actions, then Retry; a load error offers retry and exit. */
    @Test
    public void refusedAndFailedPagesShowTheirDialogs() throws Exception {
        ActionHandler.handle(home, page("3"), null);
        // Page 3 is refused. The dialog's title is the server's message, and its list starts with
        // the server's actions.
        Wait.until(() -> MainTest.dialog() != null && MainTest.dialog().isShowing()
                && "会员专区仅对会员开放".equals(String.valueOf(shadowOf(MainTest.dialog()).getTitle())));
        assertEquals("先看看新品", MainTest.dialog().getListView().getAdapter().getItem(0));

        // The activity is built directly with page 3 and a null ModulePage extra, so it has a host
        // for the page view that is set up by hand.
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class,
                new Intent(home, BaseActivity.class).putExtra("ActionItem", page("3")).putExtra("ModulePage", (java.io.Serializable) null)).setup().get();
        // With the server stopped, loading page 1 fails and shows a dialog carrying the connection
        // error.
        Server.stop();
        try {
            ModulePageView view = new ModulePageView(activity);
            view.setup(activity, page("1"), null);
            Wait.until(() -> MainTest.dialogWith("Connection refused") != null);
            AlertDialog error = MainTest.dialogWith("Connection refused");
            // The server is restarted before the positive button is clicked, so the retry
            // succeeds. The negative button of the same dialog then finishes the activity.
            Wait.server();
            MainTest.click(error, AlertDialog.BUTTON_POSITIVE);
            Wait.until(() -> ModulePageView.getPageData(view) != null && ModulePageView.getPageData(view).result.success);
            MainTest.click(error, AlertDialog.BUTTON_NEGATIVE);
            assertTrue(activity.isFinishing());
        } finally {
            // Restarting in finally leaves a running server for later tests even when an assertion
            // fails.
            Wait.server();
        }
    }

    /** The menu button opens the side menu; its entries go home, to the settings, to help or run their action; the config's show their icon. */
    @Test
    public void sideMenuEntriesAct() throws Exception {
        ActionHandler.handle(home, page("2"), null);
        BaseActivity activity = next(home);
        View bar = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        bar = ((ViewGroup) bar).getChildAt(1);
        activity.findViewById(R.id.menu_button).performClick();
        // The menu opens with an animation, so the looper is idled a second before the bar is
        // checked; later idles let it close again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, bar.getVisibility());
        ListView entries = (ListView) ((ViewGroup) bar).getChildAt(0);
        assertEquals("返回首页", ((TextView) entries.getChildAt(0).findViewById(R.id.menu_item_title)).getText().toString());
        // Entry 0 goes home to main with CLEAR_TOP and closes the bar.
        entries.getChildAt(0).performClick();
        Intent toMain = shadowOf(activity).getNextStartedActivity();
        assertEquals(main.class.getName(), toMain.getComponent().getClassName());
        assertTrue((toMain.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, bar.getVisibility());

        entries.getChildAt(1).performClick();
        assertEquals(LocalSettingsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Entry 3 opens the help page as a URL intent. Entry 5 comes from the configuration, and
        // its icon is loaded later, hence the wait before clicking it.
        entries.getChildAt(3).performClick();
        assertEquals("http://127.0.0.1:18080/help.html", shadowOf(activity).getNextStartedActivity().getDataString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Wait.until(() -> ((ImageView) entries.getChildAt(5).findViewById(R.id.menu_item_icon)).getDrawable() != null);
        entries.getChildAt(5).performClick();
        assertNotNull(next(activity));
    }
}
