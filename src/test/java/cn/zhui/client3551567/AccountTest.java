/*
 * Robolectric tests for the account screens reached through the options list: login, user info
 * with logout and registration, and the password and username changes. Before each test the test
 * server is started with Wait.server and the login string "token" is stored in the "login"
 * preferences. The account helper walks from the options list through the confirm dialog to
 * ManageAccountActivity and opens one of its rows. next builds whichever screen was started, and
 * submit types field texts, clicks a button and waits for a toast. addUser puts a user into the
 * server's Users data and stores matching credentials locally, so screens that need a stored user
 * find one.
 */
package cn.zhui.client3551567;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.GridView;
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
import unnamed.AppConfig;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * These are the same preferences the app writes, so tests can assert on the stored login after
     * an action.
     */
    private SharedPreferences login;

    @After
    public void tearDown() throws Exception {
        Wait.settle();
    }

    @Before
    public void setUp() throws Exception {
        Wait.server();
        login = RuntimeEnvironment.getApplication().getSharedPreferences("login", 0);
        login.edit().putString("loginstr", "token").commit();
    }

    /** The screen that the activity opened last, built from the intent that it sent. */
    private static Activity next(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Robolectric only records a started intent, so the screen is built from the class named
        // in the intent and passed that intent, letting it read the extras. setup carries it
        // through create, start and resume.
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
    }

    /** The screen of the account menu's row, reached from the start screen's options. */
    private static Activity account(int row) throws Exception {
        // Options row 1 asks for confirmation first; only after its positive button does
        // ManageAccountActivity start. The tests use rows 0 (username), 1 (password), 2 (login)
        // and 3 (user info).
        OptionListActivity options = OptionsTest.options();
        OptionsTest.clickRow(options, 1);
        MainTest.click(MainTest.dialog(), AlertDialog.BUTTON_POSITIVE);
        ManageAccountActivity manage = (ManageAccountActivity) next(options);
        manage.listView.performItemClick(null, row, row);
        return next(manage);
    }

    /** Types the texts into the fields, clicks the button and waits for the toast. */
    private static void submit(Activity activity, int button, String toast, Object... fields) throws InterruptedException {
        // Clearing the latest toast keeps a toast from an earlier submit from satisfying this
        // wait.
        ShadowToast.reset();
        for (int i = 0; i < fields.length; i += 2) {
            ((TextView) activity.findViewById((Integer) fields[i])).setText((String) fields[i + 1]);
        }
        activity.findViewById(button).performClick();
        // The short sleep lets the click's request start before the condition is polled.
        Thread.sleep(100);
        Wait.until(() -> toast == null || toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static void addUser(String name, String password) throws Exception {
        // The login string is the name plus "-login", for example "frank-login". This is the form
        // the login test expects AppConfig.token to take.
        Wait.server().data.getJSONArray("Users").put(new JSONObject().put("UserName", name).put("PassWord", password).put("LoginStr", name + "-login"));
        RuntimeEnvironment.getApplication().getSharedPreferences("login", 0).edit().putString("loginstr", name + "-login").putString("username", name)
                .putString("password", password).commit();
    }

    /** Login: empty fields do nothing, a refusal and a network error show their messages, success stores the login. */
    @Test
    public void loginStoresTheLoginString() throws Exception {
        Activity activity = account(2);
        // A blank password means no request is made and no toast appears, which the next assertion
        // checks.
        submit(activity, R.id.btn_login, null, R.id.usrname, "alice", R.id.psw, " ");
        assertNull(ShadowToast.getTextOfLatestToast());
        // The username "alice" is still in its field from the previous submit, so only the
        // password is retyped.
        submit(activity, R.id.btn_login, "用户名或密码错误", R.id.psw, "654321");
        // With the server stopped, the next click fails and its error text is shown as the toast.
        Server.stop();
        submit(activity, R.id.btn_login, "Connection refused");
        Wait.server();
        // The server is back, and this password logs in, so the screen finishes with RESULT_OK.
        submit(activity, R.id.btn_login, null, R.id.psw, "123456");
        Wait.until(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("alice-login", AppConfig.token);
        assertEquals("alice-login alice", login.getString("loginstr", "") + " " + login.getString("username", ""));
    }

    /** The side menu's login entry opens the login. */
    @Test
    public void sideMenuLoginEntryOpensLogin() throws Exception {
        main home = MainTest.start();
        ((GridView) home.findViewById(R.id.grid)).getChildAt(0).performClick();
        Wait.until(() -> shadowOf(home).peekNextStartedActivity() != null);
        BaseActivity activity = (BaseActivity) next(home);
        activity.findViewById(R.id.menu_button).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The side bar is the second child of the content root's first child. Its first child
        // holds the entries, and entry 2 opens the login. The one-second idle lets the menu finish
        // opening before the click.
        ViewGroup bar = (ViewGroup) ((ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
        ((ViewGroup) bar.getChildAt(0)).getChildAt(2).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** With no user stored, user info offers login and registration; registration needs username and mobile. */
    @Test
    public void noUserOffersLoginAndRegistration() throws Exception {
        Activity info = account(3);
        // With only a login string stored and no username, the button offers a choice. The
        // positive button closes this screen and starts LoginActivity; the neutral button, used
        // next, opens registration.
        info.findViewById(R.id.btn_logout).performClick();
        MainTest.click(MainTest.dialog(), AlertDialog.BUTTON_POSITIVE);
        assertTrue(info.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());
        info.findViewById(R.id.btn_logout).performClick();
        MainTest.click(MainTest.dialog(), AlertDialog.BUTTON_NEUTRAL);
        Activity reg = next(info);
        // A username alone is refused without a request, so no toast appears.
        submit(reg, R.id.submit, null, R.id.username_edit, "carol");
        assertNull(ShadowToast.getTextOfLatestToast());
        submit(reg, R.id.submit, null, R.id.mobile_edit, "13800000000", R.id.password_edit, "c1");
        Wait.until(() -> "注册成功，用户名：carol，密码：c1".equals(ShadowToast.getTextOfLatestToast()));
        // Submitting the same fields again is refused by the server because the name now exists.
        submit(reg, R.id.submit, "用户名已存在");
    }

    /** User info shows the stored user; logout asks, then clears the login and push settings and returns 1. */
    @Test
    public void userInfoLogsOutLocally() throws Exception {
        addUser("frank", "1");
        Activity info = account(3);
        assertEquals("当前用户：frank", ((TextView) info.findViewById(R.id.user_name)).getText().toString());
        info.findViewById(R.id.btn_logout).performClick();
        MainTest.click(MainTest.dialog(), AlertDialog.BUTTON_POSITIVE);
        assertEquals(1, shadowOf(info).getResultCode());
        // Concatenating the token and both preferences into one string asserts that all three are
        // empty at once.
        assertEquals("", AppConfig.token + login.getString("loginstr", "") + login.getString("username", ""));
        // Logout also writes an empty TSID into the app's default preferences file.
        assertEquals("", info.getSharedPreferences("cn.zhui.client3551567_preferences", 0).getString("TSID", null));
    }

    /** Change password: the server refuses a wrong old password; success clears the stored password and closes. */
    @Test
    public void changePasswordChecksTheOldOne() throws Exception {
        addUser("dave", "111111");
        Activity activity = account(1);
        // A wrong old password gets the server's refusal and the screen stays open.
        submit(activity, R.id.btn_confirm, "原密码错误", R.id.old_psw, "000000", R.id.new_psw, "222222");
        assertFalse(activity.isFinishing());
        // The new password field still holds "222222" from the previous submit.
        submit(activity, R.id.btn_confirm, "密码修改成功", R.id.old_psw, "111111");
        assertTrue(activity.isFinishing());
        assertEquals("", login.getString("password", null));
    }

    /** Change username: the new name is sent and the server's answer shows; the new name is stored. */
    @Test
    public void changeUsernameShowsTheAnswer() throws Exception {
        addUser("erin", "1");
        Activity activity = account(0);
        submit(activity, R.id.btn_confirm, "用户名修改成功", R.id.old_username, "erin", R.id.new_username, "erin2");
        assertEquals("erin2", login.getString("username", ""));
    }
}
