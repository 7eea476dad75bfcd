/*
 * Tests the payment screens under Robolectric against the local test server, with one test for
 * each channel plus paying later, the UMS plugin download and the generic pay list. setUp logs in
 * and keeps a copy of the Orders array. Tests change order statuses and the static
 * PayHelper.resultStatus, so tearDown puts both back. Most tests open WeShopPayActivity or
 * PaylistActivity from a home entry, tap a channel row by its 1-based type through pay(), and then
 * follow the intents, dialogs and toasts that result. closedWithResult checks that a screen
 * finished with a given code and that the pay-result page it started shows the expected text.
 */
package cn.zhui.client3551567;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import replacement.Server;
import unnamed.PayHelper;

/** Paying orders by each channel, paying later, the UMS plugin's download, and the generic pay list. */
@RunWith(RobolectricTestRunner.class)
public class PayTest {
    private main home;
    private Server server;
    private JSONArray orders;

    @Before
    public void setUp() throws Exception {
        server = Wait.server();
        RuntimeEnvironment.getApplication().getSharedPreferences("login", 0).edit().putString("loginstr", "token").commit();
        home = MainTest.start();
        Wait.settle();
        ShopUserPagesTest.login(home);
        // Copying through a string detaches the copy, so the edits tests make to the server's
        // array never reach it.
        orders = new JSONArray(server.data.getJSONArray("Orders").toString());
    }

    @After
    public void tearDown() throws Exception {
        Wait.settle();
        MyApplication.token = "";
        // The static result status carries over between tests, so it is reset to the value that
        // alipayClientPaysAnOrderMadeByCheckout expects at its start.
        PayHelper.resultStatus = "{6001}";
        // Restores the Orders array copied in setUp, undoing the statuses the tests wrote.
        server.data.put("Orders", orders);
    }

    private JSONObject order(int tid) throws Exception {
        // The loop has no bound: a TID that is not present runs past the end, where getJSONObject
        // throws JSONException.
        for (int i = 0; ; i++) {
            if (server.data.getJSONArray("Orders").getJSONObject(i).optInt("TID") == tid) {
                return server.data.getJSONArray("Orders").getJSONObject(i);
            }
        }
    }

    private <T extends Activity> ActivityController<T> open(String title, Class<T> type) {
        MainTest.openEntry(home, title);
        // The entry's started intent is built into the activity type the caller asks for, and
        // setup() is run on it.
        return Robolectric.buildActivity(type, shadowOf(home).getNextStartedActivity()).setup();
    }

    /** Taps the row of the pay type. */
    private static void pay(Activity a, int type) {
        ListView list = (ListView) a.findViewById(R.id.pay_list);
        // Adapter positions start at 0, so type 1 taps the first row and pay(a, 5) the fifth.
        list.getAdapter().getView(type - 1, null, list).performClick();
    }

    private static Intent started(Activity a) throws InterruptedException {
        // Peeking waits without consuming the launch, and the get removes it, as in the other test
        // classes.
        Wait.until(() -> shadowOf(a).peekNextStartedActivity() != null);
        return shadowOf(a).getNextStartedActivity();
    }

    /** The screen closed with the result code and opened the pay result, which shows the text. */
    private static void closedWithResult(Activity a, int code, String text) throws InterruptedException {
        assertTrue(a.isFinishing());
        assertEquals(code, shadowOf(a).getResultCode());
        // The pay-result page's content is a single TextView holding the message.
        BaseActivity page = Robolectric.buildActivity(BaseActivity.class, started(a)).setup().get();
        assertEquals(text, ((TextView) page.contentLayout.getChildAt(0)).getText().toString());
    }

