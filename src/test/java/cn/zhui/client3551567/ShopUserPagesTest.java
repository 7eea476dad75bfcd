/*
 * Drives the shop user's screens from a started main against the local Server. Each test taps a
 * home-menu entry and builds the started BaseActivity from its intent, then types and clicks
 * through the helpers. Wait.until runs the main looper until background loads have posted their
 * results. Tests that need a signed-in member call login first, which takes a code and a token
 * straight from the Server. Tests that change the Server's shared data put it back in a finally
 * block, because the same data serves every later test.
 */
package cn.zhui.client3551567;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import cn.zhui.client3551567.view.WeShopUserInfoView;
import replacement.Server;
import unnamed.ActionItem;
import unnamed.ApiClient;
import unnamed.NameValueMap;
import unnamed.UserInfoResult;

/** The shop user's pages: the phone login, the user's own page and a member's home page. */
@RunWith(RobolectricTestRunner.class)
public class ShopUserPagesTest {
    /**
     * The started main; its shadow records the intents that the menu entries start.
     */
    private main home;
    private Server server;

    @After
    public void tearDown() throws Exception {
        // Waits out main's start threads so that none of this test's loads posts into the next
        // test.
        Wait.settle();
    }

    @Before
    public void setUp() throws Exception {
        // The Server is started before main, so main's first loads reach it.
        server = Wait.server();
        // Every test starts with a stored login string but an empty in-memory token; tests that
        // need a signed-in member get a token from login.
        RuntimeEnvironment.getApplication().getSharedPreferences("login", 0).edit().putString("loginstr", "token").commit();
        MyApplication.token = "";
        home = MainTest.start();
        // Lets main's start finish (splash, notice check) before the test body taps anything.
        Wait.settle();
    }

    private void tap(String title) {
        MainTest.openEntry(home, title);
    }

    /** The screen that the home-menu entry of that title opens. */
    private ActivityController<BaseActivity> open(String title) throws InterruptedException {
        tap(title);
        // Polls, because the entry may start its screen only after a background load has posted.
        Wait.until(() -> shadowOf(home).peekNextStartedActivity() != null);
        // The for-result record of the same start is taken off too, so it cannot later pass for
        // one the test waits on.
        shadowOf(home).getNextStartedActivityForResult();
        // setup runs create, start and resume on the screen built from the started intent.
        return Robolectric.buildActivity(BaseActivity.class, shadowOf(home).getNextStartedActivity()).setup();
    }

