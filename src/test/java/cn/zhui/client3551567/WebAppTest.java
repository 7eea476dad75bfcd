/*
 * Checks the HTML-mode and PhoneGap screens that the home menu starts, against the Server's
 * config. Each test opens an entry, builds the started activity and works it through its web
 * view's client, its splash or advert overlay, and raw touch events. exits turns a System.exit
 * into a SecurityException, so the app's exit dialogs can be tested in process. Tests that need
 * the advert clear LastAdvPopupDate first, because its presence marks the advert as already shown.
 */
package cn.zhui.client3551567;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import unnamed.ActionHandler;
import unnamed.ActionItem;

@RunWith(RobolectricTestRunner.class)
public class WebAppTest {
    /**
     * The page that the web-app entries load; the tests compare loaded urls with it, so it has to
     * match what the Server's config hands out.
     */
    private static final String URL = "http://127.0.0.1:18080/webapp.html";
    private main home;
    private SharedPreferences login;

    @After
    public void tearDown() throws Exception {
        Wait.settle();
    }

    @Before
    public void setUp() throws Exception {
        Wait.server();
        // The same preferences that Wait.server and the advert use.
        login = org.robolectric.RuntimeEnvironment.getApplication().getSharedPreferences("login", 0);
        login.edit().putString("loginstr", "token").commit();
        home = MainTest.start();
        Wait.settle();
    }

    /** The activity that the home-menu entry of that title starts. */
    private <T extends Activity> T open(String title, Class<T> type) {
        MainTest.openEntry(home, title);
        Intent intent = shadowOf(home).getNextStartedActivity();
        // Fails early if the entry starts some other screen than the expected type.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void touch(View view, int action, int y) {
        // MotionEvent.obtain(downTime, eventTime, action, x, y, metaState) with x fixed at 1; the
        // event is dispatched straight to the view, so its own touch handling sees it.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 1, y, 0));
    }

    /** Whether yes in the dialog ends the app; a security manager stops System.exit here. */
    private static boolean exits(AlertDialog dialog) throws Exception {
        // Every permission passes except exit, which throws; the exception travels back up through
        // the click.
        System.setSecurityManager(new SecurityManager() {
            public void checkPermission(java.security.Permission permission) { }
            public void checkExit(int status) { throw new SecurityException("exit " + status); }
        });
        try {
            MainTest.click(dialog, AlertDialog.BUTTON_POSITIVE);
            return false;
        } catch (SecurityException e) {
            return true;
        } finally {
            // Removes the manager again, whichever way the click ended.
            System.setSecurityManager(null);
        }
    }

