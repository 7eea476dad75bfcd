/*
 * Builds the rows of the latest-conversation list through BaseListAdapter's getItemView hook, one
 * row per MessageLastItem in the shared items list. Each row with a nonzero lastId shows a title,
 * an unread count badge, a subtitle, a time reformatted with the list view's input and output
 * formats, and an icon. Each such row also gets a MessageLastItemClickListener for its item. Rows
 * are recycled through the holder kept in the view tag.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3551567.BaseActivity;
import cn.zhui.client3551567.R;
import cn.zhui.client3551567.view.WeShopMessageLastListView;

import java.text.ParseException;
import java.util.List;

// 消息最后列表适配器
public final class MessageLastAdapter extends BaseListAdapter {
	BaseActivity activity;
	private List items;
	private LayoutInflater inflater;
	private WeShopMessageLastListView listView;

	public MessageLastAdapter(WeShopMessageLastListView listView,
			BaseActivity activity, AdapterData data, List items) {
		super(activity, data, items);
		this.listView = listView;
		this.activity = activity;
		this.inflater = LayoutInflater.from(activity);
		this.items = items;
	}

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

	@Override
	public final View getItemView(int i, View view, ViewGroup viewGroup) {
		MessageLastViewHolder holder;
		MessageLastItem item = (MessageLastItem) items.get(i);
		// Rows with lastId 0 are not bound here, and the view passed in is returned unchanged.
		if (((MessageLastItem) items.get(i)).lastId != 0) {
			// A missing tag means the view has no holder yet, so the row layout is inflated and
			// its child views are cached.
			if (view == null || view.getTag() == null) {
				view = inflater
						.inflate(R.layout.aj_message_list_item, null);
				holder = new MessageLastViewHolder(listView);
				holder.avatar = (ImageView) view
						.findViewById(R.id.aj_message_list_item_avatar);
				holder.titleText = (TextView) view
						.findViewById(R.id.aj_message_list_item_title);
				holder.countText = (TextView) view
						.findViewById(R.id.aj_message_list_item_count);
				holder.subtitleText = (TextView) view
						.findViewById(R.id.aj_message_list_item_text);
				holder.timeText = (TextView) view
						.findViewById(R.id.aj_message_list_item_time);
				view.setTag(holder);
			} else {
				holder = (MessageLastViewHolder) view.getTag();
			}

			holder.titleText.setText(item.title);

			// INVISIBLE rather than GONE keeps the badge's space, so the rest of the row does not
			// shift.
			if (item.countValue == 0) {
				// 隐藏气泡
				holder.countText.setVisibility(View.INVISIBLE);
			} else {
				holder.countText.setVisibility(View.VISIBLE);
				// Counts above 99 are capped, so 150 shows as 99+, while other nonzero counts show
				// as they are.
				if (item.countValue > 99) {
					holder.countText.setText("99+");
				} else {
					holder.countText.setText(item.countValue + "");
				}
			}
			holder.subtitleText.setText(item.subtitleText);

			// The time is cleared first so a recycled row never keeps the previous item's time
			// when this item's time is missing or fails to parse.
			holder.timeText.setText("");
			try {
				// Reformatted from the input format to the output format. Null or empty times skip
				// this step and leave the time empty.
				if (item.timeText != null && !item.timeText.equals("")) {
					holder.timeText.setText(WeShopMessageLastListView.getOutputFormat(listView).format(
							WeShopMessageLastListView.getInputFormat(listView).parse(item.timeText)));
				}
			} catch (ParseException e1) {
				// An unparsable time leaves the time empty.
				e1.printStackTrace();
			}
			// The icon is requested with 0 width and height and no placeholder image.
			activity.imageLoader.load(activity, ApiClient.buildImageUrl(
					activity, item.iconUrl, 0, 0), holder.avatar, null, 0, 0, null, 0);
			// The listener is set on the whole row and replaced on each bind, so a recycled row
			// always refers to its current item.
			view.setOnClickListener(new MessageLastItemClickListener(this, item));
		}
		return view;
	}
}