    /** An order made by checkout: the Alipay client answers cancelled until the test pays; paid, the order page is to reload. */
    @Test
    public void alipayClientPaysAnOrderMadeByCheckout() throws Exception {
        MainTest.openEntry(home, "立即购买");
        BaseActivity order = Robolectric.buildActivity(BaseActivity.class, started(home)).setup().get();
        // The submit button is tapped only after the total has been filled, that is, once the
        // checkout data has loaded.
        Wait.until(() -> ((TextView) order.findViewById(R.id.submit_total)).length() > 0);
        order.findViewById(R.id.submit_button).performClick();
        // Item 0 of the submitted dialog opens the payment screen, started from the order page.
        shadowOf(MainTest.awaitDialog("订单已提交")).clickOnItem(0);
        WeShopPayActivity a = Robolectric.buildActivity(WeShopPayActivity.class, started(order)).setup().get();
        // With the reset result status, the first Alipay attempt ends in the cancelled dialog and
        // the screen stays open.
        pay(a, 1);
        MainTest.awaitDialog("您已取消付款");
        // After the status changes, a second tap on the same row pays and closes the screen with
        // 60235.
        PayHelper.resultStatus = "{9000}";
        pay(a, 1);
        Wait.until(a::isFinishing);
        closedWithResult(a, 60235, "付款成功");
    }

    /** A web payment opens its page; back, the server says unpaid until the orders are marked paid. */
    @Test
    public void webPaymentIsCheckedWithTheServer() throws Exception {
        ActivityController<WeShopPayActivity> c = open("订单付款", WeShopPayActivity.class);
        WeShopPayActivity a = c.get();
        // On the first pass the orders get Status 3, and the paid check answers with the
        // not-received toast. On the second pass they get 4, the wait's first clause holds at
        // once, and the screen closes.
        for (int status : new int[] { 3, 4 }) {
            pay(a, 3);
            BaseActivity page = Robolectric.buildActivity(BaseActivity.class, started(a)).setup().get();
            // Row 3 opens a page titled for Alipay web payment; the test only checks its title.
            Wait.until(() -> "支付宝网页支付".contentEquals(page.getTitle()));
            // Pausing and resuming the payment activity is what brings up the done-paying question
            // checked below.
            c.pause().resume();
            order(1001).put("Status", status);
            order(1002).put("Status", status);
            MainTest.click(MainTest.dialogWith("付款完成了吗"), AlertDialog.BUTTON_POSITIVE);
            Wait.until(() -> status == 4 || "尚未收到您的付款".equals(ShadowToast.getTextOfLatestToast()));
        }
        // A confirmed web payment closes with code 1, not the 60235 that the Alipay client path
        // uses.
        Wait.until(a::isFinishing);
        closedWithResult(a, 1, "付款成功");
    }

    /** Pay later asks, then leaves the orders unpaid. */
    @Test
    public void payLater() throws Exception {
        WeShopPayActivity a = open("订单付款", WeShopPayActivity.class).get();
        // Pay later asks first; only after the positive button does the screen close with code 1
        // and the saved-order message.
        a.findViewById(R.id.pay_later).performClick();
        MainTest.click(MainTest.dialogWith("稍后再付款"), AlertDialog.BUTTON_POSITIVE);
        closedWithResult(a, 1, "订单已保存，您可以稍后在我的订单中付款");
    }

    /** A missing UMS plugin downloads with progress and installs; installed, it takes the payment. */
    @Test
    public void umsPluginDownloadsThenPays() throws Exception {
        WeShopPayActivity a = open("订单付款", WeShopPayActivity.class).get();
        pay(a, 5);
        // With no UMS plugin installed, row 5 offers the download; confirming starts it.
        MainTest.click(MainTest.dialogWith("全民付插件"), AlertDialog.BUTTON_POSITIVE);
        Intent install = started(a);
        // The APK MIME type marks the launch as a package install. The file's 29000 bytes and the
        // progress of 100 show that the whole download finished.
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(29000, new File(install.getData().getPath()).length());
        assertEquals(100, WeShopPayActivity.getProgressDialog(a).getProgress());
        PackageInfo plugin = new PackageInfo();
        plugin.packageName = "com.hxcr.umspay";
        // Registering the package makes the plugin look installed, so the next tap on row 5 pays
        // instead of downloading.
        shadowOf(a.getPackageManager()).installPackage(plugin);
        pay(a, 5);
        Intent ums = started(a);
        assertEquals("com.hxcr.umspay.activity.Initialize", ums.getComponent().getClassName());
        // The xml extra holds the order title, the 148.00 total and the order ids, separated by
        // '|'.
        assertEquals("订单 1001,1002|148.00|1001,1002", ums.getStringExtra("xml"));
        assertEquals("0", ums.getStringExtra("istest"));
    }

