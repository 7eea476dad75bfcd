/*
 * Action callback that asks the page's activity to show content, passing it the detail already
 * stored on the page view.
 */
package unnamed;

import cn.zhui.client3551567.view.PersonDetailPageView;

public final class PersonRefreshAction implements ActionCallback {
	public PersonRefreshAction(PersonDetailPageView parent) {
		this.view = parent;
	}

	@Override
	public final void onAction() {
		PersonDetailPageView
				.getActivity(view).showContent(PersonDetailPageView.getDetail(view));
	}

	private PersonDetailPageView view;
}
