package unnamed;

import android.content.Intent;

import cn.zhui.client3551567.view.WeShopOrderDetailPage;

public final class DetailResultHandler implements ActivityResultListener {
	final WeShopOrderDetailPage page;

	public DetailResultHandler(WeShopOrderDetailPage page) {
		this.page = page;
	}

	/**
	 * Only screens opened with request code 60234 count; the task reloads on their result 60235.
	 */
	public final void onActivityResult(final int requestcode, final int resultcode, final Intent intent) {
		if (requestcode == 60234) {
			new Thread(new DetailResultTask(this, resultcode)).start();
		}
	}
}