    /** The HTML mode entry opens its web app with zhuievent; file inputs and alerts reach native screens. */
    @Test
    public void htmlModePageRunsTheWebApp() throws Exception {
        HtmlModeActivity page = open("微站", HtmlModeActivity.class);
        // The web view is created after a load, so the test waits until the field is set.
        Wait.until(() -> page.webView != null);
        WebView web = page.webView;
        assertEquals(URL, shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled() && web.getSettings().getDomStorageEnabled());
        ((JavascriptInterface) shadowOf(web).getJavascriptInterface("zhuievent")).openUrl("tel:10086");
        Wait.until(() -> shadowOf(page).peekNextStartedActivity() != null);
        assertEquals("tel:10086", shadowOf(page).getNextStartedActivity().getDataString());

        // A one-slot array, so that the lambda can hand back the picked uris.
        Uri[][] picked = new Uri[1][];
        shadowOf(web).getWebChromeClient().onShowFileChooser(web, uris -> picked[0] = uris, new WebChromeClient.FileChooserParams() {
            public int getMode() { return MODE_OPEN; }
            public String[] getAcceptTypes() { return new String[] { "image/*" }; }
            public boolean isCaptureEnabled() { return false; }
            public CharSequence getTitle() { return null; }
            public String getFilenameHint() { return null; }
            public Intent createIntent() { return null; }
        });
        ShadowActivity.IntentForResult chooser = shadowOf(page).getNextStartedActivityForResult();
        // The file chooser is started with request code 1; the result delivered to the page passes
        // its data uri to the callback.
        assertEquals(1, chooser.requestCode);
        shadowOf(page).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://photos/1")));
        assertEquals(Uri.parse("content://photos/1"), picked[0][0]);

        // A script alert is shown as a native dialog that carries the message.
        shadowOf(web).getWebChromeClient().onJsAlert(web, URL, "已收藏", new JsResult(result -> { }));
        assertTrue(MainTest.dialogWith("已收藏").isShowing());

        // An action without a page on the server shows the server's message.
        ActionItem item = new ActionItem();
        // Action type 800 opens an HtmlModeActivity whose page the Server lacks, so the Server's
        // not-found message comes up as a dialog.
        item.actionType = 800;
        ActionHandler.handle(home, item, null);
        Robolectric.buildActivity(HtmlModeActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        Wait.until(() -> MainTest.dialogWith("没有找到") != null);
    }

    /** The splash icon loads over the page; a tap runs its action, and untouched it fades after its delay. */
    @Test
    public void htmlModeSplashIconActsAndFades() throws Exception {
        HtmlModeActivity page = open("微站", HtmlModeActivity.class);
        ImageView icon = (ImageView) page.findViewById(R.id.splashicon);
        // The icon's image is loaded in the background, and the overlay waits over the page until
        // then.
        Wait.until(() -> icon.getDrawable() != null);
        assertEquals(View.VISIBLE, page.findViewById(R.id.splash).getVisibility());
        icon.performClick();
        // The tap hides the overlay at once and then runs the icon's action, which opens page 1.
        assertEquals(View.GONE, page.findViewById(R.id.splash).getVisibility());
        Wait.until(() -> shadowOf(page).peekNextStartedActivity() != null);
        assertEquals("&PageID=1", ((ActionItem) shadowOf(page).getNextStartedActivity().getSerializableExtra("ActionItem")).actionParam);

        View overlay = open("微站", HtmlModeActivity.class).findViewById(R.id.splash);
        Wait.until(() -> overlay.getVisibility() == View.VISIBLE);
        // Each round advances the main looper's clock by one second, so the fade delay runs out
        // within a few rounds.
        Wait.until(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return overlay.getVisibility() == View.GONE;
        });
    }

    /** The floating buttons drag, hide and show; a tap on back asks once to exit, and each exit ends the app. */
    @Test
    public void htmlModeButtonsDragAndExit() throws Exception {
        HtmlModeActivity page = open("微站", HtmlModeActivity.class);
        Wait.until(() -> page.webView != null);
        View refresh = page.findViewById(R.id.action_refresh);
        View hide = page.findViewById(R.id.action_capture);
        View back = page.findViewById(R.id.action_back);
        View show = page.findViewById(R.id.action_show);
        int top = refresh.getTop();
        // A 40-pixel drag on refresh moves it together with the hide button.
        touch(refresh, MotionEvent.ACTION_DOWN, 100);
        touch(refresh, MotionEvent.ACTION_MOVE, 140);
        touch(refresh, MotionEvent.ACTION_UP, 140);
        assertEquals(top + 40, refresh.getTop());
        assertEquals(top + 40, hide.getTop());
        // Dragging hide back by 40 pixels returns both to the old top; a drag is not a tap, so
        // nothing gets hidden.
        touch(hide, MotionEvent.ACTION_DOWN, 140);
        touch(hide, MotionEvent.ACTION_MOVE, 100);
        touch(hide, MotionEvent.ACTION_UP, 100);
        assertEquals(top, hide.getTop());
        assertEquals(View.GONE, show.getVisibility());

        // Down and up at the same point count as a tap: the buttons hide and only the show button
        // stays.
        touch(hide, MotionEvent.ACTION_DOWN, 10);
        touch(hide, MotionEvent.ACTION_UP, 10);
        assertEquals(View.VISIBLE, show.getVisibility());
        assertEquals(View.GONE, back.getVisibility());
        // Any touch on the web view brings the buttons back and hides the show button.
        touch(page.webView, MotionEvent.ACTION_DOWN, 10);
        assertEquals(View.GONE, show.getVisibility());
        assertEquals(View.VISIBLE, back.getVisibility());

        // Settles pending dialogs first, so the count below sees only the one the tap adds.
        Wait.until(() -> true);
        int shown = ShadowDialog.getShownDialogs().size();
        touch(refresh, MotionEvent.ACTION_DOWN, 10);
        touch(refresh, MotionEvent.ACTION_UP, 10);
        Wait.until(() -> true);
        // Exactly one new dialog, the exit question.
        assertEquals(shown + 1, ShadowDialog.getShownDialogs().size());
        assertTrue(exits(MainTest.dialog()));
        // Exiting finishes the page and main, and the page's result is RESULT_OK.
        assertTrue(page.isFinishing() && home.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());

        // The menu's location item and a plain click on refresh each lead to the same exit dialog.
        page.findViewById(R.id.menu_button).performClick();
        page.findViewById(R.id.action_location).performClick();
        assertTrue(exits(MainTest.dialog()));
        refresh.performClick();
        assertTrue(exits(MainTest.dialog()));
    }

