/*
 * Robolectric tests drive the location features from the home menu: the nearby-shops list with
 * paging, search and district choice, a shop's detail page, the Baidu map's markers, locate and
 * lifecycle, and the Google map's locate. setUp restores the server and login before starting the
 * home screen, since several tests stop the server. next() waits for a started intent and builds a
 * BaseActivity from it; fix() feeds a GPS location through the shadow LocationManager.
 */
package cn.zhui.client3551567;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.OverlayItem;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.google.android.gms.maps.GoogleMap;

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
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import cn.zhui.client3551567.view.CListGMapView;
import cn.zhui.client3551567.view.CListMapView;
import cn.zhui.client3551567.view.WeShopAroundDetailView;
import cn.zhui.client3551567.view.WeShopAroundView;
import replacement.Server;
import unnamed.MapItemOverlay;
import unnamed.ShopInfo;
import unnamed.ShopListResult;

@RunWith(RobolectricTestRunner.class)
public class NearbyMapsTest {
    private main home;

    @After
    public void tearDown() throws Exception {
        Wait.settle();
    }

    @Before
    public void setUp() throws Exception {
        // Wait.server() comes before MainTest.start(); the tests here call Server.stop() and
        // return to Wait.server() afterwards.
        Wait.server();
        RuntimeEnvironment.getApplication().getSharedPreferences("login", 0).edit().putString("loginstr", "token").commit();
        home = MainTest.start();
        Wait.settle();
    }

    private static BaseActivity next(android.app.Activity from) throws Exception {
        // peekNextStartedActivity() leaves the intent queued, and getNextStartedActivity() then
        // takes it, so each intent is built only once.
        Wait.until(() -> shadowOf(from).peekNextStartedActivity() != null);
        return Robolectric.buildActivity(BaseActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * The district dialog's content holds a ListView as its first child; the row index is passed
     * as both position and id.
     */
    private static void pickDistrict(int index) {
        ((ListView) ((ViewGroup) WeShopAroundView.getCityDialog().findViewById(android.R.id.content)).getChildAt(0)).performItemClick(null, index, index);
    }

    private void fix(double latitude, double longitude) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        // The current time is stamped on the location so it reads as a new reading.
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) home.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
    }

    /**
     * Offline, its message; rows with hours and discount tag, a recycled row without the last shop's
     * fields; the next page at the end, again after a failed fetch, added on the UI thread; search,
     * clearing it and districts; a refused district.
     */
    @Test
    public void nearbyShopsPageSearchAndDistrict() throws Exception {
        ConnectivityManager network = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = network.getActiveNetworkInfo();
        // A null active network makes opening the shops show the connection error dialog and then
        // the data error dialog; the network info is put back afterwards.
        shadowOf(network).setActiveNetworkInfo(null);
        MainTest.openEntry(home, "附近商家");
        MainTest.click(MainTest.awaitDialog(home.getString(R.string.message_connect_error)), AlertDialog.BUTTON_POSITIVE);
        MainTest.click(MainTest.awaitDialog(home.getString(R.string.data_error)), AlertDialog.BUTTON_POSITIVE);
        shadowOf(network).setActiveNetworkInfo(online);
        MainTest.openEntry(home, "附近商家");
        BaseActivity activity = next(home);
        WeShopAroundView view = (WeShopAroundView) activity.contentLayout.getChildAt(0);
        ListView list = WeShopAroundView.getShopList(view);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("营业时间: 10:00-22:00", text(row, R.id.aroundhours));
        // "折" is the discount tag shown in the score field.
        assertEquals("折", text(row, R.id.aroundscore));
        ImageView image = (ImageView) row.findViewById(R.id.aroundthumb);
        // The thumbnail starts as the activity's placeholder bitmap and is waited on until the
        // loaded image replaces it.
        Wait.until(() -> ((BitmapDrawable) image.getDrawable()).getBitmap() != activity.placeholder);
        ShopInfo bare = (ShopInfo) WeShopAroundView.getShops(view).get(1);
        bare.name = bare.address = bare.imageUrl = "";
        // Passing the row as convertView rebinds it as a recycled row: with shop 1's name, address
        // and image blank, nothing of shop 0 may remain and the image returns to the placeholder.
        list.getAdapter().getView(1, row, list);
        assertEquals("", text(row, R.id.aroundname) + text(row, R.id.aroundaddress));
        assertSame(activity.placeholder, ((BitmapDrawable) image.getDrawable()).getBitmap());

        Server.stop();
        try {
            // 7 + 3 reaches the total of 10, asking for the next page; with the server stopped it
            // ends in the data error dialog.
            shadowOf(list).getOnScrollListener().onScroll(list, 7, 3, 10);
            MainTest.click(MainTest.awaitDialog(activity.getString(R.string.data_error)), AlertDialog.BUTTON_POSITIVE);
        } finally {
            // In finally, so the server is back even when the dialog wait throws.
            Wait.server();
        }
        ShopListResult first = WeShopAroundView.getAroundResult(view);
        shadowOf(list).getOnScrollListener().onScroll(list, 7, 3, 10);
        // Polls up to 400 × 25 ms, 10 seconds, for the result object to change after the second
        // end-of-list scroll, then gives 200 ms more.
        for (int i = 0; i < 400 && WeShopAroundView.getAroundResult(view) == first; i++) {
            Thread.sleep(25);
        }
        Thread.sleep(200);
        // ListView keeps its own item count, updated through data-set notifications, so equal
        // counts show the new page was announced to the list.
        assertEquals(list.getCount(), list.getAdapter().getCount());
        // 10 shops plus 1 from the next page gives 11.
        Wait.until(() -> list.getAdapter().getCount() == 11);

        EditText search = WeShopAroundView.getSearchInput(view);
        search.performClick();
        // Tapping the search field hides the search icon.
        assertEquals(View.GONE, WeShopAroundView.getSearchIcon(view).getVisibility());
        search.setText("面");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Wait.until(() -> list.getAdapter().getCount() == 2);
        search.setText("");
        // Clearing the search shows the first page of 10 again, not the 11 paged rows.
        Wait.until(() -> list.getAdapter().getCount() == 10);

        // The title shows the starting district.
        assertEquals("徐汇区", activity.getTitle().toString());
        JSONArray regions = Wait.server().data.getJSONArray("Regions");
        int pudong = regions.length() - 1;
        // Scans back from the last region for ID 310115; the loop assumes that ID exists.
        while (regions.getJSONObject(pudong).getInt("ID") != 310115) {
            pudong--;
        }
        // With the district removed from the server's regions, picking it is refused with a dialog
        // naming its ID.
        JSONObject district = (JSONObject) regions.remove(pudong);
        pickDistrict(1);
        Wait.until(() -> MainTest.dialogWith("没有找到：ID=310115") != null);
        // Put back at the end of the array; the second pick then loads the district's one shop.
        regions.put(district);
        pickDistrict(1);
        Wait.until(() -> list.getAdapter().getCount() == 1);
        assertEquals("浦东新区", text(view, R.id.around_city));
    }

