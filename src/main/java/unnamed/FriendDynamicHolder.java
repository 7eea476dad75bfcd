/*
 * View fields for one friend-dynamic row, with an image layout where the card holder has a comment
 * text view. The constructor stores nothing, so each field stays null until assigned.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3551567.component.LayoutImageView;
import cn.zhui.client3551567.component.RoundImageView;
import cn.zhui.client3551567.view.WeShopFriendDynamicView;

public final class FriendDynamicHolder {
	ImageView iconView;
	TextView timeView;
	TextView countView;
	LinearLayout firstRow;
	LinearLayout secondRow;
	TextView nameView;
	RoundImageView avatarView;
	TextView contentView;
	LayoutImageView imagesView;
	
	FriendDynamicHolder(WeShopFriendDynamicView dynamicView) {
		
	}
}
