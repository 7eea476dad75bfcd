/*
 * Adapts a raw list of ShopItem to rows inflated from the layout id given at construction. getView
 * recycles or inflates a row through the static bindRow, then attaches a fresh ShopClickListener
 * for the shop at that position. setItems swaps the whole list and refreshes the view. The context
 * must be a BaseActivity, because bindRow casts it to reach the image loader and the placeholder.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.zhui.client3551567.BaseActivity;
import cn.zhui.client3551567.R;

import java.util.List;

/**
 * Shops in rows of the given layout, each with its image and name; a tap runs the shop's action.
 */
public class ShopRowAdapter extends BaseAdapter {
    public List items;
    final Context context;
    private final int layoutId;

    public ShopRowAdapter(Context context, int layoutId, List items) {
        this.context = context;
        this.layoutId = layoutId;
        this.items = items;
    }

    public int getCount() {
        return items.size();
    }

    public Object getItem(int position) {
        return items.get(position);
    }

    public long getItemId(int position) {
        // The position serves as the id, so ids change meaning whenever setItems replaces the
        // list.
        return position;
    }

    public View getView(int position, View row, ViewGroup parent) {
        ShopItem shop = (ShopItem) items.get(position);
        row = bindRow(context, layoutId, row, parent, shop.title, shop.imageUrl);
        // Set on every bind, because a recycled row still carries the listener of the shop it
        // showed last.
        row.setOnClickListener(new ShopClickListener(context, shop));
        return row;
    }

    public void setItems(List items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /** A row of the layout, made or recycled, showing the title and the image. */
    static View bindRow(Context context, int layoutId, View row, ViewGroup parent, String title, String imageUrl) {
        if (row == null) {
            row = LayoutInflater.from(context).inflate(layoutId, parent, false);
        }
        ((TextView) row.findViewById(R.id.shop_title)).setText(title);
        BaseActivity activity = (BaseActivity) context;
        activity.imageLoader.load(activity, ApiClient.buildImageUrl(activity, imageUrl, 0, 0), row.findViewById(R.id.shop_image),
                activity.placeholder, 0, 0, null, 0);
        return row;
    }
}
