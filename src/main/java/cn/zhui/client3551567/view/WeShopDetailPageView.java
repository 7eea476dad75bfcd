/*
 * Builds an item page from one layout and hands each control to a listener class that gets this
 * view; those listeners, the load task and the gallery's scroller read and change its state only
 * through the static accessors below. The activity's actionCallback is a WeShopDetailLoader for
 * the item's id, and each loaded WsDetail comes to setDetail, which fills every part of the page
 * and starts ShopImageLoadTask and, at most once, DetailAutoScroller on their own threads. The
 * panel's position is shared: the layout listener parks it while detailCollapsed is true and
 * animating false, and other code moves it step by step through setContentOffset.
 */
package cn.zhui.client3551567.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Arrays;

import cn.zhui.client3551567.BaseActivity;
import cn.zhui.client3551567.R;
import cn.zhui.client3551567.component.MyGallery;
import cn.zhui.client3551567.component.MyRange;
import unnamed.ActionItem;
import unnamed.CommentListAdapter;
import unnamed.CommentSendClickListener;
import unnamed.DetailAlbumItemClickListener;
import unnamed.DetailAutoScroller;
import unnamed.DetailBuyerAdapter;
import unnamed.DetailItem;
import unnamed.DetailLoadTask;
import unnamed.DetailPanelClickListener;
import unnamed.DetailPictureAdapter;
import unnamed.DetailTabOneClickListener;
import unnamed.DetailTabTwoClickListener;
import unnamed.DetailToggleClickListener;
import unnamed.FirstItemClickListener;
import unnamed.HpUidAltClickListener;
import unnamed.HpUidClickListener;
import unnamed.LoginCheckTask;
import unnamed.NetworkShopClickListener;
import unnamed.PersonalCenterItem;
import unnamed.PicturesClickListener;
import unnamed.SecondItemClickListener;
import unnamed.ShopIdClickListener;
import unnamed.ShopImageLoadTask;
import unnamed.ShopNameClickListener;
import unnamed.TabZeroClickListener;
import unnamed.ThirdItemClickListener;
import unnamed.TouchableToggleListener;
import unnamed.WeShopDetailLoader;
import unnamed.WsDetail;

/**
 * An item's page, the item named by the action's SourceID: its gallery, which moves on by itself,
 * its price, shop and related items; tabs of the latest comments with the comment box, the
 * description's pictures and the buyers; a panel of the description, SKUs and count that slides up
 * over the buy bar. It loads each time the screen shows.
 */
public class WeShopDetailPageView extends FrameLayout {
    private final BaseActivity activity;
    /**
     * Bound to the main looper, so work posted from the loader and scroller threads runs on the UI
     * thread.
     */
    private final Handler uiHandler = new Handler(Looper.getMainLooper());
    private final MyGallery gallery;
    private final View contentView;
    private final View arrowView;
    private final RadioGroup skuGroup;
    private final MyRange quantityPicker;
    private final EditText commentInput;
    private final ListView commentListView;
    private final TextView emptyView;
    private final ViewGroup tabs;
    private final ViewGroup pages;
    private final ViewGroup relatedViews;
    private final ImageView shopImage;
    /**
     * Null until the first setDetail; getDetail returns null before then.
     */
    private WsDetail detail;
    private CommentListAdapter commentListAdapter;
    /**
     * Kept here only so the listeners can store and find their tasks through the accessors.
     */
    private DetailLoadTask detailTask;
    private LoginCheckTask loginTask;
    private String replyPrefix;
    private long replyCommentId;
    private long replyUserId;
    /**
     * The checked SKU button's id, recorded by the group's change listener.
     */
    private long skuId;
    /** True while the panel is down: the next toggle raises it. */
    private Boolean detailCollapsed = Boolean.TRUE;
    /**
     * While true, the layout listener leaves the panel's translation to whatever is moving it.
     */
    private boolean animating;
    private boolean scrollingBack;
    private boolean scrollFlag;
    /**
     * Null until setDetail starts a scroller; it is never reset, so a view starts at most one.
     */
    private Thread scroller;

