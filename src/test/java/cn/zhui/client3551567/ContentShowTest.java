/*
 * Exercises the article screen, ContentShowView, and the in-app browser, InnerWebView, through
 * Robolectric's shadow WebView against the local test server at WEB. Each test opens a home-menu
 * entry and takes the BaseActivity it started. Article content is read back as the last HTML given
 * to loadDataWithBaseURL. Navigation is driven by calling the WebView's client, chrome client and
 * download listener directly. Paging, links and reading options are each checked by waiting until
 * that HTML holds an expected marker and the view's loading flag is clear.
 */
package cn.zhui.client3551567;

import static cn.zhui.client3551567.BaseActivityTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import cn.zhui.client3551567.view.ContentShowView;
import cn.zhui.client3551567.view.InnerWebView;
import replacement.Server;

@RunWith(RobolectricTestRunner.class)
public class ContentShowTest {
    /**
     * The base address of the test server; the links and downloads below are built on it.
     */
    private static final String WEB = "http://127.0.0.1:18080/";
    private main home;

    @After
    public void tearDown() throws Exception {
        Wait.settle();
    }

    @Before
    public void setUp() throws Exception {
        Wait.server();
        // A saved login string is written to the "login" preferences before the home screen
        // starts, so that start-up finds it.
        RuntimeEnvironment.getApplication().getSharedPreferences("login", 0).edit().putString("loginstr", "token").commit();
        home = MainTest.start();
    }

    /** The screen that the home-menu entry opens. */
    private BaseActivity open(String title) throws Exception {
        MainTest.openEntry(home, title);
        // next takes the activity that the home screen started for the entry.
        return next(home);
    }

    private static String shown(ContentShowView view) {
        // Returns empty until the first loadDataWithBaseURL, so a contains check on it is false
        // instead of throwing.
        return shadowOf(view.webView).getLastLoadDataWithBaseURL() == null ? "" : shadowOf(view.webView).getLastLoadDataWithBaseURL().data;
    }

    private static ContentShowView article(BaseActivity activity, String text) throws Exception {
        ContentShowView view = (ContentShowView) activity.contentLayout.getChildAt(0);
        // Waiting for loading to clear as well keeps a test from acting while a load is still
        // running after the marker has appeared.
        Wait.until(() -> shown(view).contains(text) && !view.loading);
        return view;
    }

