/*
 * Shows a checkout of the cart split into shop groups, with a total line under the list. The
 * constructor fetches the cart on a background thread and posts show to the view's queue. show
 * builds one row per product and one summary row per group, plus the per-group gifts, promotions,
 * delivery options and selections, all keyed by the group's position. updateTotals then works out
 * every group's figures and the bottom line from those rows; a promotion pick calls it again, and
 * delivery picks move extra through addExtra and subtractExtra. Rows with no name are summaries,
 * and only a tap on one of them opens its delivery options.
 */
package cn.zhui.client3551567.view;

import android.app.Dialog;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import cn.zhui.client3551567.BaseActivity;
import cn.zhui.client3551567.R;
import unnamed.ActionHandler;
import unnamed.AmountValue;
import unnamed.ApiClient;
import unnamed.ApiResult;
import unnamed.CartEntry;
import unnamed.CartItemInfo;
import unnamed.CartSummaryAdapter;
import unnamed.LoadResult;
import unnamed.NameValueMap;
import unnamed.OrderCartAdapter;
import unnamed.OrderCartItemClickListener;
import unnamed.OrderCartSelection;
import unnamed.OrderCoupon;

/**
 * Checkout of the cart by shop: each shop's products with their quantities, then the shop's summary
 * with its gifts and promotions, and at the bottom the total bar: the products' amount, less the
 * promotions picked, plus the delivery options picked, never below 0.00. A tap on a summary picks
 * the shop's delivery option.
 */
public class WeShopOrderCartView extends LinearLayout {
    /** Each shop group's gifts and promotions (by group id), and its delivery options and the option picked (by index); id and index are one. */
    public final HashMap<Integer, ArrayList<CartItemInfo>> cartInfoMap = new HashMap<Integer, ArrayList<CartItemInfo>>();
    public final HashMap<Integer, ArrayList<OrderCoupon>> couponMap = new HashMap<Integer, ArrayList<OrderCoupon>>();
    public final List<ArrayList<OrderCoupon>> items = new ArrayList<ArrayList<OrderCoupon>>();
    /**
     * One selection per group, its index set to the group's position.
     */
    public final List<OrderCartSelection> selections = new ArrayList<OrderCartSelection>();
    private final BaseActivity activity;
    private final ArrayList entries = new ArrayList();
    private final ListView listView;
    private final TextView totalView;
    private OrderCartAdapter adapter;
    /**
     * baseTotal and discount are rebuilt by every updateTotals; extra is only added to or taken
     * from, so it carries the delivery picks across recalculations.
     */
    private double baseTotal;
    private double discount;
    private double extra;
    private int selectedCouponId = -1;

    public WeShopOrderCartView(final BaseActivity activity) {
        super(activity);
        this.activity = activity;
        setOrientation(VERTICAL);
        listView = new ListView(activity);
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        totalView = new TextView(activity);
        totalView.setPadding(20, 20, 20, 20);
        addView(totalView);
        listView.setOnItemClickListener((parent, row, position, id) -> {
            // Product rows carry a name and ignore taps; a summary row opens the options of its
            // own group.
            if (((CartEntry) entries.get(position)).name == null) {
                showOptions(((CartEntry) entries.get(position)).groupId);
            }
        });
        new Thread(() -> {
            try {
                NameValueMap cart = ApiClient.getCart(activity);
                // The status is read on the background thread, and show runs on the UI thread
                // through the view's post.
                LoadResult status = new ApiResult(cart).status;
                post(() -> show(status, cart.optJSONArray("Groups")));
            } catch (Exception e) {
                // Any failure of the fetch, a parse error included, ends with the generic data
                // error.
                post(() -> ActionHandler.showMessage(activity, activity.getString(R.string.data_error), null));
            }
        }).start();
    }

    /** Each group's products and then its summary; the options already picked count in the extra. */
    private void show(LoadResult status, JSONArray groups) {
        if (!status.success) {
            ActionHandler.showMessage(activity, status.message, status);
            return;
        }
        for (int g = 0; g < groups.length(); g++) {
            JSONObject group = groups.optJSONObject(g);
            // Products are added before their group's summary, so each summary row sits under its
            // shop's products.
            for (int i = 0; i < group.optJSONArray("Items").length(); i++) {
                entries.add(new CartEntry(group.optJSONArray("Items").optJSONObject(i), g, group.optString("ShopName")));
            }
            ArrayList<CartItemInfo> gifts = new ArrayList<CartItemInfo>();
            JSONArray giftRows = group.optJSONArray("Gifts");
            // A group with no Gifts array gets an empty list, and its summary shows no gifts.
            for (int i = 0; giftRows != null && i < giftRows.length(); i++) {
                CartItemInfo gift = new CartItemInfo(this);
                gift.name = giftRows.optJSONObject(i).optString("Name");
                gift.count = giftRows.optJSONObject(i).optInt("Count");
                gifts.add(gift);
            }
            // All three are keyed or indexed by g, the group's position in the response, which is
            // the same number the rows carry as groupId.
            cartInfoMap.put(g, gifts);
            couponMap.put(g, OrderCoupon.list(group.optJSONArray("Promotions")));
            items.add(OrderCoupon.list(group.optJSONArray("Options")));
            for (OrderCoupon option : items.get(g)) {
                // Options already marked selected count in extra once, here: a group with options
                // at 4.00 (picked) and 6.00 (not picked) adds 4.00.
                extra += option.selected ? Double.parseDouble(option.priceInfo.amount) : 0;
            }
            OrderCartSelection selection = new OrderCartSelection(this);
            selection.index = g;
            selections.add(selection);
            CartEntry summary = new CartEntry(g);
            // hasCoupon is true exactly when the group has at least one gift.
            summary.hasCoupon = !gifts.isEmpty();
            summary.tagText = group.optString("Tag");
            // State 1 only when the group sends a non-empty tag; the stock state below follows the
            // same rule.
            summary.tagState = summary.tagText.isEmpty() ? 0 : 1;
            summary.stockText = group.optString("Stock");
            summary.stockState = summary.stockText.isEmpty() ? 0 : 1;
            entries.add(summary);
        }
        // The adapter is built only after all groups are read, and updateTotals needs it, so the
        // totals wait for the data.
        adapter = new OrderCartAdapter(this, entries, activity);
        listView.setAdapter(adapter);
        updateTotals();
    }

