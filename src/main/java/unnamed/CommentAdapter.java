package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3551567.BaseActivity;
import cn.zhui.client3551567.component.LayoutImageView;
import cn.zhui.client3551567.view.WeShopCommentListView;

import java.util.ArrayList;

/**
 * List adapter over Comment rows. Each row keeps a WeShopCommentHolder in its view tag for reuse.
 */
public final class CommentAdapter extends BaseListAdapter {
	BaseActivity activity;
	ArrayList items;
	private int avatarSize;
	private LayoutInflater inflater;
	final WeShopCommentListView view;

	public CommentAdapter(WeShopCommentListView view, BaseActivity activity,
						  AdapterData adapterData, ArrayList items) {
		super(activity, adapterData, items);
		this.view = view;
		this.activity = activity;
		this.inflater = LayoutInflater.from(activity);
		this.items = items;
		// Avatar size, used both for the requested image URL and for the loaded image.
		this.avatarSize = DisplayUtil.dipToPx(activity, 40.0F);
	}

	public final int getCount() {
		return this.items.size();
	}

	public final Object getItem(int position) {
		return this.items.get(position);
	}

	/**
	 * Ids are positions, so they shift when a comment is removed from items.
	 */
	public final long getItemId(int position) {
		return position;
	}

	/**
	 * A null comment, or one with a null avatarUrl, returns convertView unchanged, which may
	 * itself be null.
	 */
	public final View getItemView(int position, View convertView, ViewGroup parent) {
		Comment comment;
		if ((comment = (Comment) this.items.get(position)) != null && comment.avatarUrl != null) {
			WeShopCommentHolder holder;
			// A recycled row is reused only when its tag holds a holder. Otherwise a new row is
			// inflated and tagged.
			if (convertView != null && convertView.getTag() != null) {
				holder = (WeShopCommentHolder) convertView.getTag();
			} else {
				convertView = this.inflater.inflate(2130903183, (ViewGroup) null);
				holder = new WeShopCommentHolder(this.view);
				holder.avatarView = (ImageView) convertView.findViewById(2131361890);
				holder.nameView = (TextView) convertView.findViewById(2131361826);
				holder.levelIcon = (ImageView) convertView.findViewById(2131361976);
				holder.timeView = (TextView) convertView.findViewById(2131361891);
				holder.contentView = (TextView) convertView.findViewById(2131361825);
				holder.photoIcon = (ImageView) convertView.findViewById(2131361999);
				holder.replyCountView = (TextView) convertView.findViewById(2131362394);
				holder.imageGrid = (LayoutImageView) convertView.findViewById(2131361830);
				holder.likeView = (TextView) convertView.findViewById(2131362396);
				holder.picContainer = (LinearLayout) convertView.findViewById(2131362395);
				convertView.setTag(holder);
			}

			// Type 222 shows the approval container with its count and hides the photo icon, and
			// other types do the reverse. Both are set on every bind because rows are recycled.
			if (WeShopCommentListView.getActionItem(this.view).actionType == 222) {
				holder.picContainer.setVisibility(View.VISIBLE);
				holder.photoIcon.setVisibility(View.GONE);
				holder.likeView.setText(this.activity.getResources().getString(2131165653) + " " + comment.approvalCount);
			} else {
				holder.photoIcon.setVisibility(View.VISIBLE);
				holder.picContainer.setVisibility(View.GONE);
			}

			// A null or empty image list hides the grid.
			if (comment.images == null || comment.images.size() <= 0) {
				holder.imageGrid.setVisibility(View.GONE);
			} else {
				holder.imageGrid.setVisibility(View.VISIBLE);
				holder.imageGrid.setImageResource(this.activity, comment.images);
			}

			// An empty string hides its field. userName, time and content must be non-null because
			// equals is called on them.
			if (!comment.avatarUrl.equals("")) {
				holder.avatarView.setVisibility(View.VISIBLE);
				this.activity.imageLoader.load(this.activity, ApiClient.buildImageUrl(this.activity, comment.avatarUrl, this.avatarSize,
						this.avatarSize), holder.avatarView, this.activity.placeholder, this.avatarSize,
						this.avatarSize, null, 0);
			} else {
				holder.avatarView.setVisibility(View.GONE);
			}

			if (!comment.userName.equals("")) {
				holder.nameView.setVisibility(View.VISIBLE);
				holder.nameView.setText(comment.userName);
			} else {
				holder.nameView.setVisibility(View.GONE);
			}

			// Level 0 hides the icon, 1 uses one image, and any other value uses the second.
			if (comment.badgeType != 0) {
				holder.levelIcon.setVisibility(View.VISIBLE);
				if (comment.badgeType == 1) {
					holder.levelIcon.setImageResource(2130837738);
				} else {
					holder.levelIcon.setImageResource(2130837680);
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
				holder.replyCountView.setVisibility(View.VISIBLE);
				holder.replyCountView.setOnClickListener(new CommentDeleteClickListener(this, comment, position));
			} else {
				holder.replyCountView.setVisibility(View.GONE);
			}

			// Listeners are recreated on every bind, so a recycled row acts on its current
			// comment.
			holder.photoIcon.setOnClickListener(new ReplyClickListener(this, comment, position));
			holder.picContainer.setOnClickListener(new ReportClickListener(this, comment, holder));
			holder.avatarView.setOnClickListener(new ProfileClickListener(this, comment));
		}
		return convertView;

	}
}