    private static void touch(View v, int action, float y) {
        // Both event times are 0 and x is fixed at 10; only the action and y matter to these
        // tests.
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10, y, 0));
    }

    /** An article loads, adds its next page at the end; its links act, reload with history, open groups or load in place. */
    @Test
    public void articleLoadsPagesAndFollowsLinks() throws Exception {
        BaseActivity activity = open("导购文章");
        ContentShowView view = article(activity, "三月上新");
        assertEquals("春季新品导购", activity.getTitle().toString());
        // The colour rule of the original layout appears only once that reading option is chosen.
        assertFalse(shown(view).contains("color:#C62828"));
        // A scroll brings in the next page; the wait needs both pages' text, which shows that the
        // page is appended instead of replacing page 1.
        view.webView.scrollTo(0, 10);
        Wait.until(() -> shown(view).contains("选购建议") && shown(view).contains("三月上新"));

        WebView web = view.webView;
        WebViewClient client = shadowOf(web).getWebViewClient();
        // The app's own link schemes are handled and return true; action:0 starts another screen,
        // which next takes.
        assertTrue(client.shouldOverrideUrlLoading(web, "action:0"));
        next(activity);
        // reload: loads another article in place of this one and records it in history, so back
        // and forward move between the two.
        assertTrue(client.shouldOverrideUrlLoading(web, "reload:NavID=702"));
        Wait.until(() -> shown(view).contains("浅色上衣") && !shown(view).contains("三月上新"));
        activity.findViewById(R.id.content_back).performClick();
        article(activity, "三月上新");
        view.forward.performClick();
        article(activity, "浅色上衣");
        // actiongroup: starts a screen that carries the group as its InnerItem extra.
        assertTrue(client.shouldOverrideUrlLoading(web, "actiongroup:7"));
        assertTrue(next(activity).getIntent().hasExtra("InnerItem"));
        // A plain http link returns false, so the WebView loads it itself.
        assertFalse(client.shouldOverrideUrlLoading(web, WEB + "web/about.html"));
    }

    /** A touch on the page shows the floating buttons; menu brings the toolbar back; back drags or leaves. */
    @Test
    public void floatingButtonsDragAndAct() throws Exception {
        BaseActivity activity = open("导购文章");
        ContentShowView view = article(activity, "三月上新");
        // Any touch on the page brings up the floating back button.
        touch(view.webView, MotionEvent.ACTION_DOWN, 100);
        assertEquals(View.VISIBLE, view.goback.getVisibility());
        // A tap on the floating menu button swaps it for the toolbar.
        touch(view.menu, MotionEvent.ACTION_DOWN, 100);
        touch(view.menu, MotionEvent.ACTION_UP, 100);
        assertEquals(View.VISIBLE, view.toolbar.getVisibility());
        assertEquals(View.GONE, view.menu.getVisibility());

        // The button is placed at top 300 so that its position after a drag can be checked.
        view.goback.layout(0, 300, 80, 360);
        touch(view.goback, MotionEvent.ACTION_DOWN, 100);
        // Moving from y 100 to 60 drags it 40 up, so 300 − 40 = 260, and the drag is not taken as
        // a tap.
        touch(view.goback, MotionEvent.ACTION_MOVE, 60);
        touch(view.goback, MotionEvent.ACTION_UP, 60);
        assertEquals(260, view.goback.getTop());
        // A down and an up at the same y with no move is a tap, and that leaves the screen.
        touch(view.goback, MotionEvent.ACTION_DOWN, 60);
        touch(view.goback, MotionEvent.ACTION_UP, 60);
        assertTrue(activity.isFinishing());
    }

    /** Each reading option reloads page 1 with it; open in browser takes the original address. */
    @Test
    public void readingOptionsReload() throws Exception {
        BaseActivity activity = open("导购文章");
        ContentShowView view = article(activity, "三月上新");
        // The options are built on a RoboMenu so that their items can be clicked and their titles
        // read.
        RoboMenu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        // Night mode renames its own item to day mode and reloads the article with a dark
        // background.
        menu.findMenuItem("夜间模式").click();
        assertEquals("日间模式", menu.findMenuItem("日间模式").getTitle());
        article(activity, "background:#1E1E1E");
        menu.findMenuItem("原始排版").click();
        article(activity, "color:#C62828");
        menu.findMenuItem("无图模式").click();
        article(activity, "img{display:none}");
        menu.findMenuItem("字体大小").click();
        // Choosing position 2 in the size list reloads with font-size 22px.
        view.dialog.getListView().performItemClick(null, 2, 2);
        article(activity, "font-size:22px");

        // Open in browser hands over web/index.html, the article's own address, not the generated
        // HTML.
        menu.findMenuItem("在浏览器中打开").click();
        assertEquals(WEB + "web/index.html", shadowOf(activity).getNextStartedActivity().getDataString());
        menu.findMenuItem("关闭菜单").click();
        // Every option above reloaded through loadDataWithBaseURL, and closing the menu reloads
        // nothing, so reload() was never called.
        assertEquals(0, shadowOf(view.webView).getReloadInvocations());
    }

    /** Share, a download after asking, a file input and an alert. */
    @Test
    public void shareDownloadUploadAndAlert() throws Exception {
        BaseActivity activity = open("导购文章");
        ContentShowView view = article(activity, "三月上新");
        activity.findViewById(R.id.content_share).performClick();
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        // The share title joins the screen title and the article heading with a full-width colon.
        assertEquals("春季新品导购：三月上新", share.getStringExtra("Title"));

        // The download starts only once the 是否下载 dialog is confirmed, as an intent on the file's
        // address.
        shadowOf(view.webView).getDownloadListener().onDownloadStart(WEB + "files/guide.pdf", "", "", "application/pdf", 1);
        MainTest.click(MainTest.dialogWith("是否下载"), AlertDialog.BUTTON_POSITIVE);
        assertEquals(WEB + "files/guide.pdf", shadowOf(activity).getNextStartedActivity().getDataString());

        // The one-element array lets the lambda hand the picked URIs out, because a lambda cannot
        // assign a local variable.
        Uri[][] picked = new Uri[1][];
        ValueCallback<Uri[]> input = uris -> picked[0] = uris;
        shadowOf(view.webView).getWebChromeClient().onShowFileChooser(view.webView, input, null);
        // The chooser is started with request code 1, and the result for that code is passed to
        // the page's callback.
        assertEquals(1, shadowOf(activity).getNextStartedActivityForResult().requestCode);
        activity.onActivityResult(1, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://photos/1")));
        assertEquals("content://photos/1", picked[0][0].toString());

        // The JsResult's receiver ignores the answer; only the dialog with the message is checked.
        shadowOf(view.webView).getWebChromeClient().onJsAlert(view.webView, "", "已收藏", new android.webkit.JsResult(result -> { }));
        MainTest.click(MainTest.dialogWith("已收藏"), AlertDialog.BUTTON_NEGATIVE);
    }

    /** A refused article lists the actions and Retry, which asks again; a load error offers retry. */
    @Test
    public void refusedAndFailedLoadsShowDialogs() throws Exception {
        open("会员文章");
        AlertDialog refused = MainTest.awaitDialog("本文仅对会员开放");
        // The first list entry is an action offered in place of the article.
        assertEquals("先看导购文章", refused.getListView().getAdapter().getItem(0));
        // Clicking position 1 asks again, and the refusal comes back as a new dialog, so the wait
        // is for the shown dialog to change.
        refused.getListView().performItemClick(null, 1, 1);
        Wait.until(() -> MainTest.dialog() != refused);

        // With the server down the load fails and a connection-error dialog appears; the server is
        // started again before the retry button is pressed.
        Server.stop();
        try {
            BaseActivity failed = open("导购文章");
            Wait.until(() -> MainTest.dialogWith("Connection refused") != null);
            Wait.server();
            MainTest.click(MainTest.dialogWith("Connection refused"), AlertDialog.BUTTON_POSITIVE);
            article(failed, "三月上新");
        } finally {
            // Runs even when an assertion fails, so later tests still find a running server.
            Wait.server();
        }
    }

    /** The in-app browser: its address, back through its history, app links, downloads, errors. */
    @Test
    public void innerBrowserBrowses() throws Exception {
        BaseActivity activity = open("官网");
        // InnerWebView holds its WebView as its first child.
        WebView web = (WebView) ((InnerWebView) activity.contentLayout.getChildAt(0)).getChildAt(0);
        assertEquals(WEB + "web/index.html", shadowOf(web).getLastLoadedUrl());
        WebViewClient client = shadowOf(web).getWebViewClient();
        // Reporting each visit to the client builds the history index, about, news that the back
        // key walks.
        client.doUpdateVisitedHistory(web, WEB + "web/index.html", false);
        assertFalse(client.shouldOverrideUrlLoading(web, WEB + "web/about.html"));
        client.doUpdateVisitedHistory(web, WEB + "web/about.html", false);
        client.doUpdateVisitedHistory(web, WEB + "web/news.html", false);
        // This host's WebView hands no key to its key listener, so the back key goes to the listener itself.
        View.OnKeyListener keys = ReflectionHelpers.getField(ReflectionHelpers.getField(web, "mListenerInfo"), "mOnKeyListener");
        assertTrue(keys.onKey(web, KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        keys.onKey(web, KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // One step back from news lands on about.
        assertEquals(WEB + "web/about.html", shadowOf(web).getLastLoadedUrl());

        // actionitems: is an app link, handled with true, and it starts a screen.
        assertTrue(client.shouldOverrideUrlLoading(web, "actionitems:7"));
        next(activity);
        shadowOf(web).getDownloadListener().onDownloadStart(WEB + "files/a.zip", "", "", "application/zip", 1);
        MainTest.click(MainTest.dialogWith("是否下载"), AlertDialog.BUTTON_POSITIVE);
        assertEquals(WEB + "files/a.zip", shadowOf(activity).getNextStartedActivity().getDataString());
        // A load error is shown as a toast that contains its description.
        client.onReceivedError(web, -2, "net::ERR_NAME_NOT_RESOLVED", "http://x/");
        Wait.until(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("ERR_NAME_NOT_RESOLVED"));
    }
}
