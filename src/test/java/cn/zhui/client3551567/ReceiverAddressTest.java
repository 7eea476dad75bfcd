/*
 * Exercises the receiver-address screens under Robolectric against the test server's Receivers
 * array, which setUp copies and tearDown restores. setUp logs in, opens the address entry and
 * builds the list screen, then waits for its two seeded rows. Screens are chained by hand. next()
 * builds the BaseActivity that a screen started for a result, and back() passes the result one
 * screen set to the screen below it. A test thus walks list, detail, form and the three picker
 * levels, and back again, in the order a user would.
 */
package cn.zhui.client3551567;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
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
import org.robolectric.shadows.ShadowToast;

import cn.zhui.client3551567.view.WeShopReceiverAddressDetailView;
import replacement.Server;
import unnamed.ActionItem;
import unnamed.CityItem;
import unnamed.ReceiverInfo;

/** The user's receiver addresses: the list, the detail, the form and the region picker. */
@RunWith(RobolectricTestRunner.class)
public class ReceiverAddressTest {
    private Server server;
    private JSONArray seed;
    private BaseActivity list;
    private ListView rows;

    @Before
    public void setUp() throws Exception {
        server = Wait.server();
        // A string round trip detaches the seed, so later edits to the server's array leave it as
        // it was.
        seed = new JSONArray(server.data.getJSONArray("Receivers").toString());
        RuntimeEnvironment.getApplication().getSharedPreferences("login", 0).edit().putString("loginstr", "token").commit();
        main home = MainTest.start();
        Wait.settle();
        ShopUserPagesTest.login(home);
        MainTest.openEntry(home, "收货地址");
        Wait.until(() -> shadowOf(home).peekNextStartedActivity() != null);
        shadowOf(home).getNextStartedActivityForResult();
        // The list screen is built from the entry's plain started intent; its rows are read
        // through receiver_list.
        list = Robolectric.buildActivity(BaseActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        rows = (ListView) list.findViewById(R.id.receiver_list);
        // Both seeded addresses must be laid out as children, because the tests read rows by
        // getChildAt rather than through the adapter.
        Wait.until(() -> rows.getChildCount() == 2);
    }

    @After
    public void tearDown() throws Exception {
        server.data.put("Receivers", seed);
        Wait.settle();
    }

    /** The screen that the activity started for a result. */
    private static BaseActivity next(BaseActivity activity) throws InterruptedException {
        Wait.until(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        // Peeking waits without consuming the launch; the get then takes it, so each call builds
        // the next screen that activity started.
        return Robolectric.buildActivity(BaseActivity.class, shadowOf(activity).getNextStartedActivityForResult().intent).setup().get();
    }

    /** Hands the result that one screen set to the screen that started it. */
    private static void back(BaseActivity from, BaseActivity to) {
        // Every hand-off uses request code 60234 with whatever code and intent the finished screen
        // set.
        to.onActivityResult(60234, shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }

    private static String text(View parent, int id) {
        // Unlike the order tests' text(), this ignores visibility.
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static void type(BaseActivity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** The picker level's region rows. */
    private static ListView regions(BaseActivity picker) throws InterruptedException {
        // The picker level's list is the first child of its page view; rows are read only once
        // laid out.
        ListView view = (ListView) ((ViewGroup) picker.contentLayout.getChildAt(0)).getChildAt(0);
        Wait.until(() -> view.getChildCount() > 0);
        return view;
    }

    /** Rows show name, address and the default tag; select returns the address, edit opens its detail. */
    @Test
    public void listSelectsAndEdits() throws Exception {
        assertEquals("小追", text(rows.getChildAt(0), R.id.receiver_row_name));
        assertEquals("上海市 上海市 徐汇区 漕溪北路 1 号", text(rows.getChildAt(0), R.id.receiver_row_address));
        // The first seeded row is the default and shows the tag, and the second hides it.
        assertEquals(View.VISIBLE, rows.getChildAt(0).findViewById(R.id.receiver_default_tag).getVisibility());
        assertEquals(View.GONE, rows.getChildAt(1).findViewById(R.id.receiver_default_tag).getVisibility());
        rows.getChildAt(1).findViewById(R.id.receiver_row_edit).performClick();
        // Edit starts the detail screen for a result, with actionType 200004.
        assertEquals(200004, ((ActionItem) shadowOf(list).getNextStartedActivityForResult().intent.getSerializableExtra("ActionItem")).actionType);
        rows.getChildAt(1).findViewById(R.id.receiver_row_select).performClick();
        // Select sets code 10002 with the chosen ReceiverInfo and closes the list.
        assertEquals(10002, shadowOf(list).getResultCode());
        assertEquals("阿青", ((ReceiverInfo) shadowOf(list).getResultIntent().getSerializableExtra("ReceiverInfo")).receiverName);
        assertTrue(list.isFinishing());
    }

    /** The region comes from three levels of the picker; each missing field has its toast; the new default is the only one. */
    @Test
    public void addPicksTheRegionAndSaves() throws Exception {
        list.findViewById(R.id.receiver_add).performClick();
        BaseActivity form = next(list);
        // Saving an empty form is refused first for the region, before any other field.
        form.findViewById(R.id.address_save).performClick();
        assertEquals("请选择省、市、区", ShadowToast.getTextOfLatestToast());

        form.findViewById(R.id.address_region).performClick();
        BaseActivity provinces = next(form);
        ListView level0 = regions(provinces);
        ((CityItem) level0.getAdapter().getItem(0)).id = 999;
        level0.getChildAt(0).performClick();
        MainTest.click(MainTest.awaitDialog("没有这个地区"), AlertDialog.BUTTON_NEUTRAL);
        level0.getChildAt(2).performClick();
        BaseActivity cities = next(provinces);
        ListView level1 = regions(cities);
        level1.getChildAt(2).performClick();
        // The third city has no lower level, so it shows a dialog instead of opening districts.
        MainTest.click(MainTest.awaitDialog("该地区没有下一级"), AlertDialog.BUTTON_NEUTRAL);
        level1.getChildAt(1).performClick();
        BaseActivity districts = next(cities);
        ListView level2 = regions(districts);
        level2.getChildAt(0).performClick();
        // Handing the first district's result down already finishes the city level. A second pick
        // is then passed down through every level, and the form ends with the last pick's
        // province, city and district.
        back(districts, cities);
        assertTrue(cities.isFinishing());
        level2.getChildAt(2).performClick();
        back(districts, cities);
        back(cities, provinces);
        back(provinces, form);
        assertEquals("广东省 广州市 天河区", text(form.contentLayout, R.id.address_province) + " " + text(form.contentLayout, R.id.address_city) + " " + text(form.contentLayout, R.id.address_district));

        type(form, R.id.address_street, "天河路 3 号");
        type(form, R.id.address_name, "小广");
        type(form, R.id.address_mobile, "13800000003");
        form.findViewById(R.id.address_save).performClick();
        // With region, street, name and mobile filled, the postcode is the next field checked.
        assertEquals("请输入邮政编码", ShadowToast.getTextOfLatestToast());
        type(form, R.id.address_postcode, "510620");
        // This new address is marked default before saving.
        form.findViewById(R.id.address_default).performClick();
        form.findViewById(R.id.address_save).performClick();
        Wait.until(form::isFinishing);
        assertEquals(10003, shadowOf(form).getResultCode());
        // Saving a new address closes the form with 10003 and the id the server assigned, 3.
        assertEquals(3, ((ReceiverInfo) shadowOf(form).getResultIntent().getSerializableExtra("ReceiverInfo")).id);
        back(form, list);
        // The returned result reloads the list. The new row comes third, and the old default loses
        // its tag, so only one default remains.
        Wait.until(() -> rows.getChildCount() == 3);
        assertEquals("广东省 广州市 天河区 天河路 3 号", text(rows.getChildAt(2), R.id.receiver_row_address));
        assertEquals(View.GONE, rows.getChildAt(0).findViewById(R.id.receiver_default_tag).getVisibility());
    }

    /** Edit modifies the address (10001, shown and passed on); delete removes it (10003); a refused delete shows why. */
    @Test
    public void detailModifiesAndDeletes() throws Exception {
        rows.getChildAt(1).findViewById(R.id.receiver_row_edit).performClick();
        // The detail's intent is peeked and kept, to rebuild the same detail after its address has
        // been deleted.
        Intent opened = shadowOf(list).peekNextStartedActivityForResult().intent;
        BaseActivity detail = next(list);
        // The detail shows the name and mobile separated by two spaces.
        assertEquals("阿青  13800000002", text(detail.contentLayout, R.id.receiver_row_name));
        detail.findViewById(R.id.receiver_edit).performClick();
        BaseActivity form = next(detail);
        // The form opens filled from the address, starting with its province.
        assertEquals("浙江省", text(form.contentLayout, R.id.address_province));
        type(form, R.id.address_name, "阿青青");
        form.findViewById(R.id.address_save).performClick();
        Wait.until(form::isFinishing);
        back(form, detail);
        assertEquals("阿青青  13800000002", text(detail.contentLayout, R.id.receiver_row_name));
        // The detail shows the changed name and sets 10001 for the list below it.
        assertEquals(10001, shadowOf(detail).getResultCode());
        // Changing only the name leaves the server's full address as it was.
        assertEquals("浙江省 杭州市 西湖区 文三路 2 号", server.data.getJSONArray("Receivers").getJSONObject(1).getString("FullAddress"));

        detail.findViewById(R.id.receiver_delete).performClick();
        Wait.until(detail::isFinishing);
        assertEquals(10003, shadowOf(detail).getResultCode());
        // Delete closes with 10003, and the server keeps one address.
        assertEquals(1, server.data.getJSONArray("Receivers").length());

        BaseActivity again = Robolectric.buildActivity(BaseActivity.class, opened).setup().get();
        again.findViewById(R.id.receiver_delete).performClick();
        // Deleting the address again is refused with the server's message, and the screen stays
        // open.
        Wait.until(() -> "没有这个地址".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(again.isFinishing());
        // The rebuilt detail's address is not marked default.
        assertFalse(WeShopReceiverAddressDetailView.getReceiverInfo((WeShopReceiverAddressDetailView) again.contentLayout.getChildAt(0)).isDefault);
    }
}
