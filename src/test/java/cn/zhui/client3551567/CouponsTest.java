/*
 * Tests the user's coupon screen, MyCouponActivity, against the test server. Each test logs in,
 * opens a home-menu entry that must start MyCouponActivity, and builds that activity from the
 * started intent. The server's "Coupons" and "CouponCodes" arrays are deep-copied in setUp and put
 * back in tearDown, so coupons that one test adds, claims or clears never reach the next test.
 * Rows are read through the list's adapter, whose position 0 is a header, so the helpers shift
 * every index by one.
 */
package cn.zhui.client3551567;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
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

import cn.zhui.client3551567.component.RefreshListView;
import replacement.Server;
import unnamed.ActionItem;

/** The user's coupons: the paged and the whole list, a coupon's target, claiming by code, offers. */
@RunWith(RobolectricTestRunner.class)
public class CouponsTest {
    /**
     * The server arrays that these tests change and restore.
     */
    private static final String[] KEYS = { "Coupons", "CouponCodes" };
    private main home;
    private Server server;
    private JSONObject seed;

    @Before
    public void setUp() throws Exception {
        server = Wait.server();
        // Copying the named keys and then turning them into text and parsing it again gives arrays
        // the server does not share, so later changes to server.data leave seed as it was.
        seed = new JSONObject(new JSONObject(server.data, KEYS).toString());
        RuntimeEnvironment.getApplication().getSharedPreferences("login", 0).edit().putString("loginstr", "token").commit();
        home = MainTest.start();
        Wait.settle();
        ShopUserPagesTest.login(home);
    }

    @After
    public void tearDown() throws Exception {
        Wait.settle();
        MyApplication.token = "";
        for (String key : KEYS) {
            // Puts the copied arrays back in place of the ones the test changed.
            server.data.put(key, seed.get(key));
        }
    }

    private MyCouponActivity open(String title) throws Exception {
        MainTest.openEntry(home, title);
        Intent intent = shadowOf(home).getNextStartedActivity();
        // Fails early if the entry opens some other screen.
        assertEquals(MyCouponActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(MyCouponActivity.class, intent).setup().get();
    }

    private static ListView list(MyCouponActivity a) {
        return (ListView) a.findViewById(R.id.coupon_list);
    }

    /** The coupons' rows, below the header. */
    private static int rows(MyCouponActivity a) {
        // 0 before the first answer has set an adapter; otherwise the count less the header, so 21
        // adapter items give 20 rows.
        return list(a).getAdapter() == null ? 0 : list(a).getAdapter().getCount() - 1;
    }

    private static View row(MyCouponActivity a, int index, View recycled) {
        // getView is called directly at index + 1, with recycled as the view to reuse, so any row
        // can be checked without scrolling.
        return list(a).getAdapter().getView(index + 1, recycled, list(a));
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Rows by type; the end loads page 2 after page 1; a pull loads page 1 in place of both. */
    @Test
    public void pagedListLoadsOnAndRefreshes() throws Exception {
        for (int i = 0; i < 20; i++) {
            // These 20 coupons, added to the 5 seeded ones, make 25 in all: a full first page of
            // 20 and 5 more on page 2.
            server.data.getJSONArray("Coupons").put(new JSONObject().put("UID", 1).put("Type", 2).put("Title", "券" + i));
        }
        MyCouponActivity a = open("我的优惠券");
        Wait.until(() -> rows(a) == 20);
        View first = row(a, 0, null);
        assertEquals("满100减20", text(first, R.id.item_title));
        assertEquals("点心铺", text(first, R.id.coupon_shop));
        assertEquals("适用范围：全场通用", text(first, R.id.item_label));
        assertEquals("有效期：2026.01.01-2026.12.31", text(first, R.id.coupon_dates));
        assertEquals("有效期：长期有效", text(row(a, 1, null), R.id.coupon_dates));
        // Row 3 is an offer from a shop, showing used and total counts and a waiting status.
        View offer = row(a, 3, null);
        assertEquals("已用 0 张，共 1 张", text(offer, R.id.item_label));
        assertEquals("商家赠送，等待您接受", text(offer, R.id.coupon_status));
        // A recycled row keeps nothing of the coupon it showed before.
        assertSame(offer, row(a, 4, offer));
        assertEquals("", text(offer, R.id.coupon_status));
        assertEquals(View.GONE, offer.findViewById(R.id.coupon_shop).getVisibility());
        // Binding row 3 again shows the shop line again, so each bind sets visibility both ways.
        row(a, 3, offer);
        assertEquals(View.VISIBLE, offer.findViewById(R.id.coupon_shop).getVisibility());

        ListView list = list(a);
        // 15 as first visible plus 6 visible is 21, the 20 rows plus the header, so the end is
        // reached and page 2 loads.
        shadowOf(list).getOnScrollListener().onScroll(list, 15, 6, 21);
        Wait.until(() -> rows(a) == 25);
        assertTrue(((RefreshListView) list).lastPage);
        // A down at the top and an up a full list-height lower make a pull, which reloads page 1
        // and drops page 2, leaving 20 rows.
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 0, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, list.getHeight(), 0));
        Wait.until(() -> rows(a) == 20);
    }

