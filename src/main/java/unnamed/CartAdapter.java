/*
 * Renders cart rows from a flat list of CartEntry objects grouped by groupId. Groups are found
 * only by comparing neighbours, so a shop whose rows are not adjacent shows its header more than
 * once. Each getView rescans the whole list for the subtotal and the total. Rows reuse a
 * CartViewHolder stored as the view tag.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.zhui.client3551567.BaseActivity;
import cn.zhui.client3551567.R;
import cn.zhui.client3551567.view.WeShopCartView;

import java.util.ArrayList;

/**
 * The cart's products: a shop's name heads its first row, and its last row ends with the shop's
 * subtotal and the cart's total.
 */
public final class CartAdapter extends BaseAdapter {
    private final WeShopCartView view;
    private final BaseActivity activity;
    private final ArrayList items;

    public CartAdapter(WeShopCartView view, BaseActivity activity, ArrayList items) {
        this.view = view;
        this.activity = activity;
        this.items = items;
    }

    public int getCount() {
        return items.size();
    }

    public Object getItem(int position) {
        return items.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    /** The sum of price times count of the rows of that group, or of all rows for -1. */
    private double amount(int groupId) {
        double sum = 0;
        // Example: the rows (group 1, 2.50 × 2) and (group 2, 4.00 × 1) give 5.00 for group 1,
        // 4.00 for group 2 and 9.00 for -1. Any negative id sums every row.
        for (Object row : items) {
            CartEntry entry = (CartEntry) row;
            sum += groupId < 0 || entry.groupId == groupId ? entry.price * entry.count : 0;
        }
        return sum;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        CartViewHolder holder;
        if (convertView == null) {
            // A null parent means the layout's root layout params are not applied. The holder
            // caches every child view, so a recycled row skips findViewById.
            convertView = LayoutInflater.from(activity).inflate(R.layout.cart_row, null);
            holder = new CartViewHolder(view);
            holder.topLayout = convertView.findViewById(R.id.cart_top);
            holder.arrow = convertView.findViewById(R.id.cart_arrow);
            holder.tipView = convertView.findViewById(R.id.cart_shop);
            holder.image = convertView.findViewById(R.id.cart_image);
            holder.nameView = convertView.findViewById(R.id.cart_name);
            holder.priceView = convertView.findViewById(R.id.cart_price);
            holder.unitView = convertView.findViewById(R.id.cart_unit);
            holder.countView = convertView.findViewById(R.id.item_count);
            holder.bottomLayout = convertView.findViewById(R.id.cart_bottom);
            holder.subtotalView = convertView.findViewById(R.id.cart_subtotal);
            holder.totalView = convertView.findViewById(R.id.cart_total);
            convertView.setTag(holder);
        } else {
            holder = (CartViewHolder) convertView.getTag();
        }
        CartEntry entry = (CartEntry) items.get(position);
        // The short-circuit on position 0 and on the last index keeps get inside the list. For
        // group ids 1, 1, 2: row 0 is first, row 1 is last, and row 2 is both.
        boolean first = position == 0 || ((CartEntry) items.get(position - 1)).groupId != entry.groupId;
        boolean last = position == items.size() - 1 || ((CartEntry) items.get(position + 1)).groupId != entry.groupId;
        String symbol = activity.getString(R.string.currency);
        // Visibility is set both ways on every bind because a recycled row may carry the other
        // state.
        holder.topLayout.setVisibility(first ? View.VISIBLE : View.GONE);
        holder.tipView.setText(entry.shopName);
        activity.imageLoader.load(activity, ApiClient.getImageUrl(activity, entry.imageUrl, 96), holder.image, activity.placeholder, 96, 96, null, 0);
        holder.nameView.setText(entry.name);
        // String.format uses the default locale, so the decimal separator follows the device; 3.5
        // shows as 3.50.
        holder.priceView.setText(symbol + String.format("%.2f", entry.price));
        holder.unitView.setText("/" + entry.unit);
        holder.countView.setText("×" + entry.count);
        holder.bottomLayout.setVisibility(last ? View.VISIBLE : View.GONE);
        // Subtotal and total are set on every row, although only the last row of a group shows the
        // bottom layout.
        holder.subtotalView.setText(activity.getString(R.string.cart_subtotal) + symbol + String.format("%.2f", amount(entry.groupId)));
        holder.totalView.setText(activity.getString(R.string.order_total) + symbol + String.format("%.2f", amount(-1)));
        return convertView;
    }
}
