/*
 * Robolectric tests for the home activity main against the local test server. They cover the menu
 * grid, the splash icon, load errors with retry, device registration, the double back press,
 * notices, and the list, notice-badge and web templates. Static helpers start main and wait for
 * its grid, click a menu entry by title, and find shown alerts; ImagesAndMediaTest and
 * ItemDetailTest reuse them. Several tests edit the server's JSON in place through
 * Wait.server().data, and each edit is undone in a finally block so later tests see the default
 * config. setUp removes "NotifyLastID" so the server's notice is treated as unseen in every test.
 */
package cn.zhui.client3551567;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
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
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;

import org.json.JSONArray;
import org.json.JSONObject;

import replacement.Server;
import unnamed.ActionItem;
import unnamed.DisplayUtil;

@RunWith(RobolectricTestRunner.class)
public class MainTest {
    private SharedPreferences login;

    @After
    public void tearDown() throws Exception {
        Wait.settle();
    }

    @Before
    public void setUp() throws Exception {
        Wait.server();
        login = RuntimeEnvironment.getApplication().getSharedPreferences("login", 0);
        // Without this a notice confirmed in an earlier test would stay stored, and the notice
        // dialog would not appear again.
        login.edit().remove("NotifyLastID").commit();
    }

    /**
     * Builds main and returns only once the grid has at least one cell, meaning the config has
     * loaded; callers need a stored login to avoid the registration path.
     */
    static main start() throws Exception {
        main m = Robolectric.buildActivity(main.class).setup().get();
        Wait.until(() -> ((GridView) m.findViewById(R.id.grid)).getChildCount() > 0);
        return m;
    }

    /** Clicks the home-menu entry of that title, wherever it sits in the grid. */
    static void openEntry(main home, String title) {
        GridView grid = (GridView) home.findViewById(R.id.grid);
        // Iterates the adapter, not the visible children, so entries outside the screen are found
        // too. Every entry with that title is clicked, not just the first.
        for (int i = 0; i < grid.getCount(); i++) {
            if (((ActionItem) grid.getAdapter().getItem(i)).title.equals(title)) {
                // A fresh view from getView carries the adapter's click handling, so the entry can
                // be clicked without being laid out.
                grid.getAdapter().getView(i, null, grid).performClick();
            }
        }
    }

