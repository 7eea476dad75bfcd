/*
 * Fetches a person detail page through ApiClient.getContentShow, using the page's stored request
 * and guarded by the page's loading flag. A successful result is shown through showDetail with the
 * profile items, then the flag is cleared and the progress dialog dismissed. An unsuccessful
 * result is posted to the UI handler as a PersonLoadCallback. Any exception clears the flag,
 * dismisses the progress dialog and posts a PersonLoadErrorDialog.
 */
package unnamed;

import cn.zhui.client3551567.view.PersonDetailPageView;

public final class PersonLoader implements Runnable {
	public PersonLoader(PersonDetailPageView parent) {
		this.view = parent;
	}

	@Override
	public final void run() {
		// While the flag is set, a second run returns immediately.
		if (!PersonDetailPageView.isLoading(this.view)) {
			PersonDetailPageView.setLoading(this.view, true);
			ApiClient.log("AppDebug", "StartLoadingHtml");
			try {
				PersonDetailPageView.setDetail(this.view,
						ApiClient.getContentShow(
								PersonDetailPageView.getActivity(this.view),
								PersonDetailPageView.getRequest(this.view).actionType,
								PersonDetailPageView.getRequest(this.view).actionId,
								"", PersonDetailPageView.getRequest(this.view).actionParam, 1, 0, "",
								"", 200,
								PersonDetailPageView.getRequest(this.view), true));
				ApiClient.log("AppDebug", "EndLoadingHtml");

				if (!PersonDetailPageView.getDetail(this.view).result.success) {
					LoadResult result = PersonDetailPageView.getDetail(
							this.view).result;
					PersonDetailPageView.getUiHandler(this.view)
							.post(new PersonLoadCallback(this, result));
				} else {
					PersonDetailPageView.showDetail(this.view,
							PersonDetailPageView.getActivity(this.view),
							PersonDetailPageView.getDetail(this.view).profile.items);
					// The flag is cleared only after the items are shown, so a run started during
					// display is ignored.
					PersonDetailPageView.setLoading(this.view, false);
					PersonDetailPageView.getProgressDialog(this.view)
							.dismiss();
				}
			} catch (Exception e) {
				e.printStackTrace();
				// Resetting the flag before the dialog is posted lets the retry button start a
				// fresh run.
				PersonDetailPageView.setLoading(this.view, false);
				PersonDetailPageView.getProgressDialog(this.view)
						.dismiss();
				PersonDetailPageView.getUiHandler(this.view).post(
						new PersonLoadErrorDialog(this, e));
			}
		}
	}

	final PersonDetailPageView view;
}
