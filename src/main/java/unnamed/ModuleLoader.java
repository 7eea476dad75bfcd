/*
 * Loads a module page's data off the UI thread and routes the outcome. A successful page triggers
 * the page update and closes the progress dialog. An unsuccessful result is posted to the UI
 * handler for display. Any exception resets the loading flag and posts an error dialog that offers
 * a retry.
 */
package unnamed;

import cn.zhui.client3551567.view.ModulePageView;

public final class ModuleLoader implements Runnable {
	public ModuleLoader(ModulePageView parent) {
		this.view = parent;
	}

	@Override
	public final void run() {
		try {
			// While the loading flag is set, an overlapping run returns without doing anything.
			if (!ModulePageView.isLoading(this.view))
			{
				ModulePageView.setLoading(this.view, true);
				ModulePageView.setPageData(this.view,
						ApiClient.loadModulePage(
								ModulePageView.getActivity(this.view),
								ModulePageView.getModuleId(this.view),
								ModulePageView.getQuery(this.view))
						);

				if (!ModulePageView.getPageData(this.view).result.success) {
					LoadResult result = ModulePageView.getPageData(this.view).result;
					ModulePageView.getUiHandler(this.view)
							.post(
									new ModuleLoadCallback(this, result)
									);
				} else {
					ModulePageView.postPageUpdate(this.view);
					ModulePageView
							.getProgressDialog(this.view)
							.dismiss();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Clearing the flag here is what lets the retry button's new run get past the guard.
			ModulePageView.setLoading(this.view, false);
			ModulePageView.getProgressDialog(this.view)
					.dismiss();
			ModulePageView.getUiHandler(this.view)
					.post(
							new ModuleLoadErrorDialog(
									this, e));
		}
	}

	final ModulePageView view;
}
