/*
 * Holds a commodity detail page. The constructor puts the inflated header at the top of a
 * ListView. setup stores the activity and item, registers callbacks on the activity and starts the
 * first load. loadDetail shows the progress dialog and runs the shared DetailHtmlLoader on a new
 * thread. setUI hands loaded data to a DetailViewBinder posted to the main thread, and showActions
 * handles a refused load. The static getters and setters hold the state those helpers share: page
 * data, the loading flag, the actions behind the buttons and panels, and the picture lists. The
 * view getters look up header views by id on each call.
 */
package cn.zhui.client3551567.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import cn.zhui.client3551567.BaseActivity;
import cn.zhui.client3551567.R;
import unnamed.ActionItem;
import unnamed.ContentShowInfo;
import unnamed.DetailData;
import unnamed.DetailHtmlLoader;
import unnamed.DetailItemDialogListener;
import unnamed.DetailRefreshCallback;
import unnamed.DetailUpdateCallback;
import unnamed.DetailViewBinder;
import unnamed.LoadResult;
import unnamed.LoadingDialog;

/**
 * A commodity page laid out from the server's data: the main section, its buttons and panels at
 * the head of a list whose rows are the page's image strip.
 */
public class CommodityDetailPageView extends FrameLayout {
    /**
     * Main-thread handler; setUI posts through it, and getUiHandler hands it to code outside the
     * view.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Built once with this view and started again by every loadDetail.
     */
    private final Runnable loadTask = new DetailHtmlLoader(this);
    private final ListView imageList;
    private final View header;
    /**
     * activity, actionItem and progressDialog stay null until setup, so loadDetail and showActions
     * rely on setup having run first.
     */
    private BaseActivity activity;
    private ActionItem actionItem;
    private ContentShowInfo pageData;
    private LoadingDialog progressDialog;
    /**
     * showActions clears it; otherwise it changes only through setLoading.
     */
    private boolean loading;
    /**
     * Actions behind the header's buttons and panels, set and read only through the static
     * accessors.
     */
    private ActionItem buttonAction;
    private ActionItem infoAction;
    private ActionItem secondButtonAction;
    private ActionItem extraAction;
    /**
     * Both stay null until set through setPictures and setImages.
     */
    private String[] pictures;
    private ArrayList images;

    public CommodityDetailPageView(Context context) {
        super(context);
        imageList = new ListView(context);
        // Inflated with imageList as the parent for layout parameters but not attached (false);
        // addHeaderView attaches it.
        header = LayoutInflater.from(context).inflate(R.layout.commodity_detail, imageList, false);
        // Added with no data (null) and not selectable (false), so the header is not picked like
        // an item row.
        imageList.addHeaderView(header, null, false);
        addView(imageList);
    }

    /** Registers the page's hooks with the host and loads the page. */
    public void setup(BaseActivity activity, ActionItem item) {
        this.activity = activity;
        this.actionItem = item;
        progressDialog = LoadingDialog.create(activity);
        // These replace any callbacks the activity already held, so the page most recently set up
        // receives them.
        activity.actionCallback = new DetailRefreshCallback(this);
        activity.refreshCallback = new DetailUpdateCallback(this);
        // Runs last, after progressDialog exists, because loadDetail shows it at once.
        loadDetail(this, activity);
    }

    /** From the load thread: the page is filled on the UI thread. */
    public void setUI(BaseActivity activity, DetailData data) {
        // Safe to call from the load thread, because all view work happens in the binder on the
        // main thread.
        handler.post(new DetailViewBinder(this, data, activity));
    }

    /** The server refused the page: its message, its actions and a retry entry. */
    public void showActions(BaseActivity context, LoadResult result) {
        // Ends the load before the dialog opens, so a retry chosen from it can start another load.
        progressDialog.dismiss();
        loading = false;
        // The listener gets the same items array, so a tapped index refers to these entries.
        CharSequence[] items = result.choices(context);
        // The dialog is built and shown directly, so this must be called on the main thread.
        new AlertDialog.Builder(context).setTitle(result.message).setItems(items, new DetailItemDialogListener(this, result, context, items)).show();
    }

    /** Loads the page again behind the progress dialog. */
    public static void loadDetail(CommodityDetailPageView view, BaseActivity activity) {
        // The dialog is shown on the calling thread before the worker starts.
        view.progressDialog.show();
        // Each call runs the same loadTask on a new thread.
        new Thread(view.loadTask).start();
    }

    public static BaseActivity getActivity(CommodityDetailPageView view) {
        return view.activity;
    }

    public static ActionItem getActionItem(CommodityDetailPageView view) {
        return view.actionItem;
    }

    public static ContentShowInfo getPageData(CommodityDetailPageView view) {
        return view.pageData;
    }

    public static void setPageData(CommodityDetailPageView view, ContentShowInfo pageData) {
        view.pageData = pageData;
    }

