/*
 * Holds one comment row's child views, stored as the row's tag, so CommentListAdapter reuses them
 * instead of looking them up again.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3551567.component.LayoutImageView;

final class CommentViewHolder {
	ImageView avatarView;
	ImageView badgeView;
	TextView actionView;
	TextView timeView;
	LayoutImageView imagesLayout;
	ImageView imageIcon;
	TextView nameView;
	TextView contentView;
	
	CommentViewHolder(CommentListAdapter adapter) {
		
	}
}
