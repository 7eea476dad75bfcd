package unnamed;

import cn.zhui.client3551567.view.WeShopPersonalCenterView;

public final class PersonalCenterHider implements Runnable {
	private WeShopPersonalCenterView view;

	public PersonalCenterHider(WeShopPersonalCenterView view) {
		this.view = view;
	}

	public final void run() {
		// 8 is View.GONE, which hides the loading view.
		WeShopPersonalCenterView.getLoadingView(this.view).setVisibility(8);
	}
}
