/*
 * Robolectric tests for the cart, the checkout grouped by shop and the order screen that buying an
 * item opens, all run against the test server's data. setUp starts the server, stores a login
 * string and clears MyApplication.token, so each test starts without the in-memory login and logs
 * in through ShopUserPagesTest.login. open runs a home entry and builds the BaseActivity it
 * starts, and pick clicks a row in the list of the latest dialog. Totals are checked as the
 * formatted text on screen, so each step's change shows as a difference between two asserted
 * amounts.
 */
package cn.zhui.client3551567;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import cn.zhui.client3551567.component.MyRange;
import replacement.Server;
import unnamed.ActionItem;
import unnamed.ReceiverInfo;

/** The cart, the checkout by shop and the order confirmation that the item's buy opens. */
@RunWith(RobolectricTestRunner.class)
public class CartCheckoutTest {
    private main home;
    private Server server;

    @Before
    public void setUp() throws Exception {
        server = Wait.server();
        RuntimeEnvironment.getApplication().getSharedPreferences("login", 0).edit().putString("loginstr", "token").commit();
        // The token is cleared here and in tearDown so one test's login does not carry into the
        // next.
        MyApplication.token = "";
        home = MainTest.start();
        Wait.settle();
    }

    @After
    public void tearDown() throws Exception {
        Wait.settle();
        MyApplication.token = "";
    }

