/*
 * Builds the rows of the chat history list from a list of MessageHistoryItem records that it
 * shares with the list view. Each record with a nonzero messageId becomes a bubble. The isSelf
 * flag picks the own-message or other-message layout, and the avatar, text, time and optional
 * image are then filled in and given click handlers. A record with messageId 0 becomes the
 * load-more row. For later pages MessageHistoryUpdateTask swaps in the items list and calls
 * notifyDataSetChanged. View holders are kept as view tags, so a recycled bubble skips the view
 * lookups.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.zhui.client3551567.BaseActivity;
import cn.zhui.client3551567.R;
import cn.zhui.client3551567.view.WeShopMessageHistroyListView;

import java.util.ArrayList;

// 消息记录适配器
public final class MessageHistoryAdapter extends BaseAdapter {
	private int headerType = 0;
	final WeShopMessageHistroyListView listView;
	/**
	 * This view type is returned for other people's messages. Own messages use 0, and both stay
	 * below the count of 2 from getViewTypeCount.
	 */
	private int messageType = 1;

	public MessageHistoryAdapter(WeShopMessageHistroyListView listView,
			BaseActivity activity, ArrayList items) {
		this.listView = listView;
		this.activity = activity;
		this.items = items;
		this.inflater = LayoutInflater.from(activity);
		// The avatar edge is 48 dp converted to pixels. It is used both as the size requested in
		// the image URL and as the loader's target size.
		iconSize = DisplayUtil.dipToPx(activity, 48.0F);
	}

	BaseActivity activity;
	ArrayList items;
	private LayoutInflater inflater;

	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final Object getItem(int i) {
		return items.get(i);
	}

	@Override
	public final long getItemId(int i) {
		return i;
	}

	private int iconSize;

	@Override
	// 返回view类型, 决定每条消息的样式
	public final int getItemViewType(int position) {
		MessageHistoryItem item = (MessageHistoryItem) items.get(position);
		// Own messages get a separate type so the list only recycles a bubble into a row of the
		// same side, and a reused view always has the right layout.
		if (item.isSelf) {
			return 0;
		} else {
			return messageType;
		}
	}

	@Override
	public final int getViewTypeCount() {
		// ListView requires every value returned by getItemViewType to be below this count.
		return 2;
	}

	@Override
	public final View getView(int i, View view, ViewGroup parent) {
		MessageHistoryViewHolder holder;
		final MessageHistoryItem item = (MessageHistoryItem) items.get(i);
		if (item.messageId != 0) {
			// A view without a tag has no holder to read, so a fresh bubble must be inflated and
			// its child views cached.
			if (view == null || view.getTag() == null) {
				holder = new MessageHistoryViewHolder(listView);
				if (item.isSelf) {
					view = View.inflate(activity,
							R.layout.aj_chat_list_message_me, null);
				} else {
					view = View.inflate(activity,
							R.layout.aj_chat_list_message_other, null);
				}
				holder.timeText = view
						.findViewById(R.id.aj_chat_list_message_time);
				holder.avatar = view
						.findViewById(R.id.aj_chat_list_message_avatar);
				view.findViewById(R.id.aj_chat_list_message_name);
				holder.contentText = view
						.findViewById(R.id.aj_chat_list_message_text);
				view.findViewById(R.id.aj_chat_list_message_bubble);
				holder.image = view
						.findViewById(R.id.aj_chat_list_message_image);

				// The holder tag lets later calls with this recycled view skip the findViewById
				// lookups.
				view.setTag(holder);
			} else {
				holder = (MessageHistoryViewHolder) view.getTag();
			}

			// The avatar is reloaded on every bind because a recycled view may still show another
			// message's picture.
			activity.imageLoader.load(activity, ApiClient.buildImageUrl(
					activity, item.avatarUrl, iconSize, iconSize),
					holder.avatar, activity.placeholder, iconSize, iconSize,
					null, 0);
			// A new listener on each bind ties the avatar click to this row's item and replaces
			// the listener left by any earlier item.
			holder.avatar.setOnClickListener(new MessageAvatarClickListener(
					this, item));

			// Null or empty text hides the text view, so an image-only message shows no empty text
			// line.
			if (!(item.contentText == null || item.contentText.equals(""))) {
				holder.contentText.setVisibility(View.VISIBLE);
				// Text is capped at half the screen width, for example 360 px on a 720 px wide
				// screen, and wraps beyond that.
				holder.contentText.setMaxWidth(activity.screenWidth * 1 / 2);
				holder.contentText.setText(item.contentText);
			} else {
				holder.contentText.setVisibility(View.GONE);
			}
			// MessageHistoryUpdateTask sets an empty timeText for messages within 20 minutes of
			// the newer one, and that hides the time header here.
			if (item.timeText.equals("")) {
				holder.timeText.setVisibility(View.GONE);
			} else {
				holder.timeText.setVisibility(View.VISIBLE);
				holder.timeText.setText(item.timeText);
			}

			// imageId 0 means no attachment. A shown image opens the entry with the same id from
			// the list view's image list when tapped.
			if (item.imageId == 0) {
				holder.image.setVisibility(View.GONE);
			} else {
				holder.image.setVisibility(View.VISIBLE);
				holder.image.setOnClickListener(new MessageImageClickListener(
						this, item));
			}
		} else {
			// messageId 0 is the load-more row. It is inflated fresh without a tag, so it is never
			// reused for a message; with no older page left to load it shows without progress or tap.
			view = inflater.inflate(R.layout.aj_comment_load_more, null);
			// While loading is not complete, the spinner is shown and every skeleton placeholder
			// part is hidden. A tap then starts the load task again through
			// RetryLoadClickListener.
			if (!WeShopMessageHistroyListView.isLoadComplete(this.listView)) {
				view.findViewById(R.id.aj_comment_load_more_progress)
						.setVisibility(View.VISIBLE);
				view.findViewById(R.id.aj_order_list_skeleton_image)
						.setVisibility(View.GONE);
				view.findViewById(R.id.aj_order_list_skeleton_text)
						.setVisibility(View.GONE);
				view.findViewById(R.id.aj_order_list_skeleton_price)
						.setVisibility(View.GONE);
				view.findViewById(R.id.aj_order_list_skeleton_button_left)
						.setVisibility(View.GONE);
				view.findViewById(R.id.aj_order_list_skeleton_button_center)
						.setVisibility(View.GONE);
				view.findViewById(R.id.aj_order_list_skeleton_button_right)
						.setVisibility(View.GONE);
				view.setOnClickListener(new RetryLoadClickListener(this));
			}
		}
		return view;
	}
}
