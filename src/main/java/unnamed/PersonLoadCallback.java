/*
 * Delivers a person detail result that reported failure, with the page's activity, to the page
 * view's showResult on the UI handler's thread.
 */
package unnamed;

import cn.zhui.client3551567.view.PersonDetailPageView;

final class PersonLoadCallback implements Runnable {
	PersonLoadCallback(PersonLoader parent, LoadResult lres) {
		this.parent = parent;
		this.result = lres;
	}

	@Override
	public final void run() {
		parent.view.showResult(
				PersonDetailPageView.getActivity(parent.view), result);
	}

	private PersonLoader parent;
	private LoadResult result;
}