    /**
     * Works out each group's summary from its products' counts and its promotion picked (type 1 and
     * 3 take their reward off), then the total bar.
     */
    public void updateTotals() {
        String symbol = getCurrencySymbol(this);
        baseTotal = 0;
        discount = 0;
        for (Object row : entries) {
            CartEntry summary = (CartEntry) row;
            // Only summary rows are worked out; each one rescans every row for the products of its
            // group.
            if (summary.name != null) {
                continue;
            }
            double amount = 0;
            double off = 0;
            summary.count = 0;
            for (Object other : entries) {
                CartEntry product = (CartEntry) other;
                if (product.name != null && product.groupId == summary.groupId) {
                    // Example: products at 2 × 12.50 and 1 × 5.00 give an amount of 30.00 and a
                    // count of 3.
                    amount += product.price * product.count;
                    summary.count += product.count;
                }
            }
            for (OrderCoupon promo : couponMap.get(summary.groupId)) {
                // A selected promotion of type 0 takes nothing off, and any other type takes its
                // reward value; when several are selected, the last one wins.
                off = promo.selected ? (promo.type == 0 ? 0 : Double.parseDouble(promo.reward.value)) : off;
            }
            summary.amountText = activity.getString(R.string.cart_subtotal) + symbol + String.format("%.2f", amount);
            summary.discountText = activity.getString(R.string.order_discount) + "-" + symbol + String.format("%.2f", off);
            // The group total never drops below 0.00, while discount still adds the whole reward:
            // an amount of 5.00 with a reward of 8.00 shows 0.00 here but takes 8.00 off the bar.
            summary.total = new AmountValue(getTotalPrefix(this), String.format("%.2f", Math.max(0, amount - off)));
            baseTotal += amount;
            discount += off;
        }
        adapter.notifyDataSetChanged();
        // Example: baseTotal 30.00, discount 8.00 and extra 6.00 give a bar of 28.00; a result
        // below zero shows 0.00.
        totalView.setText(getTotalPrefix(this) + String.format("%.2f", Math.max(0, baseTotal - discount + extra)));
    }

    /** The group's delivery options in a dialog; a pick adds its price to the total. */
    private void showOptions(int group) {
        // Each option reads as its code and its price; the pick goes to the click listener along
        // with this group and the dialog.
        String[] titles = new String[items.get(group).size()];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = items.get(group).get(i).priceInfo.code + "  " + getCurrencySymbol(this) + items.get(group).get(i).priceInfo.amount;
        }
        Dialog dialog = new Dialog(activity);
        ListView list = new ListView(activity);
        list.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, titles));
        list.setOnItemClickListener(new OrderCartItemClickListener(this, group, dialog));
        dialog.setContentView(list);
        dialog.show();
    }

    /** The gifts of a group, one line each, in the summary's gift list. */
    public void showInfoList(List<CartItemInfo> gifts, LinearLayout layout) {
        layout.removeAllViews();
        for (CartItemInfo gift : gifts) {
            TextView line = new TextView(activity);
            line.setText(gift.name + " ×" + gift.count);
            layout.addView(line);
        }
    }

    /** The group's promotions to pick from; the pick alone is selected, and the totals follow. */
    public static void showCouponChooser(final WeShopOrderCartView view, int groupId, List<CartItemInfo> gifts, final ArrayList<OrderCoupon> promotions) {
        final Dialog dialog = new Dialog(view.activity);
        ListView list = new ListView(view.activity);
        list.setAdapter(new CartSummaryAdapter(view, view.activity, promotions));
        list.setOnItemClickListener((parent, row, position, id) -> {
            for (int i = 0; i < promotions.size(); i++) {
                // Every other promotion is cleared, so updateTotals sees a single pick.
                promotions.get(i).selected = i == position;
            }
            dialog.dismiss();
            view.updateTotals();
        });
        dialog.setContentView(list);
        dialog.show();
    }

    public static OrderCartAdapter getAdapter(WeShopOrderCartView view) {
        return view.adapter;
    }

    public static double getBaseTotal(WeShopOrderCartView view) {
        return view.baseTotal;
    }

    public static double getDiscount(WeShopOrderCartView view) {
        return view.discount;
    }

    public static double getExtra(WeShopOrderCartView view) {
        return view.extra;
    }

    /** An option's price is added to the extra, or taken off it again. */
    public static void addExtra(WeShopOrderCartView view, double amount) {
        // extra itself is never clamped; only the bar's figure is held at 0.00 or above.
        view.extra += amount;
    }

    public static void subtractExtra(WeShopOrderCartView view, double amount) {
        view.extra -= amount;
    }

    public static String getTotalPrefix(WeShopOrderCartView view) {
        // Total label followed by the currency symbol, used both by the bar and by each group's
        // total.
        return view.activity.getString(R.string.order_total) + getCurrencySymbol(view);
    }

    public static TextView getTotalView(WeShopOrderCartView view) {
        return view.totalView;
    }

    public static String getCurrencySymbol(WeShopOrderCartView view) {
        return view.activity.getString(R.string.currency);
    }

    public static void setSelectedCouponId(WeShopOrderCartView view, int id) {
        view.selectedCouponId = id;
    }
}
