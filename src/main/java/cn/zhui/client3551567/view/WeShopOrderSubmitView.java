/*
 * Inflates the submit layout, then wires the coupon dialog, the count dialog, the address action,
 * the submit button and the activity's result listener, and then loads. Every load runs through
 * reload, which shows the loading dialog and starts an OrderSubmitTask on a new thread.
 * getRequestParam builds the request from item, result, couponId and receiverId. setSubmitResult
 * renders a SubmitResult and derives totalPrice from the stored discounts. applyDiscount and
 * revertDiscount then move the total up or down without touching those stored discounts. The
 * static accessors expose this shared state to the listeners and the task.
 */
package cn.zhui.client3551567.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import cn.zhui.client3551567.BaseActivity;
import cn.zhui.client3551567.R;
import cn.zhui.client3551567.component.MyRange;
import unnamed.ActionHandler;
import unnamed.ActionItem;
import unnamed.CartEntry;
import unnamed.LoadingDialog;
import unnamed.OrderAmountInfo;
import unnamed.OrderCouponClickListener;
import unnamed.OrderSubmitAdapter;
import unnamed.OrderSubmitClickListener;
import unnamed.OrderSubmitTask;
import unnamed.RangeDialogCancelClickListener;
import unnamed.RangeDialogClickListener;
import unnamed.ReceiverInfo;
import unnamed.SubmitDialogDismissListener;
import unnamed.SubmitResult;

/**
 * The order confirmation of a SKU and count (the action's SkuID and BuyCount): the server works out
 * its address, lines, amounts and coupons; the count, coupon and address picked here make it work
 * them out again, and the total follows. Submit runs the order's submit action.
 */
public class WeShopOrderSubmitView extends FrameLayout {
    private final BaseActivity activity;
    private final ActionItem item;
    private final LoadingDialog loadingDialog;
    private final OrderCouponClickListener couponPicker;
    /**
     * A raw list backing couponAdapter; setSubmitResult refills it in place, so the adapter keeps
     * pointing at this same list.
     */
    private final ArrayList coupons = new ArrayList();
    private final OrderSubmitAdapter couponAdapter;
    private final TextView countLabel;
    private final TextView totalView;
    /**
     * Null until the first result is set. While it is null, the count dialog and the address click
     * do nothing, and getRequestParam leaves out BuyCount.
     */
    private SubmitResult result;
    /**
     * Zero until setCouponId is called; it is sent as CouponID on every request.
     */
    private int couponId;
    /**
     * Changed only by a 10002 result from the address list; it is zero until an address is picked.
     */
    private int receiverId;
    /**
     * Recomputed by setSubmitResult, then moved by applyDiscount and revertDiscount.
     */
    private double totalPrice;
    private double couponDiscount;
    private double promotionDiscount;

    public WeShopOrderSubmitView(BaseActivity activity, ActionItem item) {
        super(activity);
        this.activity = activity;
        this.item = item;
        LayoutInflater.from(activity).inflate(R.layout.order_submit, this);
        countLabel = findViewById(R.id.submit_count);
        totalView = findViewById(R.id.submit_total);
        loadingDialog = LoadingDialog.create(activity);
        // Built once and shown again on each coupon click; the same dialog is given to the coupon
        // picker.
        Dialog couponDialog = new Dialog(activity);
        ListView couponList = new ListView(activity);
        couponAdapter = new OrderSubmitAdapter(this, activity, coupons);
        couponList.setAdapter(couponAdapter);
        // The picker also goes to each OrderSubmitTask started by reload.
        couponPicker = new OrderCouponClickListener(this, couponDialog);
        couponList.setOnItemClickListener(couponPicker);
        couponDialog.setContentView(couponList);
        findViewById(R.id.submit_coupon).setOnClickListener(v -> couponDialog.show());
        countLabel.setOnClickListener(v -> showRange());
        findViewById(R.id.submit_address).setOnClickListener(v -> {
            // Does nothing until a result that carries an address action has loaded.
            if (result != null && result.addressAction != null) {
                ActionHandler.handle(activity, result.addressAction, null);
            }
        });
        // The address list answers 10002 with the address picked.
        activity.activityResultListener = (requestCode, resultCode, data) -> {
            if (resultCode == 10002) {
                // The requestCode is not checked, so any 10002 result counts. The picked address's
                // id replaces receiverId, and the reload then sends it as ReceiverID.
                receiverId = ((ReceiverInfo) data.getSerializableExtra("ReceiverInfo")).id;
                reload(this);
            }
        };
        findViewById(R.id.submit_button).setOnClickListener(new OrderSubmitClickListener(this));
        // The first load runs with couponId and receiverId both 0.
        reload(this);
    }

    /** The count to buy, 1 or more; a new count has the order worked out again (and checked against the stock). */
    private void showRange() {
        if (result == null) {
            return;
        }
        // The count at the time the dialog opens. On dismiss the order reloads only if
        // result.buyCount no longer equals this value, so closing without a change costs no
        // request.
        final int shown = result.buyCount;
        Dialog dialog = new Dialog(activity);
        LinearLayout box = new LinearLayout(activity);
        box.setOrientation(LinearLayout.VERTICAL);
        MyRange range = new MyRange(activity, null);
        range.setCount(shown);
        box.addView(range);
        Button ok = new Button(activity);
        ok.setText(R.string.confirm);
        ok.setOnClickListener(new RangeDialogClickListener(this, dialog, range));
        box.addView(ok);
        Button cancel = new Button(activity);
        cancel.setText(R.string.cancel);
        cancel.setOnClickListener(new RangeDialogCancelClickListener(this, dialog));
        box.addView(cancel);
        // Runs however the dialog closes, whether by confirm, cancel or back.
        dialog.setOnDismissListener(d -> {
            if (result.buyCount != shown) {
                reload(this);
            }
        });
        dialog.setContentView(box);
        dialog.show();
    }

