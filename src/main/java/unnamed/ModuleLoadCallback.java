/*
 * Passes an unsuccessful module load result, with the page's activity, to the page view's
 * showResult on the UI handler's thread.
 */
package unnamed;

import cn.zhui.client3551567.view.ModulePageView;

final class ModuleLoadCallback implements Runnable {
	ModuleLoadCallback(ModuleLoader ml, LoadResult lres) {
		this.loader = ml;
		this.result = lres;
	}

	@Override
	public final void run() {
		loader.view.showResult(ModulePageView
				.getActivity(loader.view), result);
	}

	private ModuleLoader loader;
	private LoadResult result;
}
