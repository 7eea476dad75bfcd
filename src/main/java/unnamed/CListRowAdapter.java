/*
 * Adds a delete handler to the rows that ShopRowAdapter builds for CListView. Each listener gets
 * this adapter, through which listView is reachable, and the row's shop.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import cn.zhui.client3551567.R;
import cn.zhui.client3551567.view.CListView;

import java.util.List;

/**
 * CListView's rows: shops, each with a button that deletes it from the list.
 */
public final class CListRowAdapter extends ShopRowAdapter {
    final CListView listView;

    public CListRowAdapter(CListView listView, Context context, List items) {
        super(context, R.layout.clist_item, items);
        this.listView = listView;
    }

    public View getView(int position, View row, ViewGroup parent) {
        row = super.getView(position, row, parent);
        // The listener is set on every bind, not only on inflation, so that a recycled row points
        // at the shop of its current position.
        row.findViewById(R.id.shop_delete).setOnClickListener(new ListDeleteClickListener(this, (ShopItem) items.get(position)));
        return row;
    }
}
