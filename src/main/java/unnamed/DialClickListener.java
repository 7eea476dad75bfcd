/*
 * Opens the phone dialer for the shop's number when tapped. An empty number makes the tap do
 * nothing.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.View.OnClickListener;

import cn.zhui.client3551567.view.WeShopAroundDetailView;

public final class DialClickListener implements OnClickListener {
	public DialClickListener(WeShopAroundDetailView parent,
			ShopInfo shopinfo) {
		this.view = parent;
		this.info = shopinfo;
	}

	@Override
	public final void onClick(View v) {
		if (!info.phone.equals("")) {
			// ACTION_DIAL only fills in the number, so the user still starts the call. The
			// new-task flag launches the dialer in its own task.
			Intent intent = new Intent(Intent.ACTION_DIAL,
					Uri.parse("tel:" + info.phone));
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			WeShopAroundDetailView
					.getActivity(view)
					.startActivity(intent);
		}
	}

	private WeShopAroundDetailView view;
	private ShopInfo info;
}