    /** A row opens its shop: a phone that dials, the web page with its links, downloads and errors; refresh shows it again. */
    @Test
    public void shopDetailDialsAndShowsItsPage() throws Exception {
        MainTest.openEntry(home, "附近商家");
        BaseActivity around = next(home);
        WeShopAroundView.getShopList((WeShopAroundView) around.contentLayout.getChildAt(0)).performItemClick(null, 0, 0);
        BaseActivity detail = next(around);
        WeShopAroundDetailView view = (WeShopAroundDetailView) detail.contentLayout.getChildAt(0);
        Wait.until(() -> detail.getTitle().toString().equals("老街面馆"));
        view.findViewById(R.id.around_detail_phone).performClick();
        // The phone field starts a dial intent for the shop's number.
        assertEquals("tel:021-64000001", shadowOf(detail).getNextStartedActivity().getDataString());

        WebView web = WeShopAroundDetailView.getWebView(view);
        assertEquals("http://127.0.0.1:18080/web/shop1.html", shadowOf(web).getLastLoadedUrl());
        // An actiongroup: link is taken over by the page's client, returning true, and starts an
        // activity instead.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "actiongroup:7"));
        Wait.until(() -> shadowOf(detail).getNextStartedActivity() != null);
        shadowOf(web).getDownloadListener().onDownloadStart("http://127.0.0.1:18080/menu.pdf", "", "", "", 1);
        // A download asks first; the positive button opens the file's URL.
        MainTest.click(MainTest.dialog(), AlertDialog.BUTTON_POSITIVE);
        assertEquals("http://127.0.0.1:18080/menu.pdf", shadowOf(detail).getNextStartedActivity().getDataString());
        // Error -2 with its description is shown in a toast.
        shadowOf(web).getWebViewClient().onReceivedError(web, -2, "net::ERR_FAILED", "");
        Wait.until(() -> "网页加载失败: net::ERR_FAILED".equals(ShadowToast.getTextOfLatestToast()));

        ((TextView) view.findViewById(R.id.around_detail_name)).setText("");
        // A menu item of any id reloads the detail, which refills the blanked name.
        detail.onOptionsItemSelected(new RoboMenuItem());
        Wait.until(() -> text(view, R.id.around_detail_name).equals("老街面馆"));
    }

