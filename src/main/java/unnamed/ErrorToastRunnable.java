/*
 * Shows a WebView load error as a long toast on the detail view's activity. The text is the
 * localized alert string, a colon and space, then the error description.
 */
package unnamed;

import android.annotation.TargetApi;
import android.widget.Toast;

import cn.zhui.client3551567.R;
import cn.zhui.client3551567.view.WeShopAroundDetailView;

final class ErrorToastRunnable implements Runnable {
	private AroundDetailWebViewClient client;
	private String description;

	/**
	 * Keeps the client only to reach its detail view's activity when run.
	 */
	ErrorToastRunnable(AroundDetailWebViewClient aroundDetailWebViewClient, String str) {
		client = aroundDetailWebViewClient;
		description = str;
	}

	@TargetApi(8)
	@Override
	public final void run() {
		Toast.makeText(WeShopAroundDetailView.getActivity(client.detailView),
				WeShopAroundDetailView.getActivity(client.detailView).getString(R.string.alert_load_resource_str) + ": "
						+ description, Toast.LENGTH_LONG).show();
	}
}
