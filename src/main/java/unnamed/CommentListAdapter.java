/*
 * Supplies rows for the detail page's comment list from a list of Comment objects. getView
 * inflates detail_comment_item only when no row is recycled. It caches the row's child views in a
 * CommentViewHolder kept as the view tag, shows or hides each part from the comment's fields, and
 * attaches delete, reply-icon and avatar listeners bound to that comment and position. The
 * comments field is package-visible, so the removal animation listener edits this same list.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3551567.R;
import cn.zhui.client3551567.component.LayoutImageView;
import cn.zhui.client3551567.view.WeShopDetailPageView;

import java.util.ArrayList;

public final class CommentListAdapter extends BaseAdapter {
	final WeShopDetailPageView detailView;
	private int avatarSize;
	/**
	 * This is the list object the caller passed in. RemoveItemAnimationListener removes entries
	 * from it and then asks the adapter to refresh.
	 */
	ArrayList comments;
	private LayoutInflater inflater;

	public CommentListAdapter(WeShopDetailPageView mView, ArrayList mList) {
		super();
		detailView = mView;
		comments = mList;
		inflater = LayoutInflater.from(WeShopDetailPageView.getActivity(detailView));
		// Avatar edge in pixels, converted once from 40 dip. It is used for the image URL size and
		// for the load size.
		avatarSize = DisplayUtil.dipToPx(WeShopDetailPageView.getActivity(mView), 40.0F);
	}

	public final int getCount() {
		return comments.size();
	}

	public final Object getItem(int index) {
		return comments.get(index);
	}

	/**
	 * Ids are plain positions, so a row's id changes when an earlier comment is removed.
	 */
	public final long getItemId(int position) {
		return position;
	}

	public final View getView(int index, View item, ViewGroup parent) {
		View view = item;
		Comment doComment = (Comment) comments.get(index);
		// A null entry skips all binding and returns the passed-in view unchanged, or null if none
		// was passed.
		if (doComment != null) {
			CommentViewHolder viewHolder;
			if (view == null) {
				view = inflater.inflate(R.layout.detail_comment_item, null);
				viewHolder = new CommentViewHolder(this);
				viewHolder.avatarView = (ImageView) view.findViewById(R.id.commentAvatar);
				viewHolder.nameView = (TextView) view.findViewById(R.id.commentName);
				viewHolder.badgeView = (ImageView) view.findViewById(R.id.commentBadge);
				viewHolder.timeView = (TextView) view.findViewById(R.id.commentTime);
				viewHolder.contentView = (TextView) view.findViewById(R.id.commentContent);
				viewHolder.imageIcon = (ImageView) view.findViewById(R.id.commentImageIcon);
				viewHolder.actionView = (TextView) view.findViewById(R.id.commentAction);
				viewHolder.imagesLayout = (LayoutImageView) view.findViewById(R.id.commentImages);
				view.setTag(viewHolder);
			} else {
				viewHolder = (CommentViewHolder) view.getTag();
			}
			// Each part sets its visibility in both branches because a recycled row still shows
			// the state of the comment it held before.
			if (doComment.images != null && doComment.images.size() > 0) {
				viewHolder.imagesLayout.setVisibility(View.VISIBLE);
				viewHolder.imagesLayout.setImageResource(WeShopDetailPageView.getActivity(detailView), doComment.images);
			} else {
				viewHolder.imagesLayout.setVisibility(View.GONE);
			}
			// avatarUrl, userName, time and content are checked with equals, so they must be
			// non-null. An empty string hides that part.
			if (!doComment.avatarUrl.equals("")) {
				viewHolder.avatarView.setVisibility(View.VISIBLE);
				WeShopDetailPageView.getActivity(detailView).imageLoader.load(WeShopDetailPageView.getActivity(detailView),
						ApiClient.buildImageUrl(WeShopDetailPageView.getActivity(detailView), doComment.avatarUrl, avatarSize, avatarSize), viewHolder.avatarView,
						WeShopDetailPageView.getActivity(detailView).placeholder, avatarSize, avatarSize, null,
						0);
			} else {
				viewHolder.avatarView.setVisibility(View.GONE);
			}
			if (!doComment.userName.equals("")) {
				viewHolder.nameView.setVisibility(View.VISIBLE);
				viewHolder.nameView.setText(doComment.userName);
			} else {
				viewHolder.nameView.setVisibility(View.GONE);
			}
			// A badgeType of 0 hides the badge, 1 shows the VIP icon, and any other value shows
			// the leader icon.
			if (doComment.badgeType != 0) {
				viewHolder.badgeView.setVisibility(View.VISIBLE);
				if (doComment.badgeType == 1) {
					viewHolder.badgeView.setImageResource(R.drawable.icon_vip);
				} else {
					viewHolder.badgeView.setImageResource(R.drawable.icon_leader);
				}
			} else {
				viewHolder.badgeView.setVisibility(View.GONE);
			}
			if (!doComment.time.equals("")) {
				viewHolder.timeView.setVisibility(View.VISIBLE);
				viewHolder.timeView.setText(doComment.time);
			} else {
				viewHolder.timeView.setVisibility(View.GONE);
			}
			if (!doComment.content.equals("")) {
				viewHolder.contentView.setVisibility(View.VISIBLE);
				viewHolder.contentView.setText(doComment.content);
			} else {
				viewHolder.contentView.setVisibility(View.GONE);
			}
			if (doComment.deletable) {
				viewHolder.actionView.setVisibility(View.VISIBLE);
			} else {
				viewHolder.actionView.setVisibility(View.GONE);
			}
			// Listeners are replaced on every bind, so a recycled row acts on its current comment
			// and index. The delete listener is attached even while the action view is hidden.
			viewHolder.actionView.setOnClickListener(new DeleteClickListener(this, doComment, index));
			viewHolder.imageIcon.setOnClickListener(new CommentReplyClickListener(this, doComment, index));
			viewHolder.avatarView.setOnClickListener(new UserProfileClickListener(this, doComment));
		}
		return view;
	}
}
