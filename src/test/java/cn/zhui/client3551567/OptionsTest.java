/*
 * Robolectric tests cover the options list opened from the start screen's last grid cell: its rows
 * and icons, the update check, logout, the local settings screen and CheckNewService, which posts
 * notices. options() and clickRow() are package-visible statics for other tests; options() starts
 * a new home screen each call, so every call gives a fresh list. The server's live data is edited
 * inside try/finally so later tests find it unchanged.
 */
package cn.zhui.client3551567;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.Preference;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import replacement.Server;

@RunWith(RobolectricTestRunner.class)
public class OptionsTest {
    @After
    public void tearDown() throws Exception {
        Wait.settle();
    }

    @Before
    public void setUp() throws Exception {
        // Wait.server() comes first, since some tests here stop the server.
        Wait.server();
        RuntimeEnvironment.getApplication().getSharedPreferences("login", 0).edit().putString("loginstr", "token").commit();
    }

    /** The options list as the start screen's options cell opens it. */
    static OptionListActivity options() throws Exception {
        main m = MainTest.start();
        Wait.settle();
        GridView grid = (GridView) m.findViewById(R.id.grid);
        // The options cell is the grid's last cell.
        grid.getAdapter().getView(grid.getCount() - 1, null, grid).performClick();
        OptionListActivity options = Robolectric.buildActivity(OptionListActivity.class, shadowOf(m).getNextStartedActivity()).setup().get();
        // Rows are read through getChildAt(), so the list must have laid out children first.
        Wait.until(() -> options.listView.getChildCount() > 0);
        return options;
    }

    static String clickRow(OptionListActivity options, int position) throws InterruptedException {
        options.listView.getChildAt(position).performClick();
        // The always-true wait gives work posted by the click its turn before the row's title is
        // read.
        Wait.until(() -> true);
        return ((TextView) options.listView.getChildAt(position).findViewById(R.id.row_title)).getText().toString();
    }

    private static String started(android.app.Activity activity) {
        android.content.Intent next = shadowOf(activity).getNextStartedActivity();
        // Explicit intents compare by class name, URL openings by their data string.
        return next.getComponent() != null ? next.getComponent().getClassName() : next.getDataString();
    }

    /** The rows with their icons: home, help and about act, account opens the account menu; HideAccount drops that row and its icon. */
    @Test
    public void rowsShowAndAct() throws Exception {
        OptionListActivity options = options();
        // Seven rows: home, account, local settings, update, help, about and logout, in that order
        // of position 0 to 6.
        assertEquals(7, options.listView.getCount());
        clickRow(options, 0);
        assertEquals(main.class.getName(), started(options));
        assertEquals("账号管理", clickRow(options, 1));
        // The account row asks first; the positive button opens ManageAccountActivity.
        MainTest.click(MainTest.dialog(), AlertDialog.BUTTON_POSITIVE);
        assertEquals(ManageAccountActivity.class.getName(), started(options));
        clickRow(options, 4);
        assertEquals("http://127.0.0.1:18080/help.html", started(options));
        clickRow(options, 5);
        assertTrue(shadowOf(MainTest.dialog()).getMessage().toString().contains("1.0"));

        JSONObject config = Wait.server().data.getJSONObject("Config").put("HideAccount", true);
        try {
            OptionListActivity hidden = options();
            assertEquals(6, hidden.listView.getCount());
            ImageView icon = (ImageView) hidden.listView.getChildAt(1).findViewById(R.id.option_icon);
            // With HideAccount the row at position 1 shows icon_menu2, so icons move up with their
            // rows rather than staying by position.
            assertEquals(R.drawable.icon_menu2, shadowOf(icon.getDrawable()).getCreatedFromResId());
        } finally {
            // Reset in finally so other tests see the account row.
            config.put("HideAccount", false);
        }
    }

    /** The update check shows the new version and its download, or that the app is current, or the error. */
    @Test
    public void updateCheck() throws Exception {
        OptionListActivity options = options();
        clickRow(options, 3);
        Wait.until(() -> MainTest.dialogWith("最新版本：2.0") != null);
        // One dialog carries both the latest and the current version; its positive button opens
        // the new package's URL.
        MainTest.click(MainTest.dialogWith("当前版本：1.0"), AlertDialog.BUTTON_POSITIVE);
        assertEquals("http://127.0.0.1:18080/files/client-2.0.apk", started(options));

        // With no Update entry the server reports the app as current; the entry is put back in
        // finally.
        Object release = Wait.server().data.remove("Update");
        try {
            clickRow(options, 3);
            Wait.until(() -> MainTest.dialogWith("当前已是最新版本") != null);
        } finally {
            Wait.server().data.put("Update", release);
        }
        Server.stop();
        clickRow(options, 3);
        Wait.until(() -> MainTest.dialogWith("Connection refused") != null);
    }