    /** What the screen started for a result, once it has. */
    private static ShadowActivity.IntentForResult started(BaseActivity activity) throws InterruptedException {
        // Polls, so that a start posted from a worker thread is seen as well.
        Wait.until(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    private static String text(BaseActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Types the text, if any, into the view of that id, then clicks the last view. */
    private static void click(BaseActivity activity, int id, Object... textAndId) throws InterruptedException {
        if (textAndId.length > 0) {
            ((TextView) activity.findViewById(id)).setText((String) textAndId[0]);
            // Text and id come as a pair: the first id names the view to type into, and the
            // trailing id replaces it as the view to click, e.g. (login_phone, "1380000000",
            // login_get_code).
            id = (Integer) textAndId[1];
        }
        activity.findViewById(id).performClick();
        // The condition holds at once, so this is a single idle of the main looper that runs
        // whatever the click posted.
        Wait.until(() -> true);
    }

    /** The links open the config's pages; the phone is checked here and by the server; only the code sent logs in. */
    @Test
    public void phoneLoginSendsACodeAndLogsIn() throws Exception {
        BaseActivity first = open("手机登录").get();
        ShadowToast.reset();
        // The primary link opens a page that the config has and shows no toast; the secondary link
        // has none, so it shows a toast.
        click(first, R.id.login_primary);
        assertEquals(0, ShadowToast.shownToastCount());
        click(first, R.id.login_secondary);
        assertEquals("暂无此页面", ShadowToast.getTextOfLatestToast());
        click(first, R.id.login_get_code);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        // Ten digits fail the client's length check before any request is made.
        click(first, R.id.login_phone, "1380000000", R.id.login_get_code);
        assertEquals("请输入11位手机号", ShadowToast.getTextOfLatestToast());
        // Eleven characters pass the length check but fail the Server's format check, whose
        // message comes as a dialog; the button still starts its countdown and stays disabled.
        click(first, R.id.login_phone, "2380000000a", R.id.login_get_code);
        Wait.until(() -> MainTest.dialogWith("手机号格式不正确") != null && text(first, R.id.login_get_code).matches("\\d+秒后重新获取"));
        assertFalse(first.findViewById(R.id.login_get_code).isEnabled());

        // A fresh screen, because the first one's code button is disabled while its countdown
        // runs.
        BaseActivity activity = open("手机登录").get();
        click(activity, R.id.login_phone, "13800000001", R.id.login_get_code);
        // The Server keeps the last code it sent for each phone; the test reads the right code
        // from there.
        Wait.until(() -> server.phoneCodes.containsKey("13800000001"));
        // A wrong code only shows a toast; the screen stays open.
        click(activity, R.id.login_code, "000000", R.id.login_submit);
        Wait.until(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        click(activity, R.id.login_code, server.phoneCodes.get("13800000001"), R.id.login_submit);
        Wait.until(activity::isFinishing);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        // The stored user's name comes from the first member in the Server's Users data.
        assertEquals("小追", ApiClient.getUserInfo(activity).user.name);
    }

    /** Logs the first member in by phone. */
    static void login(android.content.Context context) throws Exception {
        // Calls the same two endpoints as the login screen, without any screen: send the code,
        // then log in with it. The returned Token goes into MyApplication.token, which setUp
        // cleared.
        String base = context.getString(R.string.server_url) + "/weshop/login/";
        unnamed.HttpClient.request(context, base + "WsUserLoginSendPhoneCode.json?phone=13800000001", 0, true, false);
        MyApplication.token = unnamed.HttpClient.request(context, base + "WsUserLoginByPhone.json?phone=13800000001&code="
                + Wait.server().phoneCodes.get("13800000001"), 0, true, false).getString("Token");
    }

    /** The user's page: avatar, counts by status, orders; filters, home page and options report back to it. */
    @Test
    public void myPageShowsTheOrdersAndReloadsOnReturn() throws Exception {
        login(home);
        BaseActivity activity = open("我的").get();
        // The user page is the first child of the screen's content layout.
        WeShopUserInfoView view = (WeShopUserInfoView) activity.contentLayout.getChildAt(0);
        assertEquals("小追", text(activity, R.id.user_name));
        Wait.until(() -> WeShopUserInfoView.getAvatarView(view).getDrawable() != null && WeShopUserInfoView.getLoadingView(view).getVisibility() == View.GONE);
        // Two orders count under the first status; the fourth status has none, so its badge is
        // hidden.
        assertEquals("2", WeShopUserInfoView.getFirstStatusBadge(view).getText().toString());
        assertEquals(View.GONE, WeShopUserInfoView.getFourthStatusBadge(view).getVisibility());
        ViewGroup rows = (ViewGroup) activity.findViewById(R.id.user_order_rows);
        assertEquals(5, rows.getChildCount());
        rows.getChildAt(0).performClick();
        // A tap on an order row starts an action of type 1.
        assertEquals(1, ((ActionItem) started(activity).intent.getSerializableExtra("ActionItem")).actionType);

        ((ViewGroup) activity.findViewById(R.id.user_status)).getChildAt(0).performClick();
        ShadowActivity.IntentForResult list = started(activity);
        // The first status opens the order list with FilterType=3, the status that order 0 has
        // until this test changes it.
        assertEquals("FilterType=3", ((ActionItem) list.intent.getSerializableExtra("ActionItem")).actionParam);
        JSONObject order = server.data.getJSONArray("Orders").getJSONObject(0);
        try {
            // Moving order 0 from status 3 to 4 shifts one order from the first badge to the
            // second: first 2 becomes 1, second becomes 2. Any return from the list, here result
            // code 0, reloads the counts.
            order.put("Status", 4);
            activity.onActivityResult(list.requestCode, 0, null);
            Wait.until(() -> "1".equals(WeShopUserInfoView.getFirstStatusBadge(view).getText().toString())
                    && "2".equals(WeShopUserInfoView.getSecondStatusBadge(view).getText().toString()));

            click(activity, R.id.user_home_page);
            int request = started(activity).requestCode;
            // Order 0 is given to member 2, so after the return from the home page this member's
            // rows drop from 5 to 4.
            order.put("UID", 2);
            activity.onActivityResult(request, 0, null);
            Wait.until(() -> rows.getChildCount() == 4);
        } finally {
            // Puts order 0 back as the other tests expect it.
            order.put("Status", 3).put("UID", 1);
        }

        click(activity, R.id.user_settings);
        ShadowActivity.IntentForResult options = started(activity);
        assertEquals(OptionListActivity.class.getName(), options.intent.getComponent().getClassName());
        // The options screen is asked to keep its account part.
        assertFalse(options.intent.getBooleanExtra("HideAccount", true));
        // Result code 10099 with isFromUserInfo set makes the user page finish.
        activity.onActivityResult(options.requestCode, 10099, new Intent().putExtra("isFromUserInfo", true));
        assertTrue(activity.isFinishing());
    }

    /** Without a login the page offers it; a refused count shows from the worker thread. */
    @Test
    public void myPageAsksForTheLogin() throws Exception {
        // With an empty token the entry asks for a login first; the dialog's first item starts the
        // login action, type 1500.
        tap("我的");
        shadowOf(MainTest.awaitDialog("请先登录")).clickOnItem(0);
        Intent login = shadowOf(home).getNextStartedActivity();
        assertEquals(1500, ((ActionItem) login.getSerializableExtra("ActionItem")).actionType);

        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class, login).setup().get();
        // A result that succeeds but carries no user, given with an empty string: the count
        // request it starts without a token is refused, and the toast is posted from the worker
        // thread, so only until sees it.
        new WeShopUserInfoView(activity).setUserInfo(activity, new UserInfoResult(new NameValueMap("{\"StatusInfo\":{\"Success\":true}}")), "");
        Wait.until(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The member's page: header and rows; check-in counts up once; back from a row's screen it loads again. */
    @Test
    public void memberHomePageChecksInAndReloads() throws Exception {
        login(home);
        JSONObject member = server.data.getJSONArray("Users").getJSONObject(0);
        // An empty LastCheckIn leaves check-in open; the count starts at 5.
        member.put("LastCheckIn", "").put("CheckInCount", 5);
        ActivityController<BaseActivity> controller = open("会员主页");
        BaseActivity activity = controller.get();
        ListView list = (ListView) activity.findViewById(R.id.pc_list);
        // The list has loaded once it shows three rows.
        Wait.until(() -> list.getChildCount() == 3);
        assertEquals("13800000001", text(activity, R.id.pc_phone));
        assertEquals("累计签到 5", text(activity, R.id.pc_count));
        assertEquals("签到", text(activity, R.id.pc_check_in));
        // Check-in raises the count from 5 to 6 and switches the button to the already-checked-in
        // text.
        click(activity, R.id.pc_check_in);
        Wait.until(() -> "今日已签到".equals(text(activity, R.id.pc_check_in)));
        assertEquals("累计签到 6", text(activity, R.id.pc_count));

        list.getChildAt(1).performClick();
        // Only takes the row's started screen; what it opens is not checked here.
        started(activity);
        try {
            member.put("Name", "追追");
            // Pause and resume stand for the return from the row's screen. The reload shows the
            // new name in the title, and the count stays 6 because the Server kept the check-in.
            controller.pause().resume();
            Wait.until(() -> "追追".equals(text(activity, R.id.title)) && "累计签到 6".equals(text(activity, R.id.pc_count)));
        } finally {
            // Puts the member's name back for the other tests.
            member.put("Name", "小追");
        }
    }
}
