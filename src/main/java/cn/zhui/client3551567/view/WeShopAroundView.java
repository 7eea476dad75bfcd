/*
 * Lists nearby shops page by page, filtered by keyword and district. setup inflates the layout and
 * wires the search field, the list's item and scroll listeners and a district dialog. It then
 * shows the first page from the ShopListResult passed in, with no fetch of its own. Later pages
 * and searches run fetchTask on other threads. Helper classes read and write the page counters,
 * keyword, district and loading flag through the static accessors and bring results back with
 * postUpdate. The shop rows gather in one list that lives as long as the view.
 */
package cn.zhui.client3551567.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.zhui.client3551567.BaseActivity;
import cn.zhui.client3551567.R;
import unnamed.ActionItem;
import unnamed.AdapterData;
import unnamed.AroundFetchRunnable;
import unnamed.AroundScrollListener;
import unnamed.AroundUpdateRunnable;
import unnamed.CityItem;
import unnamed.CityItemAdapter;
import unnamed.CityItemClickListener;
import unnamed.DialogDismissListener;
import unnamed.SearchEditorActionListener;
import unnamed.SearchFieldClickListener;
import unnamed.SearchTextWatcher;
import unnamed.ShopItemAdapter;
import unnamed.ShopItemClickListener;
import unnamed.ShopListResult;

import java.util.ArrayList;

/**
 * The shops near the device, ten a page: the end of the list loads the next page, the search field
 * narrows them by name and the district label picks the district.
 */
public class WeShopAroundView extends LinearLayout {
    /**
     * Static, so every instance shares one dialog. Each setup replaces it, and the label's click
     * handler reads the field at click time, so the newest dialog is the one shown.
     */
    private static Dialog cityDialog;
    /**
     * Fetched in setup and public, so it is null until setup has run.
     */
    public InputMethodManager inputMethodManager;
    private final Handler uiHandler = new Handler(Looper.getMainLooper());
    /**
     * Final, so it is the same list for the view's whole life and anything holding it sees later
     * additions.
     */
    private final ArrayList shops = new ArrayList();
    /**
     * Set on the list as its scroll listener, with the AroundScrollListener kept in its
     * scrollListener field.
     */
    private final AdapterData scrollListener = new AdapterData();
    /**
     * One Runnable serves every fetch.
     */
    private final Runnable fetchTask = new AroundFetchRunnable(this);
    private BaseActivity activity;
    private ActionItem action;
    private ShopListResult aroundResult;
    private ArrayList cities;
    private CityItem selectedCity;
    private ShopItemAdapter shopAdapter;
    private EditText searchInput;
    private View searchIcon;
    private TextView cityLabel;
    private ListView shopList;
    private String keyword = "";
    /**
     * Pages count from 1, and pageCount starts at 1 until setPageCount changes it.
     */
    private int pageIndex = 1;
    private int pageCount = 1;
    /**
     * -1 marks that no list position has been recorded yet.
     */
    private int lastVisibleIndex = -1;
    private boolean loading;
    private boolean refreshMode;

    public WeShopAroundView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    /** Shows the first page, loaded for the first district. */
    public void setup(BaseActivity activity, ArrayList districts, ActionItem item, ShopListResult result) {
        this.activity = activity;
        cities = districts;
        action = item;
        aroundResult = result;
        inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        LayoutInflater.from(activity).inflate(R.layout.around_view, this);
        searchInput = findViewById(R.id.around_search);
        searchIcon = findViewById(R.id.around_search_icon);
        cityLabel = findViewById(R.id.around_city);
        shopList = findViewById(R.id.around_list);
        searchInput.addTextChangedListener(new SearchTextWatcher(this));
        searchInput.setOnEditorActionListener(new SearchEditorActionListener(this));
        searchInput.setOnClickListener(new SearchFieldClickListener(this));
        shopList.setOnItemClickListener(new ShopItemClickListener(this));
        scrollListener.scrollListener = new AroundScrollListener(this);
        shopList.setOnScrollListener(scrollListener);
        // With no districts, selectedCity stays null and the label keeps its text from the layout.
        if (districts.size() > 0) {
            selectedCity = (CityItem) districts.get(0);
            cityLabel.setText(selectedCity.name);
        }
        ListView cityList = new ListView(activity);
        cityList.setAdapter(new CityItemAdapter(this, activity, districts));
        cityList.setOnItemClickListener(new CityItemClickListener(this));
        // Replaces the shared dialog left by any earlier view.
        cityDialog = new Dialog(activity);
        cityDialog.setContentView(cityList);
        cityLabel.setOnClickListener(v -> cityDialog.show());
        // The first page comes from the caller's result, so setup itself makes no request.
        shops.addAll(result.shops);
        // Run directly rather than posted, since setup already runs on the UI thread where it
        // inflates views.
        new AroundUpdateRunnable(this).run();
    }