    /** Asks the server for the order again, behind the loading dialog. */
    public static void reload(WeShopOrderSubmitView view) {
        // Shown on the UI thread before the worker starts; this method does not hide it.
        view.loadingDialog.show();
        new Thread(new OrderSubmitTask(view.couponPicker)).start();
    }

    /** The action's SkuID and BuyCount, then the count picked here (the later one counts), the coupon and the address. */
    public static String getRequestParam(WeShopOrderSubmitView view) {
        // Example: actionParam "SkuID=5&BuyCount=1", a buyCount of 3, couponId 0 and receiverId 7
        // give "SkuID=5&BuyCount=1&BuyCount=3&CouponID=0&ReceiverID=7".
        return view.item.actionParam + (view.result == null ? "" : "&BuyCount=" + view.result.buyCount) + "&CouponID=" + view.couponId
                + "&ReceiverID=" + view.receiverId;
    }

    /**
     * Shows the server's order. Its total is that of its lines; the discounts taken off so far stay
     * taken off until the caller replaces them.
     */
    public static void setSubmitResult(WeShopOrderSubmitView view, SubmitResult result) {
        view.result = result;
        // Example: a total of 100 with a coupon discount of 10 and a promotion discount of 5 gives
        // 85.
        view.totalPrice = result.total - view.couponDiscount - view.promotionDiscount;
        String symbol = getCurrencySymbol(view);
        ((TextView) view.findViewById(R.id.submit_address)).setText(result.address);
        LinearLayout lines = view.findViewById(R.id.submit_items);
        lines.removeAllViews();
        for (Object row : result.items) {
            CartEntry line = (CartEntry) row;
            // Each line shows the name, the price to two decimals, then ×, the count and the unit.
            addLine(lines, line.name + "  " + symbol + String.format("%.2f", line.price) + " ×" + line.count + line.unit);
        }
        for (Object row : result.amounts) {
            // Amounts are printed as received, without the two-decimal formatting that prices get.
            addLine(lines, ((OrderAmountInfo) row).code + "：" + symbol + ((OrderAmountInfo) row).amount);
        }
        view.countLabel.setText(String.format(view.getResources().getString(R.string.range_label), result.buyCount));
        // Cleared and refilled in place, then the adapter is notified so the coupon dialog shows
        // the new coupons.
        view.coupons.clear();
        view.coupons.addAll(result.coupons);
        view.couponAdapter.notifyDataSetChanged();
        // The total shown is the derived totalPrice, to two decimals.
        view.totalView.setText(symbol + String.format("%.2f", view.totalPrice));
    }

    private static void addLine(LinearLayout lines, String text) {
        TextView line = new TextView(lines.getContext());
        line.setText(text);
        line.setPadding(0, 8, 0, 8);
        lines.addView(line);
    }

    public static SubmitResult getSubmitResult(WeShopOrderSubmitView view) {
        return view.result;
    }

    public static void setCouponId(WeShopOrderSubmitView view, int id) {
        view.couponId = id;
    }

    public static TextView getCountLabel(WeShopOrderSubmitView view) {
        return view.countLabel;
    }

    public static BaseActivity getHostActivity(WeShopOrderSubmitView view) {
        return view.activity;
    }

    public static LoadingDialog getLoadingDialog(WeShopOrderSubmitView view) {
        return view.loadingDialog;
    }

    public static String getCurrencySymbol(WeShopOrderSubmitView view) {
        return view.activity.getString(R.string.currency);
    }

    public static TextView getTotalView(WeShopOrderSubmitView view) {
        return view.totalView;
    }

    public static double getTotalPrice(WeShopOrderSubmitView view) {
        return view.totalPrice;
    }

    public static double getCouponDiscount(WeShopOrderSubmitView view) {
        return view.couponDiscount;
    }

    public static void setCouponDiscount(WeShopOrderSubmitView view, double discount) {
        view.couponDiscount = discount;
    }

    public static double getPromotionDiscount(WeShopOrderSubmitView view) {
        return view.promotionDiscount;
    }

    public static void setPromotionDiscount(WeShopOrderSubmitView view, double discount) {
        view.promotionDiscount = discount;
    }

    /** A discount taken off before is added back to the total. */
    public static void revertDiscount(WeShopOrderSubmitView view, double discount) {
        // Only totalPrice changes here. couponDiscount and promotionDiscount keep their values,
        // and totalView is not updated.
        view.totalPrice += discount;
    }

    public static void applyDiscount(WeShopOrderSubmitView view, double discount) {
        view.totalPrice -= discount;
    }

    /**
     * Confirming the dialog goes to SubmitDialogDismissListener with this view.
     */
    public static void showMessage(WeShopOrderSubmitView view, BaseActivity activity, String message) {
        new AlertDialog.Builder(activity).setTitle(R.string.errortip).setMessage(message)
                .setPositiveButton(R.string.confirm, new SubmitDialogDismissListener(view)).show();
    }
}
