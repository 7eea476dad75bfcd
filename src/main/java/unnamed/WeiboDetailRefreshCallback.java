/*
 * Refresh callback that reloads the detail page by passing the view and its activity to the view's
 * loadPage routine.
 */
package unnamed;

import cn.zhui.client3551567.view.WeiboDetailPageView;

public final class WeiboDetailRefreshCallback implements RefreshCallback {
	
	private WeiboDetailPageView view;
	
	public WeiboDetailRefreshCallback(WeiboDetailPageView weiboDetailPageView) {
		view = weiboDetailPageView;
	}

	@Override
	public void onRefresh() {
		WeiboDetailPageView.loadPage(view, WeiboDetailPageView.getActivity(view));
	}
};
