/*
 * Runnable that, when run, sets the personal center's loading view to GONE and does nothing else.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3551567.view.WeShopPersonalCenterView;

public final class PersonalCenterHider implements Runnable {
	private WeShopPersonalCenterView view;

	public PersonalCenterHider(WeShopPersonalCenterView view) {
		this.view = view;
	}

	public final void run() {
		WeShopPersonalCenterView.getLoadingView(this.view).setVisibility(View.GONE);
	}
}
