/*
 * Starts a payment when a row from PayItemAdapter is clicked, choosing the steps by the item's
 * type, read from the shared items list at click time. Every path that proceeds creates a
 * PayAsyncTask with the activity's order ids and task id. For types 2 to 5, it first stores on the
 * activity a progress dialog that PayAsyncTask later dismisses.
 */
package unnamed;

import android.app.ProgressDialog;
import android.view.View;

import cn.zhui.client3551567.R;
import cn.zhui.client3551567.WeShopPayActivity;

final class PayItemClickListener implements View.OnClickListener {

	 @Override
	public final void onClick(View v) {
		switch(((PayItem) adapter.items.get(position)).type) {
		// Type 1 shows no dialog of its own and runs only when ActivityChecker.check passes.
		case 1:
		    ActivityChecker checker = new ActivityChecker(adapter.activity);
		    if(checker.check()){
		        PayAsyncTask task = new PayAsyncTask(adapter.activity, WeShopPayActivity.getOrderIds(adapter.activity), WeShopPayActivity.getTaskId(adapter.activity), adapter.context, ((PayItem) adapter.items.get(position)).type);
		        task.execute();
		    }
			break;
		case 2:
		    WeShopPayActivity.setProgressDialog(adapter.activity, ProgressDialog.show(adapter.activity, "",
		                          adapter.activity.getString(R.string.process)));
		    PayAsyncTask task2 = new PayAsyncTask(adapter.activity, WeShopPayActivity.getOrderIds(adapter.activity), WeShopPayActivity.getTaskId(adapter.activity), adapter.context, ((PayItem) adapter.items.get(position)).type);
		    task2.execute();
			break;
		// Types 3 and 4 show the same waiting text; the two cases differ only in the type passed
		// on.
		case 3:
		    WeShopPayActivity.setProgressDialog(adapter.activity, ProgressDialog.show(adapter.activity, "",
		                          adapter.activity.getString(R.string.jhgwait)));
		    PayAsyncTask task3 = new PayAsyncTask(adapter.activity, WeShopPayActivity.getOrderIds(adapter.activity), WeShopPayActivity.getTaskId(adapter.activity), adapter.context, ((PayItem) adapter.items.get(position)).type);
		    task3.execute();
			break;
		case 4:
		    WeShopPayActivity.setProgressDialog(adapter.activity, ProgressDialog.show(adapter.activity, "",
		                          adapter.activity.getString(R.string.jhgwait)));
		    PayAsyncTask task4 = new PayAsyncTask(adapter.activity, WeShopPayActivity.getOrderIds(adapter.activity), WeShopPayActivity.getTaskId(adapter.activity), adapter.context, ((PayItem) adapter.items.get(position)).type);
		    task4.execute();
			break;
		case 5:
		    // Type 5 first stores a dialog from createProgressDialog. When payment is ready, it
		    // replaces that dialog with a processing one; otherwise the activity shows that
		    // payment is unavailable.
		    WeShopPayActivity.setProgressDialog(adapter.activity, WeShopPayActivity.createProgressDialog(adapter.activity, adapter.activity, adapter.activity.getString(R.string.updatecmbc)));
		    if(WeShopPayActivity.isPayReady(adapter.activity)){
		        WeShopPayActivity.setProgressDialog(adapter.activity, ProgressDialog.show(adapter.activity, "",
		                              adapter.activity.getString(R.string.process)));
		        PayAsyncTask task5 = new PayAsyncTask(adapter.activity, WeShopPayActivity.getOrderIds(adapter.activity), WeShopPayActivity.getTaskId(adapter.activity), adapter.context, ((PayItem) adapter.items.get(position)).type);
		        task5.execute();
		    }else{
		        adapter.activity.showPayUnavailable();
		    }
			break;
		default:
			break;
		}
	}

	/**
	 * The row position is fixed when the listener is built; the item is looked up on each click.
	 */
	private PayItemAdapter adapter;
	private int position;

	 PayItemClickListener(PayItemAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}
	
}
