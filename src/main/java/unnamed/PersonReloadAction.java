/*
 * Refresh callback that reloads the person detail page view it holds, passing the view's activity
 * to PersonDetailPageView.reload.
 */
package unnamed;

import cn.zhui.client3551567.view.PersonDetailPageView;

public final class PersonReloadAction implements RefreshCallback {
	public PersonReloadAction(PersonDetailPageView parent) {
		this.view = parent;
	}

	@Override
	public final void onRefresh() {
		PersonDetailPageView.reload(view,
				PersonDetailPageView.getActivity(view));
	}

	private PersonDetailPageView view;
}
