package cn.zhui.client3551567;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import replacement.Server;
import unnamed.DisplayUtil;

@RunWith(RobolectricTestRunner.class)
public class MainTest {
    private SharedPreferences login;

    @Before
    public void setUp() throws Exception {
        Wait.server();
        login = RuntimeEnvironment.getApplication().getSharedPreferences("login", 0);
    }

    static main start() throws Exception {
        main m = Robolectric.buildActivity(main.class).setup().get();
        Wait.until(() -> ((GridView) m.findViewById(R.id.grid)).getChildCount() > 0);
        return m;
    }

    static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** The shown dialog whose message holds the text, or null. */
    static AlertDialog dialogWith(String text) {
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
            CharSequence message = shadowOf((AlertDialog) d).getMessage();
            if (message != null && message.toString().contains(text)) {
                return (AlertDialog) d;
            }
        }
        return null;
    }

    static void click(AlertDialog dialog, int button) throws InterruptedException {
        dialog.getButton(button).performClick();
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
        View options = grid.getChildAt(grid.getCount() - 1);
        assertEquals("选项", ((TextView) options.findViewById(R.id.text)).getText().toString());
        options.performClick();
        Intent next = shadowOf(m).getNextStartedActivity();
        assertEquals(OptionListActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("isExtends", false));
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
        assertTrue(new File(m.getFilesDir(), "ZHUI_ICONCACHE_" + DisplayUtil.hash(url) + ".png").exists());
        splash.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertEquals(View.GONE, splash.getVisibility());
    }

    /** With the server down the error dialog shows; Retry loads the menu once it is back. */
    @Test
    public void loadErrorOffersRetry() throws Exception {
        login.edit().putString("loginstr", "token").commit();
        Server.stop();
        main m = Robolectric.buildActivity(main.class).setup().get();
        Wait.until(() -> dialog() != null && dialog().isShowing());
        assertTrue(shadowOf(dialog()).getMessage().toString().contains("Connection refused"));
        Wait.server();
        click(dialog(), AlertDialog.BUTTON_POSITIVE);
        Wait.until(() -> ((GridView) m.findViewById(R.id.grid)).getChildCount() > 0);
    }

    /** Without a stored login the device registers; a device that has an account is refused. */
    @Test
    public void firstStartRegistersTheDevice() throws Exception {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "device-reg");
        start();
        Wait.until(() -> !login.getString("loginstr", "").equals(""));
        String user = login.getString("username", "");
        assertNotNull(dialogWith(user));
        assertTrue(main.registered);

        login.edit().clear().commit();
        start();
        Wait.until(() -> dialogWith("已注册") != null);
        assertEquals("", login.getString("loginstr", ""));
    }

    /** The server's newest notice shows; confirming stores it and opens its link. */
    @Test
    public void noticeIsConfirmedAndStored() throws Exception {
        login.edit().putString("loginstr", "token").commit();
        main m = start();
        Wait.until(() -> dialog() != null && shadowOf(dialog()).getTitle().toString().equals("通知"));
        assertEquals("以后再说", dialog().getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        click(dialog(), AlertDialog.BUTTON_POSITIVE);
        assertEquals("2", login.getString("NotifyLastID", ""));
        assertNotNull(login.getString("NotifyLastCheckDate", null));
        assertEquals("http://127.0.0.1:18080/notice/2", shadowOf(m).getNextStartedActivity().getDataString());
    }
}
