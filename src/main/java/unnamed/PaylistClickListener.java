/*
 * Starts a PayTask for the clicked PaylistActivity row, passing the activity's request object and
 * the item's type. Type 1 runs only when ActivityChecker.check passes and shows no dialog. Type 2
 * first stores a processing dialog on the activity. Any other type does nothing.
 */
package unnamed;

import android.app.ProgressDialog;
import android.view.View;

import cn.zhui.client3551567.PaylistActivity;
import cn.zhui.client3551567.R;

final class PaylistClickListener implements View.OnClickListener {

	@Override
	public final void onClick(View v) {
		switch (((PaylistItem) adapter.items.get(position)).type) {
		case 1:
			ActivityChecker checker = new ActivityChecker(adapter.activity);
			if (checker.check()) {
				PayTask task = new PayTask(adapter.activity,
						adapter.activity.request, adapter.context, ((PaylistItem) adapter.items
								.get(position)).type);
				task.execute();
			}
			break;
		case 2:
			PaylistActivity.setProgressDialog(adapter.activity, ProgressDialog.show(adapter.activity,
					"", adapter.activity.getString(R.string.process)));
			PayTask task2 = new PayTask(adapter.activity,
					adapter.activity.request, adapter.context,
					((PaylistItem) adapter.items.get(position)).type);
			task2.execute();
			break;
		default:
			break;
		}
	}

	/**
	 * The position is fixed per row; the item is read again on each click.
	 */
	private PaylistAdapter adapter;
	private int position;

	 PaylistClickListener(PaylistAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

}
