/*
 * Hosts one screen of the app. onCreate builds a vertical page with a title bar, an optional tab
 * strip, a sliding tab marker and a content area. It lays the side menu, two thirds of the screen
 * wide, over that page. Then show picks the one content view from the intent's extras and the
 * action's type. Hosted views report back through the public hook fields, and the lifecycle and
 * input methods call each hook only when it is set. Tab changes go through selectTab, which hands
 * a distance and a step to a TabScrollTask. The static setAutoScrolling and scrollStep expose the
 * marker's private state to outside code.
 */
package cn.zhui.client3551567;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import cn.zhui.client3551567.component.LayoutRelative;
import cn.zhui.client3551567.view.ActionView;
import cn.zhui.client3551567.view.BaseMenuBar;
import cn.zhui.client3551567.view.CListGMapView;
import cn.zhui.client3551567.view.CListMapView;
import cn.zhui.client3551567.view.CShakeView;
import cn.zhui.client3551567.view.WeShopCommentListView;
import cn.zhui.client3551567.view.ModulePageView;
import cn.zhui.client3551567.view.WeShopAroundDetailView;
import cn.zhui.client3551567.view.WeShopAroundView;
import cn.zhui.client3551567.view.WeShopDetailPageView;
import cn.zhui.client3551567.view.WeShopCartView;
import cn.zhui.client3551567.view.WeShopOrderCartView;
import cn.zhui.client3551567.view.WeShopOrderSubmitView;
import cn.zhui.client3551567.view.WeShopFriendDynamicView;
import cn.zhui.client3551567.view.WeShopMessageHistroyListView;
import cn.zhui.client3551567.view.WeShopMessageLastListView;
import cn.zhui.client3551567.view.WeShopShopHomeView;
import cn.zhui.client3551567.view.WeiboDetailPageView;
import cn.zhui.client3551567.view.WeShopLoginView;
import cn.zhui.client3551567.view.WeShopReceiverAddressAddView;
import cn.zhui.client3551567.view.WeShopReceiverAddressDetailView;
import cn.zhui.client3551567.view.WeShopReceiverAddressMgtView;
import cn.zhui.client3551567.view.WeShopSelectCityView;
import cn.zhui.client3551567.view.WeShopPersonalCenterView;
import cn.zhui.client3551567.view.WeShopUserInfoView;
import cn.zhui.client3551567.view.WeShopLogisticView;
import cn.zhui.client3551567.view.WeShopMyOrderView;
import cn.zhui.client3551567.view.WeShopOrderDetailPage;
import cn.zhui.client3551567.view.WeShopAlbumView;
import cn.zhui.client3551567.view.WeShopEvaluationView;
import unnamed.ActionCallback;
import unnamed.ActionGroupOptions;
import unnamed.ActionHandler;
import unnamed.ActionItem;
import unnamed.ActivityResultListener;
import unnamed.ActivityTabClickListener;
import unnamed.AlbumGroup;
import unnamed.BaseActivityTouchListener;
import unnamed.CListMapPauser;
import unnamed.CListMapStateRestorer;
import unnamed.CListResult;
import unnamed.ContentShowInfo;
import unnamed.ContentShowMenuHelper;
import unnamed.DestroyListener;
import unnamed.FinishListener;
import unnamed.FriendDynamicList;
import unnamed.HomePageData;
import unnamed.ImageLoader;
import unnamed.ListHeader;
import unnamed.MenuBarToggleListener;
import unnamed.MessageLastItem;
import unnamed.ModulePage;
import unnamed.OrderItem;
import unnamed.TabScrollTask;
import unnamed.ReceiverInfo;
import unnamed.RefreshCallback;
import unnamed.SaveStateListener;
import unnamed.ShopInfo;
import unnamed.ShopListResult;
import unnamed.TitleBarLayout;
import unnamed.TouchListener;
import unnamed.UserInfoResult;
import unnamed.WsDetail;

/**
 * Hosts a screen: the view that the intent's extras call for, in contentLayout under the title bar,
 * with the group's actions as tabs and the side menu. The hosted view registers its hooks here.
 */
