/*
 * Binds each Comment in the adapter's list to a recycled row, showing or hiding each part by the
 * comment's fields and by the list view's action type. Each bind attaches fresh click listeners
 * that carry the adapter, the comment and its position. Through the view field those listeners
 * reach back into the list view for its input box, comment list and action item. When
 * CommentAppendTask builds the adapter, items is the list view's own comment list, so getCount and
 * getItem read appends and removals live.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.zhui.client3551567.BaseActivity;
import cn.zhui.client3551567.R;
import cn.zhui.client3551567.view.WeShopCommentListView;

import java.util.ArrayList;

public final class CommentAdapter extends BaseListAdapter {
	BaseActivity activity;
	ArrayList items;
	/**
	 * Avatar edge in pixels, from 40 dp. It is used both as the size asked of the image URL and as
	 * the load target size.
	 */
	private int avatarSize;
	private LayoutInflater inflater;
	/**
	 * Owning list view. Listeners built in getItemView read its action item, input box and comment
	 * list through this field.
	 */
	final WeShopCommentListView view;

	public CommentAdapter(WeShopCommentListView view, BaseActivity activity,
						  AdapterData adapterData, ArrayList items) {
		super(activity, adapterData, items);
		this.view = view;
		this.activity = activity;
		this.inflater = LayoutInflater.from(activity);
		this.items = items;
		this.avatarSize = DisplayUtil.dipToPx(activity, 40.0F);
	}

	public final int getCount() {
		return this.items.size();
	}

	public final Object getItem(int position) {
		return this.items.get(position);
	}

	public final long getItemId(int position) {
		// The id is the row position, so ids shift when a comment before it is removed.
		return position;
	}

	/**
	 * Reuses the holder kept in the row's tag, or inflates and fills a new one. Every part's
	 * visibility is then set again for this comment, since a recycled row still shows the last
	 * comment bound to it.
	 */
	public final View getItemView(int position, View convertView, ViewGroup parent) {
		Comment comment;
		// A null comment, or one with a null avatarUrl, is not bound, and convertView is returned
		// as it was passed in.
		if ((comment = (Comment) this.items.get(position)) != null && comment.avatarUrl != null) {
			WeShopCommentHolder holder;
			// A recycled view with no tag is treated like no view at all and inflated again.
			if (convertView != null && convertView.getTag() != null) {
				holder = (WeShopCommentHolder) convertView.getTag();
			} else {
				convertView = this.inflater.inflate(R.layout.weshop_comment_item, null);
				holder = new WeShopCommentHolder(this.view);
				holder.avatarView = convertView.findViewById(R.id.avatar);
				holder.nameView = convertView.findViewById(R.id.title);
				holder.levelIcon = convertView.findViewById(R.id.item_label);
				holder.timeView = convertView.findViewById(R.id.comment_time);
				holder.contentView = convertView.findViewById(R.id.comment_content);
				holder.replyIcon = convertView.findViewById(R.id.comment_reply);
				holder.deleteView = convertView.findViewById(R.id.comment_delete);
				holder.imageGrid = convertView.findViewById(R.id.comment_images);
				holder.likeView = convertView.findViewById(R.id.comment_approval_text);
				holder.approvalView = convertView.findViewById(R.id.comment_approval);
				convertView.setTag(holder);
			}

			// Type 222 shows the approval container with its count and hides the reply icon, and
			// other types do the reverse. Both are set on every bind because rows are recycled.
			if (WeShopCommentListView.getActionItem(this.view).actionType == 222) {
				holder.approvalView.setVisibility(View.VISIBLE);
				holder.replyIcon.setVisibility(View.GONE);
				holder.likeView.setText(this.activity.getResources().getString(R.string.comment_useful) + " " + comment.approvalCount);
			} else {
				holder.replyIcon.setVisibility(View.VISIBLE);
				holder.approvalView.setVisibility(View.GONE);
			}

			// A null or empty image list hides the grid. Otherwise the grid is given the whole
			// list to show.
			if (comment.images == null || comment.images.size() <= 0) {
				holder.imageGrid.setVisibility(View.GONE);
			} else {
				holder.imageGrid.setVisibility(View.VISIBLE);
				holder.imageGrid.setImageResource(this.activity, comment.images);
			}

			// A non-empty avatarUrl is turned into an image URL sized avatarSize by avatarSize and
			// loaded with the activity's placeholder. An empty one hides the avatar.
			if (!comment.avatarUrl.equals("")) {
				holder.avatarView.setVisibility(View.VISIBLE);
				this.activity.imageLoader.load(this.activity, ApiClient.buildImageUrl(this.activity, comment.avatarUrl, this.avatarSize,
						this.avatarSize), holder.avatarView, this.activity.placeholder, this.avatarSize,
						this.avatarSize, null, 0);
			} else {
				holder.avatarView.setVisibility(View.GONE);
			}

			// userName, time and content are checked with equals, so each must be non-null for a
			// bound comment.
			if (!comment.userName.equals("")) {
				holder.nameView.setVisibility(View.VISIBLE);
				holder.nameView.setText(comment.userName);
			} else {
				holder.nameView.setVisibility(View.GONE);
			}

			// badgeType 0 hides the icon and 1 shows icon_vip. Any other value, for example 2,
			// shows icon_leader.
			if (comment.badgeType != 0) {
				holder.levelIcon.setVisibility(View.VISIBLE);
				if (comment.badgeType == 1) {
					holder.levelIcon.setImageResource(R.drawable.icon_vip);
				} else {
					holder.levelIcon.setImageResource(R.drawable.icon_leader);
				}
			} else {
				holder.levelIcon.setVisibility(View.GONE);
			}

			if (!comment.time.equals("")) {
				holder.timeView.setVisibility(View.VISIBLE);
				holder.timeView.setText(comment.time);
			} else {
				holder.timeView.setVisibility(View.GONE);
			}

			if (!comment.content.equals("")) {
				holder.contentView.setVisibility(View.VISIBLE);
				holder.contentView.setText(comment.content);
			} else {
				holder.contentView.setVisibility(View.GONE);
			}

			// Only deletable comments show this view. Its click goes to CommentDeleteClickListener with the row
			// position.
			if (comment.deletable) {
				holder.deleteView.setVisibility(View.VISIBLE);
				holder.deleteView.setOnClickListener(new CommentDeleteClickListener(this, comment, position));
			} else {
				holder.deleteView.setVisibility(View.GONE);
			}

			// These listeners are rebuilt on each bind, so a recycled row acts on its current
			// comment and position. The approval listener also gets the holder.
			holder.replyIcon.setOnClickListener(new ReplyClickListener(this, comment, position));
			holder.approvalView.setOnClickListener(new CommentApprovalClickListener(this, comment, holder));
			holder.avatarView.setOnClickListener(new ProfileClickListener(this, comment));
		}
		return convertView;

	}
}
