package unnamed;

import cn.zhui.client3551567.view.WeShopMessageHistroyListView;

import java.text.ParseException;

// 消息记录更新数据
public final class MessageHistoryUpdateTask implements Runnable {

	private WeShopMessageHistroyListView listView;

	public MessageHistoryUpdateTask(WeShopMessageHistroyListView listView) {
		this.listView = listView;
	}

	@Override
	public final void run() {
		// Drop the load-more row (messageId 0) at the top first, so only one such row exists after
		// the update.
		if (WeShopMessageHistroyListView.getItems(listView).size() > 0) {
			if (((MessageHistoryItem) WeShopMessageHistroyListView.getItems(listView).get(0)).messageId == 0) {
				WeShopMessageHistroyListView.getItems(listView).remove(0);
			}
		}

		if ((WeShopMessageHistroyListView.getResult(listView).items).size() > 0) {
			// 第一页就需要显示时间信息
			if (WeShopMessageHistroyListView.getPage(listView) == 1) {
				// Page 1 seeds both time boundaries with the first record's time.
				WeShopMessageHistroyListView.setLastTime(listView,
						((MessageHistoryItem) (WeShopMessageHistroyListView.getResult(listView).items).get(0)).timeText);
				WeShopMessageHistroyListView.setFirstTime(listView,
						((MessageHistoryItem) (WeShopMessageHistroyListView.getResult(listView).items).get(0)).timeText);
			}
			// 根据时间间隔判断是否显示时间信息
			for (int i = 0; i < WeShopMessageHistroyListView.getResult(listView).items.size(); i++) {
				// Each record is compared with the previous boundary, the newer message, in whole
				// minutes. A gap under 20 clears the newer message's time text, so a time header
				// shows only where 20 minutes or more pass, and on the oldest message. For example,
				// 10:30 against 10:15 gives 15, and 10:30 shows no time.
				MessageHistoryItem w = (MessageHistoryItem) WeShopMessageHistroyListView.getResult(listView).items.get(i);
				try {
					// 时差
					long diff = (WeShopMessageHistroyListView
							.getTimeFormat(listView)
							.parse(WeShopMessageHistroyListView.getLastTime(listView))
							.getTime() - WeShopMessageHistroyListView
							.getTimeFormat(listView).parse(w.timeText).getTime())
							/ 1000 / 60;
					// 设置往回下一条消息的界限
					WeShopMessageHistroyListView.setLastTime(listView, w.timeText);
					// 不显示时间信息
					if (diff < 20 && WeShopMessageHistroyListView.getItems(listView).size() > 0) {
						((MessageHistoryItem) WeShopMessageHistroyListView.getItems(listView).get(0)).timeText = "";
					}
				} catch (ParseException e) {
					// An unparsable time keeps the record's text and leaves the boundary
					// unchanged.
					e.printStackTrace();
				}
				// Inserting at index 0 reverses the result order, so the last record of the page ends up
				// on top.
				WeShopMessageHistroyListView.getItems(listView).add(0,
						WeShopMessageHistroyListView.getResult(listView).items.get(i));
			}
			// 向顶部添加"显示更多"
			if (WeShopMessageHistroyListView.getResult(listView).page.pageCount > WeShopMessageHistroyListView
					.getPage(listView)) {
				// Added only while the page count exceeds the page number. The adapter renders messageId 0 as
				// the load-more row.
				MessageHistoryItem w = new MessageHistoryItem();
				WeShopMessageHistroyListView.getItems(listView).add(0, w);
			}
			if (WeShopMessageHistroyListView.getPage(listView) > 1) {
				// Later pages reuse the adapter and select the page's row count, so the view stays
				// near the rows already read instead of jumping to the top.
				listView.adapter = (MessageHistoryAdapter) WeShopMessageHistroyListView
						.getListView(listView).getAdapter();
				listView.adapter.items = WeShopMessageHistroyListView.getItems(listView);
				listView.adapter.notifyDataSetChanged();
				// 加载后定位到新消息
				WeShopMessageHistroyListView.getListView(listView).setSelection(
						(WeShopMessageHistroyListView.getResult(listView).items).size());
			} else {
				// Page 1 creates the adapter and scrolls to the end.
				listView.adapter = new MessageHistoryAdapter(listView,
						WeShopMessageHistroyListView.getActivity(listView),
						WeShopMessageHistroyListView.getItems(listView));
				WeShopMessageHistroyListView.getListView(listView).setAdapter(listView.adapter);
				// 新进入聊天位于底部
				WeShopMessageHistroyListView.getListView(listView).setSelection(
						listView.adapter.getCount());
			}
		}
		// Runs even for an empty result, so loading is always cleared. The boundary is then
		// overwritten with the page's lastTime.
		WeShopMessageHistroyListView.setLoading(listView, false);
		WeShopMessageHistroyListView.setPageCount(listView,
				WeShopMessageHistroyListView.getResult(listView).page.pageCount);
		WeShopMessageHistroyListView.setLastTime(listView,
				WeShopMessageHistroyListView.getResult(listView).lastTime);
	}
}
