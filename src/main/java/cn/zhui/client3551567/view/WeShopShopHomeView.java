/*
 * Inflates the shop home and wires its parts. The search box widens and focuses on its first tap.
 * A button toggles the category panel. The page holds focus while the box has none. Scrolling to
 * the end loads the next page. The activity's touch and refresh hooks point to this view. It adds
 * the "all" panel entry, fetches the shop's info on a thread and runs the first search. search
 * records the query, clears the items on page 0, shows the loading dialog and starts a
 * ShopSearchTask. That task and the other helpers update items, rows, adapter and page counts
 * through the static accessors. toDisplayItems pairs the items into rows of two.
 */
package cn.zhui.client3551567.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.Timer;

import cn.zhui.client3551567.BaseActivity;
import cn.zhui.client3551567.R;
import cn.zhui.client3551567.component.PopupPanel;
import cn.zhui.client3551567.component.RefreshListView;
import unnamed.ActionItem;
import unnamed.ApiClient;
import unnamed.ShopHomeDialogDismissListener;
import unnamed.LoadingDialog;
import unnamed.NameValueMap;
import unnamed.PersonalCenterItem;
import unnamed.SearchSubmitListener;
import unnamed.ShopHomeAdapter;
import unnamed.ShopHomeEntry;
import unnamed.ShopHomeLayoutUpdater;
import unnamed.ShopHomeRefreshTask;
import unnamed.ShopHomeTouchHandler;
import unnamed.ShopSearchTask;
import unnamed.ShowKeyboardTask;
import unnamed.TouchOutsideListener;
import unnamed.TouchResetListener;

/**
 * A shop's home: its items two to a row, 20 a page from page 0, the next page at the end of the
 * grid; a search box that expands on a tap, and a panel of the shop's categories and tags.
 */
public class WeShopShopHomeView extends FrameLayout {
    private final BaseActivity activity;
    private final ActionItem actionItem;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Dialog loadingDialog;
    private final EditText searchInput;
    private final RefreshListView listView;
    private final PopupPanel popupPanel;
    /**
     * All items loaded for the current search, across pages; cleared only when a search starts at
     * page 0.
     */
    private final ArrayList allItems = new ArrayList();
    /**
     * Rows of two built by toDisplayItems and stored through setDisplayItems.
     */
    private ArrayList displayItems;
    private ShopHomeAdapter shopAdapter;
    /**
     * Set to true by the scroll listener before it loads a next page; helpers read it through
     * isFullRefresh.
     */
    private boolean fullRefresh;
    private boolean searchMode;
    /**
     * The tap handler widens the box only while this is false; setInputActive resets it.
     */
    private boolean inputActive;
    /**
     * Separate from query; it changes only through setKeywords.
     */
    private String keywords = "";
    /** The search on show: its category, tag and keywords, which the next page and refresh keep. */
    private long categoryId;
    private String tag = "";
    private String query = "";
    /**
     * The page the next search asks for; 0 also clears allItems.
     */
    private int pageIndex;
    /**
     * Set through setLoadedPage; the scroll listener asks for loadedPage + 1.
     */
    private int loadedPage;
    private int totalPages;

