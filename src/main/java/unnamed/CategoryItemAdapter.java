/*
 * Adapts a list of CategoryItem to rows inflated from a caller-given layout. Row building is
 * delegated to ShopRowAdapter.bindRow, with an empty title and the category's image URL.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.zhui.client3551567.view.CListFullView;

import java.util.ArrayList;

/**
 * Categories in rows of the given layout, each showing its image.
 */
public final class CategoryItemAdapter extends BaseAdapter {
    /**
     * The list is public and is not copied, so changes made through it show on the next bind after
     * notifyDataSetChanged.
     */
    public ArrayList items;
    private final Context context;
    private final int layoutId;

    public CategoryItemAdapter(CListFullView view, Context context, int layoutId, ArrayList items) {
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
        return position;
    }

    public View getView(int position, View row, ViewGroup parent) {
        return ShopRowAdapter.bindRow(context, layoutId, row, parent, "", ((CategoryItem) items.get(position)).imageUrl);
    }
}
