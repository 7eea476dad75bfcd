package unnamed;

import android.content.Intent;

import cn.zhui.client3551567.view.WeShopOrderDetailPage;

public final class DetailResultHandler implements ActivityResultListener {
	final WeShopOrderDetailPage page;

	public DetailResultHandler(WeShopOrderDetailPage page) {
		this.page = page;
	}

	/**
	 * Only result code 60234 is checked. The request code and intent are ignored.
	 */
	public final void onActivityResult(final int requestcode, final int resultcode, final Intent intent) {
		if (resultcode == 60234) {
			new Thread(new DetailResultTask(this, resultcode));
		}
	}
}