    /** ft=-2 shows all the coupons at once, or the empty view when there are none. */
    @Test
    public void wholeListOrEmpty() throws Exception {
        MyCouponActivity a = open("全部优惠券");
        Wait.until(() -> rows(a) == 5);
        server.data.put("Coupons", new JSONArray());
        // Emptying the array and refreshing shows the empty text and hides the list.
        MyCouponActivity.refresh(a);
        Wait.until(() -> a.findViewById(R.id.list_empty_text).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list(a).getVisibility());
    }

    /** A tap on a coupon runs its action; one without an action opens nothing. */
    @Test
    public void couponOpensItsTarget() throws Exception {
        MyCouponActivity a = open("我的优惠券");
        Wait.until(() -> rows(a) == 5);
        // Positions count the header as 0: position 2 is the second coupon, which has no action,
        // so nothing starts; position 1 is the first, whose action opens shop 1.
        list(a).performItemClick(null, 2, 0);
        assertNull(shadowOf(a).getNextStartedActivity());
        list(a).performItemClick(null, 1, 0);
        Intent shop = shadowOf(a).getNextStartedActivity();
        assertEquals("&shopId=1", ((ActionItem) shop.getSerializableExtra("ActionItem")).actionParam);
    }

    private static void claim(MyCouponActivity a, String code) throws InterruptedException {
        a.findViewById(R.id.coupon_draw).performClick();
        AlertDialog dialog = MainTest.dialog();
        ((EditText) shadowOf(dialog).getView()).setText(code);
        MainTest.click(dialog, AlertDialog.BUTTON_POSITIVE);
    }

    /** A wrong code (sent whole) is refused; the right one claims once, and its OK loads the list again; no answer, an error. */
    @Test
    public void codeClaimsACouponOnce() throws Exception {
        MyCouponActivity a = open("我的优惠券");
        Wait.until(() -> rows(a) == 5);
        // A raw & would split a request parameter; the toast echoing all of ZHUI&Key=1 shows that
        // it arrived as a single code.
        claim(a, "ZHUI&Key=1");
        Wait.until(() -> "优惠券码无效：ZHUI&Key=1".equals(ShadowToast.getTextOfLatestToast()));
        claim(a, "ZHUI2026");
        // Only this OK loads the list again, which brings in the sixth row.
        MainTest.click(MainTest.awaitDialog("领取成功：周年庆9折券"), AlertDialog.BUTTON_POSITIVE);
        Wait.until(() -> rows(a) == 6);
        claim(a, "ZHUI2026");
        Wait.until(() -> "您已领取过这张优惠券".equals(ShadowToast.getTextOfLatestToast()));
        // With the server down, the claim fails with a toast, and the draw dialog closes all the
        // same.
        Server.stop();
        claim(a, "ZHUI2026");
        Wait.until(() -> "数据加载失败，请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(MyCouponActivity.getDrawDialog(a).isShowing());
    }

    /** An accepted offer becomes a held coupon; a rejected one goes. */
    @Test
    public void offersAreAcceptedOrRejected() throws Exception {
        MyCouponActivity a = open("我的优惠券");
        Wait.until(() -> rows(a) == 5);
        // An accepted offer becomes a held coupon whose row has no accept button.
        row(a, 3, null).findViewById(R.id.coupon_accept).performClick();
        Wait.until(() -> row(a, 3, null).findViewById(R.id.coupon_accept) == null);
        // Rejecting row 4 takes it out of the list, leaving 4 rows.
        row(a, 4, null).findViewById(R.id.coupon_reject).performClick();
        Wait.until(() -> rows(a) == 4);
    }
}
