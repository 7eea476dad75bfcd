/*
 * Callers fill the public items list directly and then notify the adapter. Each position renders
 * as one plain TextView built in code, and a recycled view is reused only when it is a TextView.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * The rows of a post's comments or reposts: a FeedItem shows who wrote what and when; a MoreItem
 * shows its label.
 */
public final class FeedAdapter extends BaseAdapter {
    /**
     * Entries must be FeedItem or MoreItem; any other type fails the MoreItem cast in getView.
     */
    public final ArrayList items = new ArrayList();
    private final Context context;

    public FeedAdapter(Context context) {
        this.context = context;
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

    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        // The padding is 16 raw pixels, not dip, so it takes up less space on denser screens.
        row.setPadding(16, 16, 16, 16);
        Object item = items.get(position);
        // A FeedItem renders as name, a full-width colon, text, two spaces and time: name A, text
        // hi and time 10:00 give "A：hi  10:00".
        row.setText(item instanceof FeedItem ? ((FeedItem) item).name + "：" + ((FeedItem) item).text + "  " + ((FeedItem) item).time
                : ((MoreItem) item).label);
        return row;
    }
}
