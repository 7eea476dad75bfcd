/*
 * Refresh callback that, like ModuleReloadAction, calls ModulePageView.reload on the page view it
 * holds.
 */
package unnamed;

import cn.zhui.client3551567.view.ModulePageView;

public final class ModuleRetryAction implements RefreshCallback {
	public ModuleRetryAction(ModulePageView parent) {
		this.view = parent;
	}

	@Override
	public final void onRefresh() {
		ModulePageView.reload(view);
	}

	private ModulePageView view;
}