    /** The screen that the home entry of that title opens, or that the action just run opens. */
    private BaseActivity open(String title) throws Exception {
        MainTest.openEntry(home, title);
        Wait.until(() -> shadowOf(home).peekNextStartedActivity() != null);
        return Robolectric.buildActivity(BaseActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Picks row i of the list that the last dialog shows. */
    private static void pick(int i) throws InterruptedException {
        // The picker dialog's list is the first child of its content view.
        ListView list = (ListView) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        // The row is built through the adapter so the click passes a real view, as a tap on that
        // row would.
        list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
        Wait.until(() -> true);
    }

    /** Without the login the cart offers it; then its rows by shop, each shop's subtotal under its last row, and the total. */
    @Test
    public void cartShowsTheRowsByShop() throws Exception {
        open("购物车");
        // Without the in-memory login the cart opens a login prompt whose first choice is phone
        // login.
        assertEquals("手机登录", shadowOf(MainTest.awaitDialog("请先登录")).getItems()[0]);
        ShopUserPagesTest.login(home);
        ListView list = (ListView) open("购物车").contentLayout.getChildAt(0);
        Wait.until(() -> list.getAdapter() != null);
        View first = list.getAdapter().getView(0, null, list);
        // The first row belongs to a shop with another row after it, so it shows the shop header
        // and hides the bottom part with the subtotal.
        assertEquals("追记点心铺 桂花糕 六块装 ¥12.50 /盒 ×2 " + View.GONE, text(first, R.id.cart_shop) + " " + text(first, R.id.cart_name) + " " + text(first, R.id.cart_price)
                + " " + text(first, R.id.cart_unit) + " " + text(first, R.id.item_count) + " " + first.findViewById(R.id.cart_bottom).getVisibility());
        View second = list.getAdapter().getView(1, null, list);
        // The second row is the last of its shop: its header is hidden, and it shows that shop's
        // subtotal of 161.00 and the total of 206.00 across all shops.
        assertEquals(View.GONE + " 小计：¥161.00 合计：¥206.00", second.findViewById(R.id.cart_top).getVisibility() + " " + text(second, R.id.cart_subtotal)
                + " " + text(second, R.id.cart_total));
        assertEquals("茶语小店", text(list.getAdapter().getView(2, null, list), R.id.cart_shop));
    }

    /**
     * The checkout's total bar follows the promotion picked, the delivery option picked and the
     * quantities typed; a recycled quantity field changes only the product that it shows now.
     */
    @Test
    public void checkoutTotalsFollowTheChoices() throws Exception {
        ShopUserPagesTest.login(home);
        // The checkout view holds the list as child 0 and the total bar as child 1.
        ViewGroup view = (ViewGroup) open("结算").contentLayout.getChildAt(0);
        ListView list = (ListView) view.getChildAt(0);
        TextView total = (TextView) view.getChildAt(1);
        Wait.until(() -> list.getAdapter() != null);
        assertEquals("合计：¥206.00", total.getText().toString());
        // Row 2 is the summary of the first shop: a subtotal of 161.00, two gifts, a stock
        // warning, a promotion tag and the coupon prompt.
        View summary = list.getAdapter().getView(2, null, list);
        assertEquals("小计：¥161.00 2 库存不足 满99包邮 领取赠品", text(summary, R.id.group_amount) + " " + ((ViewGroup) summary.findViewById(R.id.group_gifts)).getChildCount()
                + " " + text(summary, R.id.group_stock) + " " + text(summary, R.id.group_tag) + " " + text(summary, R.id.coupon_usage));

        summary.findViewById(R.id.group_promo).performClick();
        // Picking promotion 1 takes 10 off. The total goes from 206.00 to 196.00, the group total
        // from 161.00 to 151.00, and the gifts are hidden.
        pick(1);
        assertEquals("合计：¥196.00", total.getText().toString());
        summary = list.getAdapter().getView(2, null, list);
        assertEquals("10元 满减优惠 " + View.GONE + " 合计：¥151.00", text(summary, R.id.coupon_usage) + " " + summary.findViewById(R.id.group_gifts).getVisibility()
                + " " + text(summary, R.id.group_total));

        // Clicking the summary row opens the delivery options. Option 1 adds 12, taking the total
        // from 196.00 to 208.00.
        list.performItemClick(summary, 2, 2);
        pick(1);
        assertEquals("合计：¥208.00", total.getText().toString());

        View row = list.getAdapter().getView(0, null, list);
        assertEquals("2", text(row, R.id.cart_quantity));
        ((EditText) row.findViewById(R.id.cart_quantity)).setText("3");
        // Product 0 costs 12.50 each, so raising its quantity from 2 to 3 moves the total from
        // 208.00 to 220.50.
        assertEquals("合计：¥220.50", total.getText().toString());
        // Passing the old row as convertView recycles it for product 1. Its field now shows
        // product 1's quantity, and typing 1 takes off one unit of 68.00 (220.50 to 152.50)
        // without touching product 0.
        row = list.getAdapter().getView(1, row, list);
        assertEquals("2", text(row, R.id.cart_quantity));
        ((EditText) row.findViewById(R.id.cart_quantity)).setText("1");
        assertEquals("合计：¥152.50", total.getText().toString());
    }

    /**
     * The buy opens the order of the SKU and count with the shop's promotion off; a coupon and a new
     * count have the server work it out again; submit keeps the order and offers to pay it.
     */
    @Test
    public void buyWorksTheOrderOutAndSubmitsIt() throws Exception {
        ShopUserPagesTest.login(home);
        BaseActivity activity = open("立即购买");
        TextView total = (TextView) activity.findViewById(R.id.submit_total);
        // The order opens for the SKU and count from the item's buy, with a total of 20.00.
        Wait.until(() -> "¥20.00".equals(total.getText().toString()));
        View page = activity.contentLayout;
        assertEquals("桂花糕 六块装  ¥12.50 ×2盒 购买数量：2 小追 上海市 上海市 徐汇区 漕溪北路 1 号", ((TextView) ((ViewGroup) page.findViewById(R.id.submit_items)).getChildAt(0))
                .getText() + " " + text(page, R.id.submit_count) + " " + text(page, R.id.submit_address));
        TextView address = (TextView) activity.findViewById(R.id.submit_address);
        address.performClick();
        Wait.until(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        // Tapping the address starts a screen for a result; its ActionItem has type 2600.
        assertEquals(2600, ((ActionItem) shadowOf(activity).getNextStartedActivityForResult().intent.getSerializableExtra("ActionItem")).actionType);
        ReceiverInfo picked = new ReceiverInfo();
        picked.id = 2;
        // The result that the address screen would return is fed in directly, carrying receiver 2.
        // The address line then changes to that receiver.
        activity.onActivityResult(60234, 10002, new Intent().putExtra("ReceiverInfo", picked));
        Wait.until(() -> address.getText().toString().startsWith("阿青"));

        activity.findViewById(R.id.submit_coupon).performClick();
        pick(1);
        // Coupon 1 takes the total from 20.00 to 17.00.
        Wait.until(() -> "¥17.00".equals(total.getText().toString()));

        activity.findViewById(R.id.submit_count).performClick();
        ViewGroup box = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        ((MyRange) box.getChildAt(0)).getChildAt(2).performClick();
        box.getChildAt(1).performClick();
        assertEquals("购买数量：3", text(page, R.id.submit_count));
        Wait.until(() -> "¥29.50".equals(total.getText().toString()));

        JSONArray orders = server.data.getJSONArray("Orders");
        // The order count before submit marks where the new order lands, so its fields can be read
        // at that index.
        int before = orders.length();
        activity.findViewById(R.id.submit_button).performClick();
        try {
            assertEquals("去付款", shadowOf(MainTest.awaitDialog("订单已提交")).getItems()[0]);
            assertEquals("1 29.5 阿青", orders.getJSONObject(before).getInt("UID") + " " + orders.getJSONObject(before).getDouble("Amount") + " "
                    + orders.getJSONObject(before).getString("Address").substring(0, 2));
        } finally {
            // Orders added by submit are removed in finally, which leaves the server data as other
            // tests expect it.
            while (orders.length() > before) {
                orders.remove(before);
            }
        }
    }

    /** A count above the stock is refused, and the message closes. */
    @Test
    public void orderAboveTheStockIsRefused() throws Exception {
        ShopUserPagesTest.login(home);
        ActionItem buy = new ActionItem();
        buy.actionType = 230;
        // Type 230 buys item 3 from shop 1 with a count of 2. The reply refuses it as above the
        // stock.
        buy.actionParam = "&ItemID=3&ShopID=1&SkuID=0&BuyCount=2";
        unnamed.ActionHandler.handle(home, buy, null);
        // An empty title makes open build the screen that the action just run started.
        open("");
        MainTest.click(MainTest.awaitDialog("库存不足，最多可买1罐"), android.content.DialogInterface.BUTTON_POSITIVE);
        assertEquals(null, MainTest.dialogWith("库存不足"));
    }
}
