/*
 * Reloads the latest-message list from page 1 when a screen returns result code 60235, as the
 * message history screen does when it finishes.
 */
package unnamed;

import android.content.Intent;

import cn.zhui.client3551567.view.WeShopMessageLastListView;

public final class MessageLastActivityResultListener implements
		ActivityResultListener {
	private WeShopMessageLastListView listView;

	public MessageLastActivityResultListener(WeShopMessageLastListView listView) {
		this.listView = listView;
	}

	@Override
	// 最新消息状态改变，重新加载数据
	public final void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		// Clearing the items and notifying the adapter empties the shown list first. The load task
		// on a new thread then refills it from the first page. Other result codes are ignored.
		if (resultCode == 60235) {
			WeShopMessageLastListView.getItems(listView).clear();
			WeShopMessageLastListView.getListAdapter(listView).notifyDataSetChanged();
			WeShopMessageLastListView.setPage(listView, 1);
			new Thread(WeShopMessageLastListView.getLoadTask(listView)).start();
		}
	}
}
