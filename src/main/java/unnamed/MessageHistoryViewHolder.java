/*
 * Caches a bubble row's avatar, time, text and image views as the row tag; the constructor
 * argument is ignored.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3551567.view.WeShopMessageHistroyListView;

public final class MessageHistoryViewHolder {
	ImageView avatar;
	TextView timeText;
	TextView contentText;
	ImageView image;

	MessageHistoryViewHolder(WeShopMessageHistroyListView listView) {
	}
}