    public WeShopDetailPageView(BaseActivity activity, ActionItem item) {
        super(activity);
        this.activity = activity;
        LayoutInflater.from(activity).inflate(R.layout.weshop_detail, this);
        gallery = findViewById(R.id.detail_gallery);
        contentView = findViewById(R.id.detail_panel);
        arrowView = findViewById(R.id.detail_arrow);
        skuGroup = findViewById(R.id.detail_skus);
        quantityPicker = findViewById(R.id.detail_quantity);
        commentInput = findViewById(R.id.detail_comment_input);
        commentListView = findViewById(R.id.detail_comment_list);
        emptyView = findViewById(R.id.detail_comment_empty);
        tabs = findViewById(R.id.detail_tabs);
        pages = findViewById(R.id.detail_pages);
        relatedViews = findViewById(R.id.detail_related);
        shopImage = findViewById(R.id.detail_shop_image);
        // ListView shows emptyView in place of the list whenever the adapter has no rows.
        commentListView.setEmptyView(emptyView);
        gallery.setOnItemClickListener(new DetailAlbumItemClickListener(this));
        findViewById(R.id.detail_pictures).setOnClickListener(new PicturesClickListener(this));
        // The layout must give tabs and relatedViews three children each, since getChildAt past
        // the end returns null.
        tabs.getChildAt(0).setOnClickListener(new TabZeroClickListener(this));
        tabs.getChildAt(1).setOnClickListener(new DetailTabOneClickListener(this));
        tabs.getChildAt(2).setOnClickListener(new DetailTabTwoClickListener(this));
        arrowView.setOnClickListener(new DetailToggleClickListener(this));
        findViewById(R.id.detail_buy).setOnClickListener(new DetailPanelClickListener(this));
        findViewById(R.id.detail_comment_send).setOnClickListener(new CommentSendClickListener(this));
        shopImage.setOnClickListener(new NetworkShopClickListener(this));
        findViewById(R.id.detail_shop_name).setOnClickListener(new ShopNameClickListener(this));
        findViewById(R.id.detail_shop_owner).setOnClickListener(new HpUidClickListener(this));
        findViewById(R.id.detail_shop_service).setOnClickListener(new HpUidAltClickListener(this));
        findViewById(R.id.detail_shop_enter).setOnClickListener(new ShopIdClickListener(this));
        relatedViews.getChildAt(0).setOnClickListener(new FirstItemClickListener(this));
        relatedViews.getChildAt(1).setOnClickListener(new SecondItemClickListener(this));
        relatedViews.getChildAt(2).setOnClickListener(new ThirdItemClickListener(this));
        // Each SKU button's view id is its SKU id cast to int, so the checked id is the SKU id
        // only while that id fits in an int.
        skuGroup.setOnCheckedChangeListener((group, id) -> skuId = id);
        // Down, the panel sits behind the buy bar; DetailExpandTask moves it from there.
        contentView.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            // Runs on every layout, so a re-layout keeps a lowered panel parked. Example: a panel
            // with top 0 and bottom 600 gets translationY 600, pushed down its own height.
            if (detailCollapsed && !animating) {
                v.setTranslationY(bottom - top);
            }
        });
        // The page opens on the comments tab.
        setTab(0);
        // sourceId must be a decimal number; Long.parseLong throws NumberFormatException on
        // anything else, null included.
        activity.actionCallback = new WeShopDetailLoader(this, new DetailItem(Long.parseLong(item.sourceId)));
        activity.touchListener = new TouchableToggleListener(this);
    }

    /** Shows the loaded detail; the gallery starts moving once it has more than one picture. */
    public void setDetail(WsDetail detail) {
        this.detail = detail;
        // The activity receives the whole detail before the page's own views are filled.
        activity.showContent(detail);
        gallery.setAdapter(new DetailPictureAdapter(this, detail.info.picList));
        ((TextView) findViewById(R.id.detail_price)).setText(detail.info.price.getText());
        ((TextView) findViewById(R.id.detail_description)).setText(detail.info.description);
        // setDetail runs on every load, so the previous load's SKU buttons are removed before the
        // new ones go in.
        skuGroup.removeAllViews();
        for (Object sku : detail.skus) {
            RadioButton choice = new RadioButton(activity);
            choice.setId((int) ((WsDetail.Sku) sku).id);
            choice.setText(((WsDetail.Sku) sku).name);
            skuGroup.addView(choice);
        }
        // Checking the first SKU fires the change listener and sets skuId; with no SKUs, skuId
        // keeps its earlier value.
        if (detail.skus.size() > 0) {
            skuGroup.check((int) ((WsDetail.Sku) detail.skus.get(0)).id);
        }
        ((TextView) findViewById(R.id.detail_shop_name)).setText(detail.shop.name);
        // Shows as many related rows as there are items, up to the number of child views, which
        // must be TextViews: with 2 items and 3 views, the third is hidden.
        for (int i = 0; i < relatedViews.getChildCount(); i++) {
            TextView related = (TextView) relatedViews.getChildAt(i);
            related.setVisibility(i < detail.relatedItems.size() ? VISIBLE : GONE);
            if (i < detail.relatedItems.size()) {
                PersonalCenterItem relatedItem = (PersonalCenterItem) detail.relatedItems.get(i);
                related.setText(relatedItem.title + "\n" + relatedItem.price.getText());
            }
        }
        // A new adapter each load, over the latest comments that came with the detail.
        commentListAdapter = new CommentListAdapter(this, detail.latestComments.list);
        commentListView.setAdapter(commentListAdapter);
        ((AbsListView) pages.getChildAt(1)).setAdapter(new DetailPictureAdapter(this, Arrays.asList(detail.pictures)));
        ((AbsListView) pages.getChildAt(2)).setAdapter(new DetailBuyerAdapter(this, detail.buyers));
        // The shop image loads on its own thread, and only when its url is not empty.
        if (!detail.shop.imageInfo.url.equals("")) {
            new Thread(new ShopImageLoadTask(this)).start();
        }
        // Starts at the first load with two or more pictures; since scroller is never reset, later
        // loads and a re-attach after detaching start none.
        if (scroller == null && detail.info.picList.size() > 1) {
            scroller = new Thread(new DetailAutoScroller(this));
            scroller.start();
        }
    }

    /** Shows tab i: 0 the comments, 1 the pictures, 2 the buyers. */
    public void setTab(int index) {
        // Walks pages and colours tabs with the same index, so tabs needs at least as many
        // children as pages; an index out of range hides every page.
        for (int i = 0; i < pages.getChildCount(); i++) {
            pages.getChildAt(i).setVisibility(i == index ? VISIBLE : GONE);
            ((TextView) tabs.getChildAt(i)).setTextColor(i == index ? 0xFF1565C0 : 0xFF424242);
        }
    }

    /** The gallery stops moving once the page is gone. */
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // interrupt only sets the thread's flag and wakes it from sleep or wait; the thread ends
        // only if DetailAutoScroller returns on that.
        if (scroller != null) {
            scroller.interrupt();
        }
    }

    public static void showMessage(WeShopDetailPageView view, BaseActivity activity, String message) {
        // A short toast, where the other views show a dialog.
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }

    public static BaseActivity getActivity(WeShopDetailPageView view) {
        return view.activity;
    }

    public static WsDetail getDetail(WeShopDetailPageView view) {
        return view.detail;
    }

    public static Handler getUiHandler(WeShopDetailPageView view) {
        return view.uiHandler;
    }

    /**
     * Returns the same view it is given.
     */
    public static WeShopDetailPageView getDetailContainer(WeShopDetailPageView view) {
        return view;
    }

    public static DetailLoadTask getDetailTask(WeShopDetailPageView view) {
        return view.detailTask;
    }

    public static void setDetailTask(WeShopDetailPageView view, DetailLoadTask task) {
        view.detailTask = task;
    }

    public static LoginCheckTask getLoginTask(WeShopDetailPageView view) {
        return view.loginTask;
    }

    public static void setLoginTask(WeShopDetailPageView view, LoginCheckTask task) {
        view.loginTask = task;
    }

    public static MyGallery getGallery(WeShopDetailPageView view) {
        return view.gallery;
    }

    public static boolean isGalleryShown(WeShopDetailPageView view) {
        // View.isShown is true only while the gallery and all its ancestors are visible and
        // attached to a window.
        return view.gallery.isShown();
    }

    /** Cleared before each move of the gallery's own. */
    public static void setScrollFlag(WeShopDetailPageView view, boolean flag) {
        view.scrollFlag = flag;
    }

    public static boolean isScrollingBack(WeShopDetailPageView view) {
        return view.scrollingBack;
    }

    public static void setScrollingBack(WeShopDetailPageView view, boolean back) {
        view.scrollingBack = back;
    }

    public static boolean isAnimating(WeShopDetailPageView view) {
        return view.animating;
    }

    public static void setAnimating(WeShopDetailPageView view, boolean animating) {
        view.animating = animating;
    }

    public static Boolean isDetailCollapsed(WeShopDetailPageView view) {
        return view.detailCollapsed;
    }

    public static void setDetailCollapsed(WeShopDetailPageView view, Boolean collapsed) {
        view.detailCollapsed = collapsed;
    }

    public static View getContentView(WeShopDetailPageView view) {
        return view.contentView;
    }

    public static View getArrowView(WeShopDetailPageView view) {
        return view.arrowView;
    }

    /** Raises the panel by the step (a step down is negative). */
    public static void setContentOffset(WeShopDetailPageView view, int step) {
        // The step is subtracted, so positive raises: from translationY 600, twelve steps of 50
        // bring a parked panel to 0.
        view.contentView.setTranslationY(view.contentView.getTranslationY() - step);
    }

    public static long getSkuId(WeShopDetailPageView view) {
        return view.skuId;
    }

    public static MyRange getQuantityPicker(WeShopDetailPageView view) {
        return view.quantityPicker;
    }

    public static EditText getCommentInput(WeShopDetailPageView view) {
        return view.commentInput;
    }

    public static InputMethodManager getInputMethodManager(WeShopDetailPageView view) {
        // Looked up from the activity on each call rather than kept.
        return (InputMethodManager) view.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    /** The "@name:" that a reply starts with. */
    public static String getReplyPrefix(WeShopDetailPageView view) {
        return view.replyPrefix;
    }

    public static void setReplyPrefix(WeShopDetailPageView view, String prefix) {
        view.replyPrefix = prefix;
    }

    public static long getReplyCommentId(WeShopDetailPageView view) {
        return view.replyCommentId;
    }

    public static void setReplyCommentId(WeShopDetailPageView view, long commentId) {
        view.replyCommentId = commentId;
    }

    public static long getReplyUserId(WeShopDetailPageView view) {
        return view.replyUserId;
    }

    public static void setReplyUserId(WeShopDetailPageView view, long userId) {
        view.replyUserId = userId;
    }

    public static ListView getCommentListView(WeShopDetailPageView view) {
        return view.commentListView;
    }

    public static TextView getEmptyView(WeShopDetailPageView view) {
        return view.emptyView;
    }

    public static CommentListAdapter getCommentListAdapter(WeShopDetailPageView view) {
        return view.commentListAdapter;
    }

    public static void setCommentListAdapter(WeShopDetailPageView view, CommentListAdapter adapter) {
        view.commentListAdapter = adapter;
    }

    public static ImageView getShopImage(WeShopDetailPageView view) {
        return view.shopImage;
    }
}
