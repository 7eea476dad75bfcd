/*
 * Drives the order screens under Robolectric against a local test server, whose JSON in
 * server.data each test reads or edits to shape the replies. setUp stores a login string, clears
 * MyApplication.token, starts the home activity and logs in, so every test begins signed in. Pages
 * are built by hand. started() takes the intent that a view's activity launched for a result, and
 * open() builds a BaseActivity from it and returns the first child of its content layout. loaded()
 * then waits until that page's list has an adapter. Several tests stop the server part-way through
 * to reach the network-error paths.
 */
package cn.zhui.client3551567;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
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
import org.robolectric.shadows.ShadowToast;

import replacement.Server;
import unnamed.ActionHandler;
import unnamed.ActionItem;
import unnamed.OrderItem;

/** The user's orders: the list by status, an order's detail, its logistics and its dispute. */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest {
    private main home;
    private Server server;

    @Before
    public void setUp() throws Exception {
        server = Wait.server();
        // commit() writes the preference synchronously, so the home activity started below already
        // finds the login string.
        RuntimeEnvironment.getApplication().getSharedPreferences("login", 0).edit().putString("loginstr", "token").commit();
        MyApplication.token = "";
        home = MainTest.start();
        Wait.settle();
        ShopUserPagesTest.login(home);
    }

    @After
    public void tearDown() throws Exception {
        // Pending work settles while the server still answers; only then is the server stopped.
        Wait.settle();
        Server.stop();
    }

    private static String text(View row, int id) {
        TextView view = (TextView) row.findViewById(id);
        // A hidden view reads as the empty string, so the joined assertions below also check
        // visibility; a hidden last field leaves a trailing space in the expected text.
        return view.getVisibility() == View.VISIBLE ? view.getText().toString() : "";
    }

    private static Intent started(View in) throws InterruptedException {
        Activity activity = (Activity) in.getContext();
        // Peeking does not consume the launch, so the wait leaves it queued; the get below removes
        // it, so a second call on the same activity waits for the next launch.
        Wait.until(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        return shadowOf(activity).getNextStartedActivityForResult().intent;
    }

    private static ViewGroup open(Intent intent) {
        // setup() takes the new activity through create, start and resume; the page is the first
        // child of contentLayout, not the activity itself.
        return (ViewGroup) Robolectric.buildActivity(BaseActivity.class, intent).setup().get().contentLayout.getChildAt(0);
    }

    /** Order tid's detail page, as the order list opens it. */
    private static ViewGroup orderPage(int tid) throws Exception {
        // The intent carries an empty ActionItem and an OrderItem holding only TID. This method
        // does not wait for the load, which refusedLoadsShowWhy needs because a refused load never
        // fills the list.
        return open(new Intent(RuntimeEnvironment.getApplication(), BaseActivity.class).putExtra("ActionItem", new ActionItem())
                .putExtra("OrderItem", new OrderItem(new JSONObject().put("TID", tid))));
    }

    private static ViewGroup loaded(ViewGroup page) throws Exception {
        // The page's first child is the order's list, and its adapter is set only once the detail
        // reply has arrived.
        Wait.until(() -> ((ListView) page.getChildAt(0)).getAdapter() != null);
        return page;
    }

    private static ViewGroup detail(int tid) throws Exception {
        return loaded(orderPage(tid));
    }

    /**
     * The home entry lists all orders, newest first (the one checkout made on top), 10 a page; the
     * end loads the next; a tap opens the order, which offers to pay it.
     */
    @Test
    public void myOrdersPageOnAndOpenTheOrder() throws Exception {
        // Ten copies of the first seeded order, with TIDs 1100 to 1109, make the first page of 10
        // full and leave more for a second page.
        JSONArray orders = server.data.getJSONArray("Orders");
        for (int i = 0; i < 10; i++) {
            orders.put(new JSONObject(orders.getJSONObject(0).toString()).put("TID", 1100 + i).put("Title", "订单 " + (1100 + i)));
        }
        ActionItem submit = new ActionItem();
        // actionType 2002 with SkuID and BuyCount submits an order as checkout does; waiting for
        // the submitted dialog makes sure the server holds it before the list opens.
        submit.actionType = 2002;
        submit.actionParam = "&SkuID=101&BuyCount=2";
        ActionHandler.handle(home, submit, null);
        MainTest.awaitDialog("订单已提交");
        MainTest.openEntry(home, "我的订单");
        ListView list = (ListView) ((ViewGroup) BaseActivityTest.next(home).contentLayout.getChildAt(0)).getChildAt(0);
        Wait.until(() -> list.getAdapter().getCount() == 10);
        View row = list.getAdapter().getView(0, null, list);
        // The row with 2 items and the 20.00 total, the one just submitted, sits at position 0,
        // which shows newest-first order.
        assertEquals("订单 3017 · 待付款 共2件 合计¥20.00", text(row, android.R.id.text1) + " " + text(row, android.R.id.text2));
        // onScroll with first visible 5, 5 visible and 10 in total reaches the list's end; growing
        // from 10 to 16 rows means the second page brought 6.
        shadowOf(list).getOnScrollListener().onScroll(list, 5, 5, 10);
        Wait.until(() -> list.getAdapter().getCount() == 16);
        assertEquals("订单 1004 · 待收货", text(list.getAdapter().getView(12, null, list), android.R.id.text1));

        // Tapping the new order launches its detail for a result; the bar's second child being
        // visible is the payment offer for an unpaid order.
        list.performItemClick(row, 0, 0);
        ViewGroup page = loaded(open(started(list)));
        ListView lines = (ListView) page.getChildAt(0);
        assertEquals("桂花糕 六块装", text(lines.getAdapter().getView(0, null, lines), R.id.order_name));
        assertEquals(View.VISIBLE, ((ViewGroup) page.getChildAt(1)).getChildAt(1).getVisibility());
    }

    /** Products with their buttons and the summary; refund for a paid order, payment for an unpaid one; 60235 reloads. */
    @Test
    public void detailShowsTheOrderAndReloadsWhenChanged() throws Exception {
        // Order 1004 is loaded to the end, so the adapter's rows can be read at once.
        ViewGroup page = detail(1004);
        ListView list = (ListView) page.getChildAt(0);
        View shoes = list.getAdapter().getView(0, null, list);
        // The empty last field shows that order_action2 is hidden, while order_action1 offers
        // logistics.
        assertEquals("包邮 运动鞋 尺码：42 ¥299.00 数量：1 查看物流 ", text(shoes, R.id.order_tag) + " " + text(shoes, R.id.order_name) + " "
                + text(shoes, R.id.order_spec) + " " + text(shoes, R.id.coupon_shop) + " " + text(shoes, R.id.item_count) + " "
                + text(shoes, R.id.order_action1) + " " + text(shoes, R.id.order_action2));
        // Position 2 is the summary row that follows the product rows.
        View summary = list.getAdapter().getView(2, null, list);
        assertEquals("订单号：1004 实付：¥329.00", text(summary, R.id.order_summary1) + " " + text(summary, R.id.order_summary5));
        ViewGroup bar = (ViewGroup) page.getChildAt(1);
        // The bar's second child, the payment button, is hidden for this paid order.
        assertEquals(View.GONE, bar.getChildAt(1).getVisibility());

        // order_action1 on the product row starts an activity whose ActionItem has actionType
        // 2100.
        shoes.findViewById(R.id.order_action1).performClick();
        assertEquals(2100, ((ActionItem) started(page).getSerializableExtra("ActionItem")).actionType);
        // The fourth seeded order gets Status 3 on the server. Result 60235 sent to the page must
        // then make it refetch, which shows when the bar swaps which child is visible.
        server.data.getJSONArray("Orders").getJSONObject(3).put("Status", 3);
        ((BaseActivity) page.getContext()).onActivityResult(60234, 60235, null);
        Wait.until(() -> bar.getChildAt(1).getVisibility() == View.VISIBLE && bar.getChildAt(0).getVisibility() == View.GONE);
    }

    /** A tab a parcel, with the first one's tracking; a tab fetches its own. */
    @Test
    public void logisticsSwitchBetweenParcels() throws Exception {
        ListView list = (ListView) detail(1004).getChildAt(0);
        list.getAdapter().getView(0, null, list).findViewById(R.id.order_action1).performClick();
        ViewGroup view = open(started(list));
        ViewGroup tabs = (ViewGroup) view.getChildAt(0);
        TextView parcel = (TextView) view.getChildAt(1);
        // Two tabs mean two parcels, and the first parcel's carrier and number are shown before
        // any tap.
        Wait.until(() -> tabs.getChildCount() == 2 && parcel.getText().toString().equals("顺丰速运 SF1004001"));
        // The second tab fetches its own parcel; the wait ends only when its carrier and number
        // replace the first ones.
        tabs.getChildAt(1).performClick();
        Wait.until(() -> parcel.getText().toString().equals("中通快递 ZT1004002"));
        assertEquals("2024-05-02 20:05 快件已揽收", ((TextView) view.getChildAt(2)).getText().toString());
        // The tapped tab takes the selected filter colour.
        assertEquals(home.getColor(R.color.filter_text_selected), ((TextView) tabs.getChildAt(1)).getCurrentTextColor());
    }

    /** Refused without a message; sent, the order refunds and 60235 closes; a network error drops the spinner and says so; back closes. */
    @Test
    public void disputeIsSentAndCloses() throws Exception {
        // For order 1003 the bar's first child opens the dispute screen.
        ViewGroup page = detail(1003);
        ((ViewGroup) page.getChildAt(1)).getChildAt(0).performClick();
        Intent intent = started(page);
        WeShopArgueActivity argue = Robolectric.buildActivity(WeShopArgueActivity.class, intent).setup().get();
        // Submitting with an empty message is refused with a toast, and the activity stays open.
        argue.findViewById(R.id.argue_submit).performClick();
        Wait.until(() -> "请填写退款原因".equals(ShadowToast.getTextOfLatestToast()));
        // The order is held by reference and read after the submit, so the assertion holds only if
        // the server changes this same object.
        JSONObject order = server.data.getJSONArray("Orders").getJSONObject(2);
        ((TextView) argue.findViewById(R.id.argue_message)).setText("尺码不对");
        argue.findViewById(R.id.argue_submit).performClick();
        Wait.until(argue::isFinishing);
        // The screen closes with 60235, and the server's order now carries the new status and the
        // message.
        assertEquals(60235, shadowOf(argue).getResultCode());
        assertEquals("订单 1003 · 退款中 尺码不对", order.getString("Title") + " " + order.getString("Argue"));

        // A second dispute screen is built from the same intent, because the first has finished.
        WeShopArgueActivity again = Robolectric.buildActivity(WeShopArgueActivity.class, intent).setup().get();
        Server.stop();
        again.findViewById(R.id.argue_submit).performClick();
        // With the server stopped, the spinner must close before the error toast is checked.
        Wait.until(() -> !WeShopArgueActivity.getProgressDialog(again).isShowing());
        Wait.until(() -> "数据加载失败，请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
        again.findViewById(R.id.argue_back).performClick();
        assertTrue(again.isFinishing());
    }

    /** A refused list or detail shows the server's reason, an unreachable one the error; OK closes it. */
    @Test
    public void refusedLoadsShowWhy() throws Exception {
        // TID 2001 is refused: the server's message, naming the TID, appears in a dialog, and
        // after OK no such dialog is left.
        orderPage(2001);
        MainTest.click(MainTest.awaitDialog("没有这个订单：2001"), android.content.DialogInterface.BUTTON_POSITIVE);
        assertEquals(null, MainTest.dialogWith("没有这个订单"));
        // With the token cleared, opening the order list leads to the login prompt, whose first
        // choice is checked.
        MyApplication.token = "";
        MainTest.openEntry(home, "我的订单");
        BaseActivityTest.next(home);
        assertEquals("手机登录", shadowOf(MainTest.awaitDialog("请先登录")).getItems()[0]);
        Server.stop();
        // With the server down, the detail load shows the connection error as its message.
        orderPage(1004);
        MainTest.awaitDialog("Connection refused");
    }
}
