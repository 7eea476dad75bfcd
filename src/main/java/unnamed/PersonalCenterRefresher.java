/*
 * Runnable that calls the personal center view's static refresh with the view it was built with.
 */
package unnamed;

import cn.zhui.client3551567.view.WeShopPersonalCenterView;

public final class PersonalCenterRefresher implements Runnable {
	private WeShopPersonalCenterView view;

	public PersonalCenterRefresher(WeShopPersonalCenterView view) {
		this.view = view;
	}

	public final void run() {
		WeShopPersonalCenterView.refresh(this.view);
	}
}
