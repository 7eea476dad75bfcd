/*
 * View fields for one friend-dynamic card. The constructor stores nothing, so every field stays
 * null until the code building the row assigns it.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3551567.component.RoundImageView;
import cn.zhui.client3551567.view.WeShopFriendDynamicView;

public final class FriendDynamicCardHolder {
	TextView countView;
	LinearLayout firstRow;
	TextView timeView;
	ImageView iconView;
	LinearLayout secondRow;
	RoundImageView avatarView;
	TextView commentView;
	TextView nameView;
	TextView contentView;
	
	FriendDynamicCardHolder(WeShopFriendDynamicView dynamicView) {
		
	}
}
