/*
 * Switches the detail page to tab 0 when the attached view is tapped.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3551567.view.WeShopDetailPageView;

public final class TabZeroClickListener implements View.OnClickListener {
	private WeShopDetailPageView detailView;

	public TabZeroClickListener(WeShopDetailPageView detailView) {
		this.detailView = detailView;
	}

	public final void onClick(View view) {
		detailView.setTab(0);
	}
}
