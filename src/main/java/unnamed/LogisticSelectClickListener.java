/*
 * Handles a tap on a logistics option.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3551567.view.WeShopLogisticView;

import java.util.List;

public final class LogisticSelectClickListener implements View.OnClickListener {
	final WeShopLogisticView logisticView;
	private List items;
	final ActionItem action;
	
	public LogisticSelectClickListener(WeShopLogisticView logisticView, List items, ActionItem action) {
		super();
		this.logisticView = logisticView;
		this.items = items;
		this.action = action;
	}
	
	public final void onClick(View v) {
		// Clearing every flag first leaves the tapped action as the only selected one when it is
		// among items. The selection is redrawn before the fetch thread starts.
		for (int i = 0; i < items.size(); i++) {
			((ActionItem)items.get(i)).selected = false;
		}
		action.selected = true;
		logisticView.updateSelection(items, WeShopLogisticView.getSelectedIndex(logisticView));
		new Thread(new LogisticFetchRunnable(this)).start();
	}
}