    public WeShopShopHomeView(BaseActivity activity, ActionItem item) {
        super(activity);
        this.activity = activity;
        actionItem = item;
        LayoutInflater.from(activity).inflate(R.layout.shop_home, this);
        searchInput = findViewById(R.id.shop_home_search);
        listView = findViewById(R.id.shop_home_list);
        popupPanel = findViewById(R.id.shop_home_panel);
        loadingDialog = LoadingDialog.create(activity);
        searchInput.setOnEditorActionListener(new SearchSubmitListener(this));
        searchInput.setOnClickListener(v -> {
            if (!inputActive) {
                // The widening to MATCH_PARENT is applied by a posted ShopHomeLayoutUpdater rather
                // than at once.
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) searchInput.getLayoutParams();
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                handler.post(new ShopHomeLayoutUpdater(this, params));
                // The box becomes focusable only on this first tap.
                searchInput.setFocusable(true);
                searchInput.setFocusableInTouchMode(true);
                searchInput.requestFocus();
                inputActive = true;
                // ShowKeyboardTask runs once, 200 ms later, on a daemon Timer thread rather than
                // the UI thread.
                new Timer(true).schedule(new ShowKeyboardTask(this), 200);
            }
        });
        findViewById(R.id.shop_home_category).setOnClickListener(v -> popupPanel.setVisibility(popupPanel.getVisibility() == VISIBLE ? GONE : VISIBLE));
        listView.setOnTouchListener(new TouchOutsideListener(this));
        // The page keeps the focus while the box has none.
        View page = findViewById(R.id.shop_home);
        // The page is given TouchResetListener and takes the focus at construction.
        page.setOnTouchListener(new TouchResetListener(this));
        page.requestFocus();
        searchInput.setOnFocusChangeListener((v, focused) -> {
            if (!focused) {
                page.requestFocus();
            }
        });
        listView.setScrollListener((first, visible, total) -> {
            // Loads only when the list is not on its last page, has more rows than are visible,
            // shows its last row, and has no load running (the loading dialog serves as the busy
            // flag). Example: first 30, visible 10 and total 40 give 40 == 40, so a load starts.
            if (!listView.lastPage && visible < total && first + visible == total && !loadingDialog.isShowing()) {
                pageIndex = loadedPage + 1;
                fullRefresh = true;
                // Repeats the category, tag and query of the search on show.
                search(categoryId, tag, query);
            }
        });
        // Both hooks replace whatever the activity held before.
        activity.touchListener = new ShopHomeTouchHandler(this);
        activity.refreshCallback = new ShopHomeRefreshTask(this)::run;
        // The "all" entry searches category 0 with no tag, the same as the first search.
        addChoice(activity.getString(R.string.shop_home_all), 0, "");
        new Thread(() -> {
            try {
                // Fetched alongside the first search; a failure is only logged, so the panel keeps
                // just the "all" entry.
                NameValueMap shop = ApiClient.getShopInfo(activity, item.actionParam);
                handler.post(() -> showShop(shop));
            } catch (Exception e) {
                ApiClient.log("shop info: " + e);
            }
        }).start();
        // pageIndex is still 0 here, so the first search starts from an empty allItems.
        search(0, "", "");
    }

    /** The shop's name as the title, and its categories and tags in the panel. */
    private void showShop(NameValueMap shop) {
        // An empty name leaves the title as it is.
        if (!shop.optString("Name").equals("")) {
            activity.setTitle(shop.optString("Name"));
        }
        JSONArray categories = shop.optJSONArray("Categories");
        // A null array adds no entries.
        for (int i = 0; categories != null && i < categories.length(); i++) {
            addChoice(categories.optJSONObject(i).optString("Name"), categories.optJSONObject(i).optLong("ID"), "");
        }
        JSONArray tags = shop.optJSONArray("Tags");
        for (int i = 0; tags != null && i < tags.length(); i++) {
            // Each tag becomes a "#tag" entry that searches category 0 with that tag.
            addChoice("#" + tags.optString(i), 0, tags.optString(i));
        }
    }

    /** A panel entry that searches the category, or the tag in the whole shop. */
    private void addChoice(String title, long cid, String choiceTag) {
        TextView choice = new TextView(activity);
        choice.setText(title);
        choice.setPadding(30, 20, 30, 20);
        choice.setOnClickListener(v -> {
            // Hides the panel, starts again from page 0 and drops any keywords.
            popupPanel.hidePanel();
            pageIndex = 0;
            search(cid, choiceTag, "");
        });
        popupPanel.addView(choice);
    }

    /** Loads page pageIndex of the search; page 0 starts a new list. */
    public void search(long cid, String tag, String keywords) {
        // Stored before loading, so the next page and refresh repeat this search.
        categoryId = cid;
        this.tag = tag;
        query = keywords;
        // On page 0 the old items go; on any other page the items loaded so far are kept.
        if (pageIndex == 0) {
            allItems.clear();
        }
        // While shown, it also stops the scroll listener from starting another page.
        loadingDialog.show();
        new Thread(new ShopSearchTask(this, cid, tag, keywords)).start();
    }

    /** Loads the search on show again from page 0. */
    public static void refresh(WeShopShopHomeView view) {
        view.pageIndex = 0;
        view.search(view.categoryId, view.tag, view.query);
    }

    public static void showMessage(WeShopShopHomeView view, BaseActivity activity, String message) {
        new AlertDialog.Builder(activity).setTitle(R.string.errortip).setMessage(message)
                .setPositiveButton(R.string.confirm, new ShopHomeDialogDismissListener(view)).show();
    }

    /** Pairs the items into rows; the last row's right cell is empty for an odd count. */
    public static ArrayList toDisplayItems(WeShopShopHomeView view, ArrayList items) {
        ArrayList rows = new ArrayList();
        // Example: five items give three rows: (0, 1), (2, 3) and (4, empty).
        for (int i = 0; i < items.size(); i += 2) {
            ShopHomeEntry row = new ShopHomeEntry(view);
            row.first = (PersonalCenterItem) items.get(i);
            row.second = i + 1 < items.size() ? (PersonalCenterItem) items.get(i + 1) : null;
            rows.add(row);
        }
        return rows;
    }

    public static BaseActivity getActivity(WeShopShopHomeView view) {
        return view.activity;
    }

    public static ActionItem getActionItem(WeShopShopHomeView view) {
        return view.actionItem;
    }

    public static EditText getSearchInput(WeShopShopHomeView view) {
        return view.searchInput;
    }

    public static RefreshListView getListView(WeShopShopHomeView view) {
        return view.listView;
    }

    public static PopupPanel getPopupPanel(WeShopShopHomeView view) {
        return view.popupPanel;
    }

    public static Dialog getLoadingDialog(WeShopShopHomeView view) {
        return view.loadingDialog;
    }

    public static Handler getUiHandler(WeShopShopHomeView view) {
        return view.handler;
    }

    public static ShopHomeAdapter getShopAdapter(WeShopShopHomeView view) {
        return view.shopAdapter;
    }

    public static void setShopAdapter(WeShopShopHomeView view, ShopHomeAdapter adapter) {
        view.shopAdapter = adapter;
    }

    public static ArrayList getAllItems(WeShopShopHomeView view) {
        return view.allItems;
    }

    public static ArrayList getDisplayItems(WeShopShopHomeView view) {
        return view.displayItems;
    }

    public static void setDisplayItems(WeShopShopHomeView view, ArrayList items) {
        view.displayItems = items;
    }

    public static boolean isFullRefresh(WeShopShopHomeView view) {
        return view.fullRefresh;
    }

    public static void setFullRefresh(WeShopShopHomeView view, boolean fullRefresh) {
        view.fullRefresh = fullRefresh;
    }

    public static boolean isSearchMode(WeShopShopHomeView view) {
        return view.searchMode;
    }

    public static void setSearchMode(WeShopShopHomeView view, boolean searchMode) {
        view.searchMode = searchMode;
    }

    public static void setInputActive(WeShopShopHomeView view, boolean active) {
        view.inputActive = active;
    }

    public static String getKeywords(WeShopShopHomeView view) {
        return view.keywords;
    }

    public static void setKeywords(WeShopShopHomeView view, String keywords) {
        view.keywords = keywords;
    }

    public static long getCategoryId(WeShopShopHomeView view) {
        return view.categoryId;
    }

    public static int getPageIndex(WeShopShopHomeView view) {
        return view.pageIndex;
    }

    public static void setPageIndex(WeShopShopHomeView view, int index) {
        view.pageIndex = index;
    }

    public static void setLoadedPage(WeShopShopHomeView view, int page) {
        view.loadedPage = page;
    }

    public static int getTotalPages(WeShopShopHomeView view) {
        return view.totalPages;
    }

    public static void setTotalPages(WeShopShopHomeView view, int pages) {
        view.totalPages = pages;
    }

    public static int getScreenWidth(WeShopShopHomeView view) {
        return view.activity.screenWidth;
    }
}