    public static ActionItem getAction(WeShopAroundView view) {
        return view.action;
    }

    public static BaseActivity getBaseActivity(WeShopAroundView view) {
        return view.activity;
    }

    public static ShopListResult getAroundResult(WeShopAroundView view) {
        return view.aroundResult;
    }

    public static void setAroundResult(WeShopAroundView view, ShopListResult result) {
        view.aroundResult = result;
    }

    public static ArrayList getCities(WeShopAroundView view) {
        return view.cities;
    }

    public static Dialog getCityDialog() {
        return cityDialog;
    }

    public static TextView getCityLabel(WeShopAroundView view) {
        return view.cityLabel;
    }

    public static CityItem getSelectedCity(WeShopAroundView view) {
        return view.selectedCity;
    }

    public static void setSelectedCity(WeShopAroundView view, CityItem city) {
        view.selectedCity = city;
    }

    public static Runnable getFetchTask(WeShopAroundView view) {
        return view.fetchTask;
    }

    public static String getKeyword(WeShopAroundView view) {
        return view.keyword;
    }

    public static void setKeyword(WeShopAroundView view, String keyword) {
        view.keyword = keyword;
    }

    public static int getPageIndex(WeShopAroundView view) {
        return view.pageIndex;
    }

    public static void setPageIndex(WeShopAroundView view, int index) {
        view.pageIndex = index;
    }

    /**
     * Raises the index with no bound against pageCount.
     */
    public static void nextPage(WeShopAroundView view) {
        view.pageIndex++;
    }

    public static int getPageCount(WeShopAroundView view) {
        return view.pageCount;
    }

    public static void setPageCount(WeShopAroundView view, int count) {
        view.pageCount = count;
    }

    public static int getLastVisibleIndex(WeShopAroundView view) {
        return view.lastVisibleIndex;
    }

    public static void setLastVisibleIndex(WeShopAroundView view, int index) {
        view.lastVisibleIndex = index;
    }

    public static boolean isLoading(WeShopAroundView view) {
        return view.loading;
    }

    public static void setLoading(WeShopAroundView view, boolean loading) {
        view.loading = loading;
    }

    public static void setRefreshMode(WeShopAroundView view, boolean refresh) {
        view.refreshMode = refresh;
    }

    public static AdapterData getScrollListener(WeShopAroundView view) {
        return view.scrollListener;
    }

    public static EditText getSearchInput(WeShopAroundView view) {
        return view.searchInput;
    }

    public static View getSearchIcon(WeShopAroundView view) {
        return view.searchIcon;
    }

    public static ShopItemAdapter getShopAdapter(WeShopAroundView view) {
        return view.shopAdapter;
    }

    public static void setShopAdapter(WeShopAroundView view, ShopItemAdapter adapter) {
        view.shopAdapter = adapter;
    }

    public static ListView getShopList(WeShopAroundView view) {
        return view.shopList;
    }

    public static ArrayList getShops(WeShopAroundView view) {
        return view.shops;
    }

    /** The fetched page goes to the list on the UI thread. */
    public static void postUpdate(WeShopAroundView view) {
        // Called from the fetch thread, so the list update is moved to the UI thread.
        view.uiHandler.post(new AroundUpdateRunnable(view));
    }

    /**
     * Shows an error title and the message, with one confirm button whose listener gets this view.
     */
    public static void showMessage(WeShopAroundView view, BaseActivity activity, String message) {
        new AlertDialog.Builder(activity).setTitle(R.string.errortip).setMessage(message)
                .setPositiveButton(R.string.confirm, new DialogDismissListener(view)).show();
    }
}
