/*
 * Fetches the shop image of a detail page. It then posts a PostImageTask, holding this task and
 * the result, to the page's UI handler.
 */
package unnamed;

import cn.zhui.client3551567.view.WeShopDetailPageView;

public final class ShopImageLoadTask implements Runnable {
	final WeShopDetailPageView view;

	public ShopImageLoadTask(WeShopDetailPageView view) {
		this.view = view;
	}

	/**
	 * Fetches shop.imageInfo.url and passes a successful result to the UI handler. Failures are
	 * dropped and exceptions are only logged.
	 */
	public final void run() {
		try {
			// A null anywhere along getDetail().shop.imageInfo throws here and lands in the catch,
			// so nothing is posted.
			DataResult result = ApiClient.getImageResult(this.view.getContext(), WeShopDetailPageView
					.getDetail(this.view).shop.imageInfo.url);
			if (result.status.success) {
				WeShopDetailPageView.getUiHandler(this.view).post(new PostImageTask(this, result));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
