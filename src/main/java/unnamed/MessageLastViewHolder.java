/*
 * Caches a latest-message row's avatar, unread count, title, subtitle and time views as the row
 * tag; its constructor ignores its argument.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3551567.view.WeShopMessageLastListView;

// 消息最后信息显示holder
public final class MessageLastViewHolder {
	ImageView avatar;
	TextView countText;
	TextView titleText;
	TextView subtitleText;
	TextView timeText;

	MessageLastViewHolder(WeShopMessageLastListView listView) {
	}
}