public class BaseActivity extends Activity {
    /**
     * Shared loader for the hosted views' images; it is created first in onCreate, before any view
     * is built.
     */
    public ImageLoader imageLoader;
    /** Shown in an image view while its image loads. */
    public Bitmap placeholder;
    /**
     * Display size in pixels, read once in onCreate. The side menu takes two thirds of
     * screenWidth, and each tab an equal share of it.
     */
    public int screenWidth;
    public int screenHeight;
    /**
     * The area under the title bar, tabs and marker that holds the hosted view. selectTab clears
     * it and refills it when it loads a tab.
     */
    public LayoutRelative contentLayout;
    /** The order that the order detail shows. */
    public OrderItem pageData;

    /**
     * Hooks that the hosted view sets. Each method below calls its hook only when the hook is
     * non-null, so a view that sets none leaves the default behaviour unchanged.
     */
    public ActivityResultListener activityResultListener;
    public ActionCallback actionCallback;
    public RefreshCallback refreshCallback;
    public TouchListener touchListener;
    public SaveStateListener saveStateListener;
    public FinishListener finishListener;
    public DestroyListener destroyListener;
    public CListMapPauser mapPauser;
    public CListMapStateRestorer stateRestorer;
    /**
     * Adds the hosted view's own entries to the options menu, after the refresh entry.
     */
    public ContentShowMenuHelper menuHelper;

    private TitleBarLayout titleBar;
    private BaseMenuBar menuBar;
    /**
     * The group of actions shown as tabs. It is null when the intent has no InnerItem; then no
     * tabs are built, and selectTab must not be called with a new index, since it reads the group.
     */
    private ActionGroupOptions innerItem;
    private View tabIndicator;
    /**
     * Index of the shown tab. It stays 0 unless a later tab's action id matches the intent's item.
     */
    private int currentTab;
    /**
     * While true, selectTab ignores every call, so a tap during the marker's slide does nothing.
     */
    private boolean autoScrolling;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imageLoader = new ImageLoader();
        // Decoded once here and shared by the hosted views as the image shown while loading.
        placeholder = BitmapFactory.decodeResource(getResources(), R.drawable.placeholder);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;