    /** A failed download tells why, closable, and installs nothing. */
    @Test
    public void failedDownloadInstallsNothing() throws Exception {
        WeShopPayActivity a = open("订单付款", WeShopPayActivity.class).get();
        // The download is started with the server down; the progress dialog becoming cancelable
        // shows that the failure was handled.
        Server.stop();
        pay(a, 5);
        MainTest.click(MainTest.dialogWith("全民付插件"), AlertDialog.BUTTON_POSITIVE);
        Wait.until(() -> shadowOf(WeShopPayActivity.getProgressDialog(a)).isCancelable());
        // A new server is needed because tearDown writes the saved orders back into server.data.
        server = Wait.server();
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    /**
     * A refused payment closes its spinner and says why; a missing UnionPay plugin is offered to
     * install; with the server down, the payment says error and the paid check unpaid.
     */
    @Test
    public void unionPayRefusedOrPluginMissing() throws Exception {
        ActivityController<WeShopPayActivity> c = open("订单付款", WeShopPayActivity.class);
        WeShopPayActivity a = c.get();
        // With order 1001 marked paid on the server, UnionPay is refused with the already-paid
        // toast, and the spinner must be closed.
        order(1001).put("Status", 4);
        pay(a, 2);
        Wait.until(() -> "订单已付款".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(WeShopPayActivity.getProgressDialog(a).isShowing());
        order(1001).put("Status", 3);
        pay(a, 2);
        MainTest.click(MainTest.awaitDialog("未找到银联支付插件"), AlertDialog.BUTTON_POSITIVE);
        // Confirming the missing-plugin dialog opens the market page for the UnionPay package.
        assertEquals("market://details?id=com.unionpay.uppay", shadowOf(a).getNextStartedActivity().getDataString());
        Server.stop();
        pay(a, 2);
        Wait.until(() -> "出错了，请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
        // setPaying marks a payment as under way, so the resume below asks the paid question; with
        // the server down, the check answers unpaid.
        WeShopPayActivity.setPaying(a, true);
        c.pause().resume();
        MainTest.click(MainTest.dialogWith("付款完成了吗"), AlertDialog.BUTTON_POSITIVE);
        Wait.until(() -> "尚未收到您的付款".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The generic pay list pays what its action sells, or says it failed; a payment made closes with the action's result code. */
    @Test
    public void payListClosesWithTheActionsResultCode() throws Exception {
        PaylistActivity a = open("会员年费", PaylistActivity.class).get();
        // The generic pay list shows two channels for this entry.
        assertEquals(2, ((ListView) a.findViewById(R.id.pay_list)).getAdapter().getCount());
        // Adding the UnionPay PayActivity makes the plugin resolvable, so row 2 launches it with
        // the tn extra from the server.
        shadowOf(a.getPackageManager()).addActivityIfNotPresent(new ComponentName("com.unionpay.uppay", "com.unionpay.uppay.PayActivity"));
        pay(a, 2);
        Intent plugin = started(a);
        assertEquals("23011", plugin.getStringExtra("tn"));
        Server.stop();
        // A second attempt with the server down fails with a toast and does not close the screen.
        pay(a, 2);
        Wait.until(() -> "付款失败，请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
        // The plugin's earlier launch now returns success; after OK the screen closes with code 1.
        shadowOf(a).receiveResult(plugin, Activity.RESULT_OK, new Intent().putExtra("pay_result", "success"));
        MainTest.click(MainTest.awaitDialog("付款成功"), AlertDialog.BUTTON_POSITIVE);
        assertTrue(a.isFinishing());
        assertEquals(1, shadowOf(a).getResultCode());
    }
}
