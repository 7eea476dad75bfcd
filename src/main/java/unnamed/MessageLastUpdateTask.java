/*
 * Applies a loaded page of latest messages to the list view. It hides the loading footer and
 * appends the page's items to the shared items list. For later pages it notifies the existing
 * adapter, and on page 1 it builds a new MessageLastAdapter and attaches it.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3551567.view.WeShopMessageLastListView;

import java.util.List;

// 最后消息列表显示
public final class MessageLastUpdateTask implements Runnable {
	private WeShopMessageLastListView listView;

	public MessageLastUpdateTask(WeShopMessageLastListView listView) {
		this.listView = listView;
	}

	@Override
	public final void run() {
		// 隐藏"加载中.."
		WeShopMessageLastListView.getLoadingView(listView).setVisibility(View.GONE);
		// An empty page leaves the list and adapter as they are; only the loading view is hidden.
		if (WeShopMessageLastListView.getResult(this.listView).items.size() > 0) {
			for (MessageLastItem message : (List<MessageLastItem>) WeShopMessageLastListView
					.getResult(this.listView).items) {
				WeShopMessageLastListView.getItems(this.listView).add(message);
			}
			// Later pages only need a notify because the adapter already holds the same items
			// list. Page 1 builds a new adapter because the list may not have one yet.
			if (WeShopMessageLastListView.getPage(this.listView) > 1) {
				WeShopMessageLastListView.getListAdapter(this.listView).notifyDataSetChanged();
			} else {
				WeShopMessageLastListView.setAdapter(this.listView,
						new MessageLastAdapter(
								listView,
								WeShopMessageLastListView.getActivity(listView),
								WeShopMessageLastListView.getAdapterConfig(listView),
								WeShopMessageLastListView.getItems(this.listView)));
				WeShopMessageLastListView.getListView(this.listView).setAdapter(
						WeShopMessageLastListView.getListAdapter(this.listView));
			}
		}
	}
}
