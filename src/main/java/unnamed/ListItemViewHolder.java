package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3551567.view.MListView;

/**
 * 列表项的控件缓存
 */
public final class ListItemViewHolder {
    ImageView icon;
    TextView title;
    TextView time;
    TextView price;
    TextView reviewCount;
    ImageView badge;
    TextView extra;

    /**
     * The MListView argument is not used. MListItemAdapter fills the fields after inflating the
     * row.
     */
    ListItemViewHolder(MListView mListView) {
    }
}
