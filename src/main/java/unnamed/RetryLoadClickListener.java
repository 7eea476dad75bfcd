/*
 * Tap handler on the history list's load-more row. It shows the row's spinner, calls prepareReload
 * on the list view, then runs the list view's load task on a new thread.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3551567.R;
import cn.zhui.client3551567.view.WeShopMessageHistroyListView;

final class RetryLoadClickListener implements View.OnClickListener {
	private MessageHistoryAdapter adapter;

	RetryLoadClickListener(MessageHistoryAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onClick(View view) {
		view.findViewById(R.id.aj_comment_load_more_progress).setVisibility(
				View.VISIBLE);
		WeShopMessageHistroyListView.prepareReload(adapter.listView);
		new Thread(WeShopMessageHistroyListView.getLoadTask(adapter.listView)).start();
	}
}