    /** The web app entry shows the due advert until a touch, then opens its url; a monthly advert is not due again. */
    @Test
    public void phoneGapShowsTheAdvertOncePerInterval() throws Exception {
        // Without a stored date the advert is due.
        login.edit().remove("LastAdvPopupDate").commit();
        PhoneGap gap = open("活动专题", PhoneGap.class);
        // The date is written when the advert is shown, and the web view does not load while the
        // advert covers it.
        Wait.until(() -> gap.iconView != null && gap.iconView.getDrawable() != null && login.contains("LastAdvPopupDate"));
        WebView web = (WebView) PhoneGap.getRootLayout(gap).getChildAt(0);
        assertNull(shadowOf(web).getLastLoadedUrl());
        // A touch anywhere on the advert hides it; only then is the web app's url loaded.
        touch(gap.container, MotionEvent.ACTION_DOWN, 1);
        assertEquals(View.GONE, gap.container.getVisibility());
        Wait.until(() -> URL.equals(shadowOf(web).getLastLoadedUrl()));

        PhoneGap again = open("活动专题", PhoneGap.class);
        WebView next = (WebView) PhoneGap.getRootLayout(again).getChildAt(0);
        Wait.until(() -> URL.equals(shadowOf(next).getLastLoadedUrl()));
        // With the date now stored the advert is not due, so no container is created and the url
        // loads directly.
        assertNull(again.container);
    }

    /** A tap on the advert's icon runs its first action; untouched the advert fades after its delay. */
    @Test
    public void phoneGapAdvertIconActsAndFades() throws Exception {
        login.edit().remove("LastAdvPopupDate").commit();
        PhoneGap gap = open("活动专题", PhoneGap.class);
        Wait.until(() -> gap.iconView != null && gap.iconView.getDrawable() != null);
        // A tap on the icon hides the advert and starts the icon's first action.
        gap.iconView.performClick();
        assertEquals(View.GONE, gap.container.getVisibility());
        Wait.until(() -> shadowOf(gap).peekNextStartedActivity() != null);

        // Clears the date again so that the next open shows the advert again.
        login.edit().remove("LastAdvPopupDate").commit();
        PhoneGap faded = open("活动专题", PhoneGap.class);
        WebView web = (WebView) PhoneGap.getRootLayout(faded).getChildAt(0);
        // Advances the clock one second per round until the untouched advert has faded and the url
        // has loaded.
        Wait.until(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return faded.container != null && faded.container.getVisibility() == View.GONE && URL.equals(shadowOf(web).getLastLoadedUrl());
        });
    }
}