    /** The last alert shown, or null. */
    static AlertDialog dialog() {
        AlertDialog last = null;
        // Keeps the last AlertDialog in the shown order, including ones already dismissed; other
        // dialog types are skipped.
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
            last = d instanceof AlertDialog ? (AlertDialog) d : last;
        }
        return last;
    }

    /** The last alert still showing whose title or message holds the text, or null. */
    static AlertDialog dialogWith(String text) {
        AlertDialog found = null;
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
            // Hidden or non-alert dialogs contribute an empty string, so they never match a
            // non-empty text. Title and message are joined so either can hold the text.
            String shown = d instanceof AlertDialog && d.isShowing() ? shadowOf((AlertDialog) d).getTitle() + " " + shadowOf((AlertDialog) d).getMessage() : "";
            found = shown.contains(text) ? (AlertDialog) d : found;
        }
        return found;
    }

    /** Waits for the alert whose title or message holds the text. */
    static AlertDialog awaitDialog(String text) throws InterruptedException {
        // Wait.until only reports success, so the alert is looked up a second time to return it.
        Wait.until(() -> dialogWith(text) != null);
        return dialogWith(text);
    }

    static void click(AlertDialog dialog, int button) throws InterruptedException {
        dialog.getButton(button).performClick();
        // Wait.until with an always-true condition is used only for its side effects, letting the
        // button's handler run before the caller asserts.
        Wait.until(() -> true);
    }

    /** The config loads and the grid shows its actions, the last cell being the options. */
    @Test
    public void startShowsTheHomeMenu() throws Exception {
        login.edit().putString("loginstr", "token").commit();
        main m = start();
        GridView grid = (GridView) m.findViewById(R.id.grid);
        assertEquals(View.GONE, m.findViewById(R.id.loading).getVisibility());
        assertEquals("新品上市", ((TextView) grid.getChildAt(0).findViewById(R.id.text)).getText().toString());
        Wait.until(() -> ((ImageView) grid.getChildAt(0).findViewById(R.id.img)).getDrawable() != null);
        // The options cell is the adapter's last item and is built fresh with getView so it is
        // reached even if not laid out.
        View options = grid.getAdapter().getView(grid.getCount() - 1, null, grid);
        assertEquals("选项", ((TextView) options.findViewById(R.id.text)).getText().toString());
        options.performClick();
        Intent next = shadowOf(m).getNextStartedActivity();
        assertEquals(OptionListActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("isExtends", false));
        // The default true is used so the assertion fails unless the extra is present and false.
        assertFalse(next.getBooleanExtra("HideAccount", true));
    }

    /** The splash icon shows, scaled and cached; a touch beside it hides it. */
    @Test
    public void splashShowsTheCachedIconUntilTouched() throws Exception {
        login.edit().putString("loginstr", "token").commit();
        main m = start();
        View splash = m.findViewById(R.id.splash);
        ImageView icon = (ImageView) m.findViewById(R.id.splashicon);
        Wait.until(() -> icon.getDrawable() != null);
        assertEquals(View.VISIBLE, splash.getVisibility());
        assertTrue(icon.hasOnClickListeners());
        String url = m.getString(R.string.server_url) + "/image/splash_320x200.png";
        // The icon is cached in the files dir under a name built from a hash of its full URL, so
        // the file must exist after the first display.
        assertTrue(new File(m.getFilesDir(), "ZHUI_ICONCACHE_" + DisplayUtil.hash(url) + ".png").exists());
        // A touch on the splash outside the icon hides it without starting anything.
        splash.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertEquals(View.GONE, splash.getVisibility());

        // A tap on the icon itself runs the splash's first action.
        splash.setVisibility(View.VISIBLE);
        // Clicking the icon both hides the splash and asynchronously starts the splash's first
        // action, whose parameter is "&PageID=1".
        icon.performClick();
        assertEquals(View.GONE, splash.getVisibility());
        Wait.until(() -> shadowOf(m).peekNextStartedActivity() != null);
        assertEquals("&PageID=1", ((unnamed.ActionItem) shadowOf(m).getNextStartedActivity().getSerializableExtra("ActionItem")).actionParam);
    }

    /** With the server down the error dialog shows; Retry loads the menu once it is back. */
    @Test
    public void loadErrorOffersRetry() throws Exception {
        login.edit().putString("loginstr", "token").commit();
        Server.stop();
        main m = Robolectric.buildActivity(main.class).setup().get();
        Wait.until(() -> dialog() != null && dialog().isShowing());
        // The load error's message carries the connection failure text.
        assertTrue(shadowOf(dialog()).getMessage().toString().contains("Connection refused"));
        Wait.server();
        // The server comes back before Retry is pressed, so the retried load is expected to fill
        // the grid.
        click(dialog(), AlertDialog.BUTTON_POSITIVE);
        Wait.until(() -> ((GridView) m.findViewById(R.id.grid)).getChildCount() > 0);
        // Lets the first activity's background work finish before the server is stopped again for
        // the second scenario.
        Wait.settle();

        // Automatic retry tries again by itself a few seconds later.
        Server.stop();
        main again = Robolectric.buildActivity(main.class).setup().get();
        Wait.until(() -> dialogWith("Connection refused") != null);
        AlertDialog error = dialogWith("Connection refused");
        Wait.server();
        // The negative button closes the error without reloading, so the grid is still empty right
        // after.
        click(error, AlertDialog.BUTTON_NEGATIVE);
        assertEquals(0, ((GridView) again.findViewById(R.id.grid)).getChildCount());
        // Five seconds of looper time let the automatic retry fire, and the server is already back
        // by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Wait.until(() -> ((GridView) again.findViewById(R.id.grid)).getChildCount() > 0);
    }

    /** Without a stored login the device registers; a device that has an account is refused. */
    @Test
    public void firstStartRegistersTheDevice() throws Exception {
        // A fixed ANDROID_ID lets the server recognize the same device on the second start below.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "device-reg");
        start();
        Wait.until(() -> !login.getString("loginstr", "").equals(""));
        String user = login.getString("username", "");
        // The success dialog must name the username stored by registration.
        assertNotNull(dialogWith(user));
        assertTrue(main.registered);

        // Clearing the prefs drops the login while the device id stays, so the second start
        // registers again and is refused with an "已注册" message.
        login.edit().clear().commit();
        start();
        Wait.until(() -> dialogWith("已注册") != null);
        assertEquals("", login.getString("loginstr", ""));

        // A registration that fails on the network says so and lets the notice check go on; Retry loads the menu.
        login.edit().clear().commit();
        Server.stop();
        main offline = Robolectric.buildActivity(main.class).setup().get();
        // The main latch dropping to 1 marks that the failed registration let startup go on to the
        // notice check.
        Wait.until(() -> main.getLatch().getCount() == 1);
        assertNotNull(dialogWith("Connection refused"));
        Wait.server();
        // Several alerts may be showing, so the one whose positive button reads the retry string
        // is picked and its Retry pressed.
        click(ShadowDialog.getShownDialogs().stream().filter(d -> d.isShowing() && ((AlertDialog) d).getButton(AlertDialog.BUTTON_POSITIVE)
                .getText().toString().equals(offline.getString(R.string.retry))).map(d -> (AlertDialog) d).findFirst().get(), AlertDialog.BUTTON_POSITIVE);
        Wait.until(() -> ((GridView) offline.findViewById(R.id.grid)).getChildCount() > 0);
    }

    /** Back leaves the home screen only when pressed again within two seconds. */
    @Test
    public void backTwiceLeaves() throws Exception {
        login.edit().putString("loginstr", "token").commit();
        main m = start();
        // The first press only arms the exit. Two seconds later the window has passed, so the
        // second press arms it again, and only the third press, right after, finishes.
        m.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        m.onBackPressed();
        assertFalse(m.isFinishing());
        m.onBackPressed();
        assertTrue(m.isFinishing());
    }

    /** The server's newest notice shows; confirming stores it and opens its link. */
    @Test
    public void noticeIsConfirmedAndStored() throws Exception {
        login.edit().putString("loginstr", "token").commit();
        main m = start();
        // The notice may follow other dialogs, so the test waits until the latest alert is the one
        // titled "通知".
        Wait.until(() -> dialog() != null && shadowOf(dialog()).getTitle().toString().equals("通知"));
        assertEquals("以后再说", dialog().getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        click(dialog(), AlertDialog.BUTTON_POSITIVE);
        // Confirming stores the notice id "2" and a check date, so the same notice is not shown
        // again.
        assertEquals("2", login.getString("NotifyLastID", ""));
        assertNotNull(login.getString("NotifyLastCheckDate", null));
        assertEquals("http://127.0.0.1:18080/notice/2", shadowOf(m).getNextStartedActivity().getDataString());

        // Later closes the notice without storing it.
        login.edit().remove("NotifyLastID").commit();
        start();
        Wait.until(() -> dialog() != null && dialog().isShowing() && shadowOf(dialog()).getTitle().toString().equals("通知"));
        AlertDialog notice = dialog();
        // The later button closes the dialog and leaves "NotifyLastID" empty, so the notice will
        // show again next start.
        click(notice, AlertDialog.BUTTON_NEGATIVE);
        assertFalse(notice.isShowing());
        assertEquals("", login.getString("NotifyLastID", ""));
    }

    /** The config's template: a list of action groups opens a group as tabs; template 26 shows the notice badge. */
    @Test
    public void listAndNoticeTemplates() throws Exception {
        login.edit().putString("loginstr", "token").commit();
        JSONObject config = Wait.server().data.getJSONObject("Config");
        // Copying the server's "Groups" into the config turns the home screen into a list of
        // action groups instead of the grid.
        config.put("ActionGroups", Wait.server().data.getJSONArray("Groups"));
        try {
            main m = Robolectric.buildActivity(main.class).setup().get();
            ListView list = (ListView) m.findViewById(R.id.list);
            Wait.until(() -> list.getChildCount() > 0);
            list.performItemClick(list.getChildAt(0), 0, 0);
            Wait.until(() -> shadowOf(m).peekNextStartedActivity() != null);
            // Clicking the first group opens it with its two actions passed as the "InnerItem"
            // extra.
            assertEquals(2, ((unnamed.ActionGroupOptions) shadowOf(m).getNextStartedActivity().getSerializableExtra("InnerItem")).group.actions.size());
            Wait.settle();
        } finally {
            // Restoring an empty array returns the server to the grid config for the rest of this
            // test and for later tests.
            config.put("ActionGroups", new JSONArray());
        }
        // Template 26 adds notice badges; the second cell is expected to show a count of 3 and the
        // first none.
        config.put("TemplateID", 26);
        try {
            main m = start();
            GridView grid = (GridView) m.findViewById(R.id.grid);
            TextView badge = (TextView) grid.getChildAt(1).findViewById(R.id.notice);
            assertEquals(View.VISIBLE, badge.getVisibility());
            assertEquals("3", badge.getText().toString());
            assertEquals(View.GONE, grid.getChildAt(0).findViewById(R.id.notice).getVisibility());
            grid.getChildAt(1).performClick();
            Wait.until(() -> shadowOf(m).peekNextStartedActivity() != null);
        } finally {
            config.put("TemplateID", 0);
        }
    }

    /** A web template's links run actions and action groups; a download asks first. */
    @Test
    public void webTemplateLinksRunActions() throws Exception {
        login.edit().putString("loginstr", "token").commit();
        JSONObject config = Wait.server().data.getJSONObject("Config");
        // A non-empty TemplateUrl makes main load that page, resolved against the server URL, in
        // its WebView instead of the grid.
        config.put("TemplateUrl", "/help.html");
        try {
            main m = Robolectric.buildActivity(main.class).setup().get();
            WebView web = (WebView) m.findViewById(R.id.webview);
            // The client is installed asynchronously, so the test waits before fetching it from
            // the shadow.
            Wait.until(() -> shadowOf(web).getWebViewClient() != null);
            assertEquals("http://127.0.0.1:18080/help.html", shadowOf(web).getLastLoadedUrl());
            WebViewClient client = shadowOf(web).getWebViewClient();
            // The page-finished callback is invoked by hand since the shadow WebView does not load
            // pages; it must reveal the WebView and hide the loading view.
            client.onPageFinished(web, "http://127.0.0.1:18080/help.html");
            assertEquals(View.VISIBLE, web.getVisibility());
            assertEquals(View.GONE, m.findViewById(R.id.loading).getVisibility());

            // "action:" and "actiongroup:" links are handled by the app and return true, while
            // ordinary http links return false and load in the WebView.
            assertTrue(client.shouldOverrideUrlLoading(web, "action:1"));
            Wait.until(() -> shadowOf(m).peekNextStartedActivity() != null);
            assertEquals("&PageID=2", ((unnamed.ActionItem) shadowOf(m).getNextStartedActivity().getSerializableExtra("ActionItem")).actionParam);
            assertTrue(client.shouldOverrideUrlLoading(web, "actiongroup:7"));
            Wait.until(() -> shadowOf(m).peekNextStartedActivity() != null);
            assertNotNull(shadowOf(m).getNextStartedActivity().getSerializableExtra("InnerItem"));
            assertFalse(client.shouldOverrideUrlLoading(web, "http://127.0.0.1:18080/help.html"));

            // Each download start shows a confirm alert; the negative button starts nothing, while
            // the positive one opens the file URL as intent data.
            shadowOf(web).getDownloadListener().onDownloadStart("http://127.0.0.1:18080/app.apk", "", "", "", 1);
            click(dialog(), AlertDialog.BUTTON_NEGATIVE);
            assertNull(shadowOf(m).getNextStartedActivity());
            shadowOf(web).getDownloadListener().onDownloadStart("http://127.0.0.1:18080/app.apk", "", "", "", 1);
            click(dialog(), AlertDialog.BUTTON_POSITIVE);
            assertEquals("http://127.0.0.1:18080/app.apk", shadowOf(m).getNextStartedActivity().getDataString());
            Wait.settle();
        } finally {
            // Clearing TemplateUrl puts the server back to the grid home for later tests.
            config.put("TemplateUrl", "");
        }
    }
}