        // Vertical page: title bar, tab strip, marker, then the content area. The content area
        // gets zero height and weight 1, so it fills all the height that is left.
        LinearLayout page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        titleBar = new TitleBarLayout(this, this);
        page.addView(titleBar);
        LinearLayout tabs = new LinearLayout(this);
        page.addView(tabs);
        tabIndicator = new View(this);
        tabIndicator.setBackgroundColor(0xFF1565C0);
        // The marker starts at zero width and gets a width only when tabs are built below, so
        // without tabs it stays invisible.
        page.addView(tabIndicator, new LinearLayout.LayoutParams(0, 6));
        contentLayout = new LayoutRelative(this);
        // Touches on the content go to BaseActivityTouchListener, which gets this activity;
        // handleTouch closes the menu on such a touch.
        contentLayout.setOnTouchListener(new BaseActivityTouchListener(this));
        page.addView(contentLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        // The side menu is added to the frame after the page, so it draws on top of it.
        FrameLayout root = new FrameLayout(this);
        root.addView(page);
        menuBar = new BaseMenuBar(this, MyApplication.menuActions, getString(R.string.app_name));
        // Example: on a screen 1080 px wide the menu is 1080 * 2 / 3 = 720 px wide.
        root.addView(menuBar, new FrameLayout.LayoutParams(screenWidth * 2 / 3, ViewGroup.LayoutParams.MATCH_PARENT));
        titleBar.findViewById(R.id.menu_button).setOnClickListener(new MenuBarToggleListener(menuBar));
        // The side menu's login entry closes the menu and opens the login.
        menuBar.currentAction = () -> {
            menuBar.toggle();
            startActivity(new Intent(this, LoginActivity.class).putExtra("isExtends", true));
        };
        setContentView(root);

        // The ActionItem extra is required, because its title is read before any check.
        Intent intent = getIntent();
        ActionItem item = (ActionItem) intent.getSerializableExtra("ActionItem");
        innerItem = (ActionGroupOptions) intent.getSerializableExtra("InnerItem");
        setTitle(item.title);
        // Tabs are built only when the group is present and asks for them.
        if (innerItem != null && innerItem.showTabs) {
            for (int i = 0; i < innerItem.group.actions.size(); i++) {
                TextView tab = new TextView(this);
                tab.setText(((ActionItem) innerItem.group.actions.get(i)).title);
                tab.setGravity(android.view.Gravity.CENTER);
                tab.setPadding(0, 16, 0, 16);
                tab.setOnClickListener(new ActivityTabClickListener(this, i));
                tabs.addView(tab, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
                // The tab whose action id equals the item's id becomes the current tab; if several
                // ids match, the last one wins.
                if (((ActionItem) innerItem.group.actions.get(i)).actionId == item.actionId) {
                    currentTab = i;
                }
            }
            // Example: 4 tabs on a 1080 px screen give a 270 px marker; with currentTab 2 it is
            // moved 2 * 270 = 540 px to the right.
            tabIndicator.getLayoutParams().width = screenWidth / innerItem.group.actions.size();
            tabIndicator.setTranslationX(currentTab * tabIndicator.getLayoutParams().width);
        }
        // The content is chosen only after the tabs and title are set, so the hosted view can
        // still change the title.
        show(intent, item);
    }

    /** The view that the extras call for. */
    private void show(Intent intent, ActionItem item) {
        // The branches are tested in order and only the first match adds a view. An extra tested
        // earlier, such as ModulePage, wins over any action type, and a type tested earlier wins
        // over an extra tested later. When nothing matches, the content area stays empty.
        if (intent.hasExtra("ModulePage")) {
            ModulePageView view = new ModulePageView(this);
            view.setup(this, item, (ModulePage) intent.getSerializableExtra("ModulePage"));
            contentLayout.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else if (item.actionType == 1000) {
            contentLayout.addView(new ActionView(this, item), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else if (item.actionType == 1001) {
            contentLayout.addView(new WeiboDetailPageView(this, item), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else if (item.actionType == 1002) {
            contentLayout.addView(new CShakeView(this, item), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else if (item.actionType == 10 || item.actionType == 700 || (item.actionType >= 900 && item.actionType <= 904)
                || item.actionType == 1100 || item.actionType == 1101) {
            // These action types are not built here but handed to ActionHandler, with -1 as the
            // fourth argument; selectTab makes the same call.
            ActionHandler.handle(this, item, innerItem, -1, contentLayout);
        } else if (intent.hasExtra("UserInfo")) {
            WeShopUserInfoView view = new WeShopUserInfoView(this);
            view.setUserInfo(this, (UserInfoResult) intent.getSerializableExtra("UserInfo"), intent.getStringExtra("PlusParams"));
            contentLayout.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else if (intent.hasExtra("HomePage")) {
            WeShopPersonalCenterView view = new WeShopPersonalCenterView(this);
            view.bind(this, item, (HomePageData) intent.getSerializableExtra("HomePage"));
            contentLayout.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else if (item.actionType == 1500) {
            contentLayout.addView(new WeShopLoginView(this), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else if (item.actionType == 1700) {
            contentLayout.addView(new WeShopDetailPageView(this, item), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else if (item.actionType == 200002) {
            // Reuses the album's column builder; here the picture list comes from the Pictures
            // extra, not from piclist.
            contentLayout.addView(AlbumActivity.pictures(this, intent.getStringArrayExtra("Pictures")), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else if (item.actionType == 200010) {
            contentLayout.addView(new WeShopShopHomeView(this, item), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else if (item.actionType == 230) {
            contentLayout.addView(new WeShopOrderSubmitView(this, item), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else if (item.actionType == 2000) {
            contentLayout.addView(new WeShopCartView(this), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else if (item.actionType == 2001) {
            contentLayout.addView(new WeShopOrderCartView(this), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else if (item.actionType == 1900) {
            contentLayout.addView(new WeShopMessageLastListView(this), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else if (intent.hasExtra("MessageLastItem")) {
            contentLayout.addView(new WeShopMessageHistroyListView(this, (MessageLastItem) intent.getSerializableExtra("MessageLastItem")),
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else if (intent.hasExtra("FriendDynamicList")) {
            WeShopFriendDynamicView view = new WeShopFriendDynamicView(this);
            view.setData(this, (FriendDynamicList) intent.getSerializableExtra("FriendDynamicList"));
            contentLayout.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else if (item.actionType == 213) {
            contentLayout.addView(new WeShopReceiverAddressAddView(this, intent), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else if (item.actionType == 2600) {
            contentLayout.addView(new WeShopReceiverAddressMgtView(this), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else if (item.actionType == 200004) {
            contentLayout.addView(new WeShopReceiverAddressDetailView(this, (ReceiverInfo) intent.getSerializableExtra("ReceiverInfo")),
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else if (item.actionType == 200005) {
            contentLayout.addView(new WeShopSelectCityView(this, intent), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else if (item.actionType == 200003) {
            // The pay result: paid, or left to pay later.
            setTitle(R.string.pay_result);
            TextView result = new TextView(this);
            // A missing buyok extra counts as false, so the pay-later text shows.
            result.setText(intent.getBooleanExtra("buyok", false) ? R.string.pay_success : R.string.pay_later_done);
            result.setGravity(android.view.Gravity.CENTER);
            contentLayout.addView(result, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else if (item.actionType == 232) {
            contentLayout.addView(new WeShopMyOrderView(this, item), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else if (intent.hasExtra("OrderItem")) {
            // pageData is set before the detail page is built, because that view is given only
            // this activity and no order.
            pageData = (OrderItem) intent.getSerializableExtra("OrderItem");
            contentLayout.addView(new WeShopOrderDetailPage(this), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else if (item.actionType == 2100) {
            contentLayout.addView(new WeShopLogisticView(this, item), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else if (item.actionType == 222 || item.actionType == 1800) {
            contentLayout.addView(new WeShopCommentListView(this, item), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else if (item.actionType == 200007) {
            // This view is added to the layout before bind is called, unlike most branches, which
            // configure the view before adding it.
            WeShopAlbumView view = new WeShopAlbumView(this);
            contentLayout.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            view.bind(this, (AlbumGroup) intent.getSerializableExtra("CoverInfo"), intent.getParcelableArrayListExtra("SelectedPics"));
        } else if (item.actionType == 2200) {
            contentLayout.addView(new WeShopEvaluationView(this, item), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else if (intent.hasExtra("ShopList")) {
            WeShopAroundView view = new WeShopAroundView(this);
            contentLayout.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // DistrictList is read as a raw ArrayList; the view gets it together with the shop
            // list and the item.
            view.setup(this, (ArrayList) intent.getSerializableExtra("DistrictList"), item, (ShopListResult) intent.getSerializableExtra("ShopList"));
        } else if (intent.hasExtra("AroundShopDetail")) {
            WeShopAroundDetailView view = new WeShopAroundDetailView(this);
            contentLayout.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            view.setup(this, (ShopInfo) intent.getSerializableExtra("AroundShopDetail"));
        } else if (item.actionType == 2501) {
            contentLayout.addView(new CListMapView(this, item), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else if (item.actionType == 2502) {
            contentLayout.addView(new CListGMapView(this), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    /** A hosted page has loaded its content: its title shows in the title bar. */
    public void showContent(ContentShowInfo data) {
        // A null info or an empty title keeps the current title.
        if (data != null && !data.title.equals("")) {
            setTitle(data.title);
        }
    }

    /** The hosted view's title shows in the title bar; its callers give no second argument (null). */
    public void showTitle(String title, Object none) {
        setTitle(title);
    }

    /** A server list hands its page back: its header's title shows in the title bar. */
    public void showContent(CListResult response) {
        // Only the header matters here; the rest of the result is left to the caller.
        showContent(response.header);
    }

    public void showContent(ListHeader header) {
        // An empty title keeps the current one. The header and its title must be non-null.
        if (!header.title.equals("")) {
            setTitle(header.title);
        }
    }

    /** An item's detail has loaded: its title shows in the title bar. */
    public void showContent(WsDetail detail) {
        // The detail, its info and the info's title must be non-null.
        setTitle(detail.info.title);
    }

    /** Shows tab i; with load, runs its action into the content, and the tab marker slides over. */
    public void selectTab(int index, boolean load) {
        // Ignored while the marker slides, or when the tab is already shown.
        if (autoScrolling || index == currentTab) {
            return;
        }
        // The task gets the total distance and a signed step of one fifth of the marker width, at
        // least 1 px. Example: from tab 0 to tab 2 with a 270 px marker, distance 540 and step
        // +54; from tab 2 back to tab 0, distance 540 and step -54.
        int width = tabIndicator.getLayoutParams().width;
        new TabScrollTask(this).execute((Object[]) new Integer[] { Math.abs(index - currentTab) * width, (index > currentTab ? 1 : -1) * Math.max(1, width / 5) });
        // currentTab changes at once, before the slide ends, so the next call measures from the
        // new tab.
        currentTab = index;
        ActionItem item = (ActionItem) innerItem.group.actions.get(index);
        setTitle(item.title);
        // Without load, only the title and the marker change and the content stays. With load, the
        // old view is removed before the new action fills the area.
        if (load) {
            contentLayout.removeAllViews();
            ActionHandler.handle(this, item, innerItem, -1, contentLayout);
        }
    }

    /**
     * selectTab reads this flag to drop taps while it is true.
     */
    public static void setAutoScrolling(BaseActivity activity, boolean scrolling) {
        activity.autoScrolling = scrolling;
    }

    /**
     * Adds step pixels to the marker's current offset; a negative step moves it left.
     */
    public static void scrollStep(BaseActivity activity, int step) {
        activity.tabIndicator.setTranslationX(activity.tabIndicator.getTranslationX() + step);
    }

    /** A touch on the content closes the side menu. */
    public void handleTouch() {
        // A touch only ever closes the menu; a closed menu stays closed.
        if (menuBar.isOpen()) {
            menuBar.toggle();
        }
    }

    /** The title shows in the title bar. */
    protected void onTitleChanged(CharSequence title, int color) {
        // Every setTitle call in this class ends up here, which is how the title bar's text
        // follows the activity title.
        super.onTitleChanged(title, color);
        titleBar.titleView.setText(title);
    }

    public boolean dispatchTouchEvent(MotionEvent event) {
        // The hook sees every touch first but cannot consume it: the event always goes on to the
        // normal dispatch.
        if (touchListener != null) {
            touchListener.onTouch(event);
        }
        return super.dispatchTouchEvent(event);
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        // The refresh entry is added with the default group 0, which onOptionsItemSelected uses to
        // tell it apart from the helper's entries.
        menu.add(R.string.refresh);
        if (menuHelper != null) {
            menuHelper.applyMenu(menu);
        }
        // Returning true always shows the menu, even when the helper adds nothing.
        return true;
    }

    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The hosted view's own entries (group 1) act through their own listeners.
        if (refreshCallback != null && menuItem.getGroupId() == 0) {
            refreshCallback.onRefresh();
        }
        // Reports every item as handled, even when no hook runs.
        return true;
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (activityResultListener != null) {
            activityResultListener.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * The action hook runs on every resume, including the first one after onCreate.
     */
    protected void onResume() {
        super.onResume();
        if (actionCallback != null) {
            actionCallback.onAction();
        }
    }

    /**
     * Only the map pauser gets the pause; other hooks are not told.
     */
    protected void onPause() {
        super.onPause();
        if (mapPauser != null) {
            mapPauser.pause();
        }
    }

    /**
     * The restorer gets the same bundle that the framework restores from, after the default
     * restore.
     */
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (stateRestorer != null) {
            stateRestorer.restoreState(savedInstanceState);
        }
    }

    /**
     * The hook adds its state after the framework has saved the views' state into the same bundle.
     */
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (saveStateListener != null) {
            saveStateListener.onSaveState(outState);
        }
    }

    /**
     * The finish hook runs before the default back handling, which finishes the activity.
     */
    public void onBackPressed() {
        if (finishListener != null) {
            finishListener.onFinishWithResult();
        }
        super.onBackPressed();
    }

    /**
     * The destroy hook runs before the framework's own teardown.
     */
    protected void onDestroy() {
        if (destroyListener != null) {
            destroyListener.onDestroy();
        }
        super.onDestroy();
    }
}