    /** Logout asks, ends the shop login here and on the server and returns 10099; with the server down it fails and stays. */
    @Test
    public void logoutReturns10099() throws Exception {
        ShopUserPagesTest.login(RuntimeEnvironment.getApplication());
        // The token is kept so the server can be asked with it after logout.
        String token = MyApplication.token;
        OptionListActivity options = options();
        clickRow(options, 6);
        MainTest.click(MainTest.dialog(), AlertDialog.BUTTON_POSITIVE);
        Wait.until(options::isFinishing);
        // Logout finishes the list with result code 10099 and a toast.
        assertEquals(10099, shadowOf(options).getResultCode());
        assertEquals("已退出登录", ShadowToast.getTextOfLatestToast());
        assertFalse(unnamed.DisplayUtil.isLoggedIn(options));
        MyApplication.token = token;
        // The old token no longer gets user info, showing the server ended the login too.
        assertFalse(unnamed.ApiClient.getUserInfo(options).status.success);
        MyApplication.token = "";

        OptionListActivity again = options();
        Server.stop();
        clickRow(again, 6);
        MainTest.click(MainTest.dialog(), AlertDialog.BUTTON_POSITIVE);
        Wait.until(() -> "退出登录失败".equals(ShadowToast.getTextOfLatestToast()));
        // A failed logout leaves the progress dialog closed and the list open.
        assertFalse(OptionListActivity.getProgressDialog(again).isShowing() || again.isFinishing());
    }

    /** Picks an entry of a list preference's dialog; the dismiss that it posts to the dialog's unattached window is run here. */
    private static void pick(ListView list, int row, int item) throws InterruptedException {
        list.performItemClick(null, row, row);
        AlertDialog dialog = MainTest.dialog();
        dialog.getListView().performItemClick(null, item, item);
        dialog.dismiss();
        Wait.until(() -> true);
    }

    /** The local settings turn the notice service on and off, and store and show the interval, hours and vibrate. */
    @Test
    public void localSettingsStoreAndStartTheService() throws Exception {
        OptionListActivity options = options();
        clickRow(options, 2);
        LocalSettingsActivity settings = Robolectric.buildActivity(LocalSettingsActivity.class, shadowOf(options).getNextStartedActivity()).setup().get();
        ListView list = settings.getListView();
        Preference notification = settings.findPreference("bgnotification");
        // The notice row toggles: its summary changes and the service is started, then stopped on
        // a second click.
        assertEquals("禁止", notification.getSummary());
        list.performItemClick(null, 0, 0);
        assertEquals("允许", notification.getSummary());
        assertEquals(CheckNewService.class.getName(), shadowOf(settings).getNextStartedService().getComponent().getClassName());
        list.performItemClick(null, 0, 0);
        assertEquals(CheckNewService.class.getName(), shadowOf(settings).getNextStoppedService().getComponent().getClassName());

        assertEquals("10分钟", settings.findPreference("interval").getSummary());
        // Interval row 1, entry 2 is 30 minutes; changing it starts the service again.
        pick(list, 1, 2);
        assertEquals("30分钟", settings.findPreference("interval").getSummary());
        assertEquals(CheckNewService.class.getName(), shadowOf(settings).getNextStartedService().getComponent().getClassName());
        pick(list, 2, 0);
        assertEquals("0点", settings.findPreference("starttime").getSummary());
        // Row 4 toggles vibrate.
        list.performItemClick(null, 4, 4);
        SharedPreferences prefs = settings.getSharedPreferences("cn.zhui.client3551567_preferences", 0);
        // Interval and start hour are stored as strings, vibrate as a boolean.
        assertEquals("30 0 true", prefs.getString("interval", "") + " " + prefs.getString("starttime", "") + " " + prefs.getBoolean("vibrate", false));
    }

    /** The service shows each new notice within the hours, vibrating when set, and asks again after the interval. */
    @Test
    public void noticeServiceShowsNewNotices() throws Exception {
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("cn.zhui.client3551567_preferences", 0);
        // Start and end hour 0 show nothing; interval "1" is the one minute the looper is advanced
        // by below.
        prefs.edit().putString("starttime", "0").putString("endtime", "0").putString("interval", "1").putBoolean("vibrate", true).commit();
        NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        Robolectric.buildService(CheckNewService.class).create().startCommand(0, 1);
        // The sleep lets the first request reach the server before the posted work is run.
        Thread.sleep(300);
        Wait.until(() -> true);
        assertEquals(0, shadowOf(manager).size());

        // With end hour 24, the minute's pass asks again and both notices are shown.
        prefs.edit().putString("endtime", "24").commit();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        Wait.until(() -> shadowOf(manager).size() == 2);
        Notification first = shadowOf(manager).getNotification(1);
        assertEquals("欢迎使用本应用", shadowOf(first).getContentText());
        // With vibrate set, the notification's defaults include DEFAULT_VIBRATE.
        assertTrue((first.defaults & Notification.DEFAULT_VIBRATE) != 0);

        // A notice with a new ID is shown as a third notification after the next interval.
        Wait.server().data.getJSONArray("Notices").put(new JSONObject().put("ID", 3).put("Message", "新到货").put("Url", ""));
        try {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
            Wait.until(() -> shadowOf(manager).size() == 3);
        } finally {
            // Removes the appended notice so the server's list is as before.
            Wait.server().data.getJSONArray("Notices").remove(2);
        }
    }
}
