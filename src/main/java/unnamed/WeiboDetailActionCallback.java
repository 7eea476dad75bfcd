/*
 * When the action fires, this asks the detail view's activity to show the content state currently
 * stored on the view.
 */
package unnamed;

import cn.zhui.client3551567.view.WeiboDetailPageView;

public final class WeiboDetailActionCallback implements ActionCallback {
	private WeiboDetailPageView view;

	public WeiboDetailActionCallback(WeiboDetailPageView weiboDetailPageView) {
		view = weiboDetailPageView;
	}

	@Override
	public void onAction() {
		WeiboDetailPageView.getActivity(view).showContent(WeiboDetailPageView.getState(view));
	}
};
