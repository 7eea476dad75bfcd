/*
 * Runs the action of the detail's third related item through ActionHandler with the page's
 * activity. relatedItems must hold at least three entries.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3551567.view.WeShopDetailPageView;

public final class ThirdItemClickListener implements View.OnClickListener {
	private WeShopDetailPageView view;

	public ThirdItemClickListener(WeShopDetailPageView view) {
		this.view = view;
	}

	public final void onClick(View clicked) {
		ActionHandler.handle(WeShopDetailPageView.getActivity(this.view), ((PersonalCenterItem) WeShopDetailPageView
				.getDetail(this.view).relatedItems.get(2)).action, null);
	}
}
