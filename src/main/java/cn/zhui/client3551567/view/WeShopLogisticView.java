/*
 * Shows one order's parcels as a row of equal-width tabs above two text lines: the parcel's
 * company with its number, and its tracking lines. The constructor starts the first load through
 * the same click listener each tab gets, with the order's own action as the only choice.
 * updateSelection puts up the loading dialog and redraws the tabs, and showLogistic fills in what
 * came back. The static accessors give the listener the activity, the main-thread handler, the
 * dialog and the picked index.
 */
package cn.zhui.client3551567.view;

import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import cn.zhui.client3551567.BaseActivity;
import cn.zhui.client3551567.R;
import unnamed.ActionHandler;
import unnamed.ActionItem;
import unnamed.LoadingDialog;
import unnamed.LogisticInfo;
import unnamed.LogisticSelectClickListener;

/**
 * The logistics of an order: a tab for each parcel, and the company, number and tracking of the
 * parcel picked, fetched from the server behind the loading dialog.
 */
public class WeShopLogisticView extends LinearLayout {
    private final BaseActivity activity;
    /**
     * Bound to the main looper, so work running on another thread can post its results back to the
     * views.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Dialog loadingDialog;
    private final LinearLayout tabs;
    private final TextView parcelView;
    private final TextView traceView;
    /**
     * Index of the selected tab from the last tab build; it keeps its old value when no parcel
     * comes marked as selected.
     */
    private int selectedIndex;

    public WeShopLogisticView(BaseActivity activity, ActionItem item) {
        super(activity);
        this.activity = activity;
        setOrientation(VERTICAL);
        tabs = new LinearLayout(activity);
        addView(tabs);
        parcelView = new TextView(activity);
        parcelView.setPadding(16, 16, 16, 16);
        addView(parcelView);
        traceView = new TextView(activity);
        traceView.setPadding(16, 0, 16, 16);
        addView(traceView);
        loadingDialog = LoadingDialog.create(activity);
        // The order's own action is the only tab until the server names the parcels.
        ArrayList first = new ArrayList();
        first.add(item);
        // Calling onClick directly runs the same path as a tap, with this view standing in for the
        // tapped tab.
        new LogisticSelectClickListener(this, first, item).onClick(this);
    }

    /** A tab is picked and its tracking is on the way: the tabs show the pick behind the loading dialog. */
    public void updateSelection(List items, int previous) {
        // The dialog goes up first, so the tabs are redrawn behind it while the tracking is
        // fetched.
        loadingDialog.show();
        showTabs(items);
    }

    private void showTabs(List items) {
        tabs.removeAllViews();
        for (int i = 0; i < items.size(); i++) {
            ActionItem parcel = (ActionItem) items.get(i);
            TextView tab = new TextView(activity);
            tab.setText(parcel.title);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(0, 16, 0, 16);
            tab.setTextColor(getResources().getColor(parcel.selected ? R.color.filter_text_selected : R.color.filter_text));
            tab.setOnClickListener(new LogisticSelectClickListener(this, items, parcel));
            tabs.addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            // The last selected parcel wins: with three parcels and the second marked, the index
            // ends at 1.
            selectedIndex = parcel.selected ? i : selectedIndex;
        }
    }

    /** The order's parcels as tabs and the tracking fetched; a refusal shows why. */
    public void showLogistic(LogisticInfo info) {
        // A refusal returns before the tabs or texts change, so the earlier parcel stays on
        // screen.
        if (!info.status.success) {
            ActionHandler.showMessage(activity, info.status.message, info.status);
            return;
        }
        showTabs(info.parcels);
        parcelView.setText(info.company + " " + info.number);
        traceView.setText(TextUtils.join("\n", info.traces));
    }

    public static BaseActivity getActivity(WeShopLogisticView view) {
        return view.activity;
    }

    public static Handler getHandler(WeShopLogisticView view) {
        return view.handler;
    }

    public static Dialog getLoadingDialog(WeShopLogisticView view) {
        return view.loadingDialog;
    }

    public static int getSelectedIndex(WeShopLogisticView view) {
        return view.selectedIndex;
    }
}