    /** Under the refused map key, markers for the shops with coordinates; a tap names one, a second runs its action. */
    @Test
    public void mapMarkersNameShopsAndRunTheirActions() throws Exception {
        // mapAuthorized is false, the refused map key case.
        assertFalse(MyApplication.instance.mapAuthorized);
        MainTest.openEntry(home, "商家地图");
        BaseActivity activity = next(home);
        CListMapView view = (CListMapView) activity.contentLayout.getChildAt(0);
        Wait.until(() -> CListMapView.getItemOverlay(view) != null);
        MapView map = CListMapView.getMapView();
        GeoPoint first = ((OverlayItem) CListMapView.getOverlayItems(view).get(0)).getPoint();
        // Only the two shops with coordinates get markers; the map centers on the first at zoom
        // level 14.
        assertEquals(2, CListMapView.getOverlayItems(view).size());
        assertEquals(first, map.getMapCenter());
        assertEquals(14, map.getZoomLevel());

        MapItemOverlay overlay = CListMapView.getItemOverlay(view);
        // The first tap on a marker shows its popup with the shop's name; a second tap on the same
        // marker runs its action, here a MapCardActivity.
        overlay.onTap(first, map);
        assertEquals("老街面馆", text(CListMapView.getPopupView(), R.id.item_title));
        overlay.onTap(first, map);
        MapCardActivity card = Robolectric.buildActivity(MapCardActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        assertEquals("老街面馆", card.getTitle().toString());
        Wait.until(() -> MapCardActivity.getMapImageView(card).getDrawable() != null);
        MapCardActivity.getPhoneLayout(card).performClick();
        assertEquals("tel:021-64000001", shadowOf(card).getNextStartedActivity().getDataString());

        GeoPoint second = ((OverlayItem) CListMapView.getOverlayItems(view).get(1)).getPoint();
        overlay.onTap(second, map);
        overlay.onTap(second, map);
        // The second marker's action starts a BaseActivity instead, titled with that shop's name.
        assertEquals("川味小厨", next(activity).getTitle().toString());
    }

    /** Locate follows the device's fix until turned off; the host's pause, resume, saved state and destroy reach the map. */
    @Test
    public void mapLocateFollowsTheDeviceAndTheHost() throws Exception {
        MainTest.openEntry(home, "商家地图");
        Wait.until(() -> shadowOf(home).peekNextStartedActivity() != null);
        // The controller is kept so the test can drive pause, resume, saved state and destroy.
        ActivityController<BaseActivity> host = Robolectric.buildActivity(BaseActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        CListMapView view = (CListMapView) host.get().contentLayout.getChildAt(0);
        Wait.until(() -> CListMapView.getItemOverlay(view) != null);
        MapView map = CListMapView.getMapView();
        View locate = CListMapView.getLocateButton(view);
        locate.performClick();
        Wait.until(() -> CListMapView.isLocating(view));
        assertTrue(CListMapView.getLocationOverlay(view).isCompassEnable());
        // While locating, the button's background is map_locate_hi.
        assertEquals(R.drawable.map_locate_hi, shadowOf(locate.getBackground()).getCreatedFromResId());
        // GeoPoint takes microdegrees: 26.5 × 1e6 = 26500000 and 119.25 × 1e6 = 119250000,
        // matching the location fed below.
        GeoPoint located = new GeoPoint(26500000, 119250000);
        fix(26.5, 119.25);
        Wait.until(() -> located.equals(map.getMapCenter()));
        locate.performClick();
        // A second tap stops the location client.
        Wait.until(() -> !CListMapView.getLocationClient(view).isStarted());

        host.pause();
        assertFalse(map.isResumed());
        host.resume();
        assertTrue(map.isResumed());
        Bundle state = new Bundle();
        host.saveInstanceState(state);
        // Moving the center after saving proves the restore below puts the saved center back.
        CListMapView.getMapController(view).setCenter(new GeoPoint(0, 0));
        host.get().onRestoreInstanceState(state);
        assertEquals(located, map.getMapCenter());
        host.pause().stop().destroy();
        assertTrue(map.isDestroyed());
    }

    /** Google's locate opens the settings while location is off, else moves to the last fix at zoom 14; again turns it off. */
    @Test
    public void googleLocateOpensSettingsOrMovesToTheFix() throws Exception {
        MainTest.openEntry(home, "谷歌地图");
        BaseActivity activity = next(home);
        CListGMapView view = (CListGMapView) activity.contentLayout.getChildAt(0);
        GoogleMap map = CListGMapView.getGoogleMap(view);
        View locate = CListGMapView.getLocateButton(view);
        LocationManager locations = (LocationManager) home.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setLocationEnabled(false);
        locate.performClick();
        // With location off, the tap still turns on my-location and the compass and opens the
        // location settings.
        Wait.until(() -> map.isMyLocationEnabled() && map.getUiSettings().isCompassEnabled());
        assertEquals("android.settings.LOCATION_SOURCE_SETTINGS", shadowOf(activity).getNextStartedActivity().getAction());
        locate.performClick();
        Wait.until(() -> !map.isMyLocationEnabled() && !map.getUiSettings().isCompassEnabled());

        shadowOf(locations).setLocationEnabled(true);
        fix(26.5, 119.25);
        locate.performClick();
        // With location on and a reading present, the tap moves the camera to it at zoom 14 and
        // starts no activity.
        Wait.until(() -> map.getCameraPosition().zoom == 14f);
        assertEquals(119.25, map.getCameraPosition().target.longitude, 0);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