    public static boolean isLoading(CommodityDetailPageView view) {
        return view.loading;
    }

    public static void setLoading(CommodityDetailPageView view, boolean loading) {
        view.loading = loading;
    }

    /**
     * Lets code outside the view post work to the main thread.
     */
    public static Handler getUiHandler(CommodityDetailPageView view) {
        return view.handler;
    }

    public static LoadingDialog getProgressDialog(CommodityDetailPageView view) {
        return view.progressDialog;
    }

    public static Runnable getLoadTask(CommodityDetailPageView view) {
        return view.loadTask;
    }

    public static ActionItem getButtonAction(CommodityDetailPageView view) {
        return view.buttonAction;
    }

    public static void setButtonAction(CommodityDetailPageView view, ActionItem action) {
        view.buttonAction = action;
    }

    public static ActionItem getInfoAction(CommodityDetailPageView view) {
        return view.infoAction;
    }

    public static void setInfoAction(CommodityDetailPageView view, ActionItem action) {
        view.infoAction = action;
    }

    public static ActionItem getSecondButtonAction(CommodityDetailPageView view) {
        return view.secondButtonAction;
    }

    public static void setSecondButtonAction(CommodityDetailPageView view, ActionItem action) {
        view.secondButtonAction = action;
    }

    public static ActionItem getExtraAction(CommodityDetailPageView view) {
        return view.extraAction;
    }

    public static void setExtraAction(CommodityDetailPageView view, ActionItem action) {
        view.extraAction = action;
    }

    public static String[] getPictures(CommodityDetailPageView view) {
        return view.pictures;
    }

    public static void setPictures(CommodityDetailPageView view, String[] pictures) {
        view.pictures = pictures;
    }

    public static ArrayList getImages(CommodityDetailPageView view) {
        return view.images;
    }

    public static void setImages(CommodityDetailPageView view, ArrayList images) {
        view.images = images;
    }

    /**
     * Header views are found by id on every call rather than kept in fields; findViewById returns
     * null for an id missing from the layout.
     */
    public static ImageView getTitleImage(CommodityDetailPageView view) {
        return view.header.findViewById(R.id.detail_title_image);
    }

    public static TextView getTitleText(CommodityDetailPageView view) {
        return view.header.findViewById(R.id.detail_title);
    }

    public static TextView getSubtitleText(CommodityDetailPageView view) {
        return view.header.findViewById(R.id.detail_subtitle);
    }

    public static TextView getDescriptionText(CommodityDetailPageView view) {
        return view.header.findViewById(R.id.detail_description);
    }

    public static TextView getOriginalPriceText(CommodityDetailPageView view) {
        return view.header.findViewById(R.id.detail_original_price);
    }

    public static TextView getNoteText(CommodityDetailPageView view) {
        return view.header.findViewById(R.id.detail_note);
    }

    public static TextView getTagText(CommodityDetailPageView view) {
        return view.header.findViewById(R.id.detail_tag);
    }

    public static TextView getRemarkText(CommodityDetailPageView view) {
        return view.header.findViewById(R.id.detail_remark);
    }

    public static TextView getButton(CommodityDetailPageView view) {
        return view.header.findViewById(R.id.detail_button);
    }

    public static TextView getSecondButton(CommodityDetailPageView view) {
        return view.header.findViewById(R.id.detail_second_button);
    }

    public static View getInfoPanel(CommodityDetailPageView view) {
        return view.header.findViewById(R.id.detail_info);
    }

    public static TextView getInfoTitleText(CommodityDetailPageView view) {
        return view.header.findViewById(R.id.detail_info_title);
    }

    public static TextView getInfoNameText(CommodityDetailPageView view) {
        return view.header.findViewById(R.id.detail_info_name);
    }

    public static TextView getInfoDetailText(CommodityDetailPageView view) {
        return view.header.findViewById(R.id.detail_info_detail);
    }

    public static View getExtraPanel(CommodityDetailPageView view) {
        return view.header.findViewById(R.id.detail_extra);
    }

    public static ImageView getExtraImage(CommodityDetailPageView view) {
        return view.header.findViewById(R.id.detail_extra_image);
    }

    public static TextView getExtraText(CommodityDetailPageView view) {
        return view.header.findViewById(R.id.detail_extra_text);
    }

    public static ImageView getExtraIcon(CommodityDetailPageView view) {
        return view.header.findViewById(R.id.detail_extra_icon);
    }

    public static View getImageSection(CommodityDetailPageView view) {
        return view.header.findViewById(R.id.detail_images);
    }

    /**
     * This is the list itself, not a header view; its rows follow the header.
     */
    public static ListView getImageList(CommodityDetailPageView view) {
        return view.imageList;
    }

    public static ImageView getShareButton(CommodityDetailPageView view) {
        return view.header.findViewById(R.id.detail_share);
    }
}
