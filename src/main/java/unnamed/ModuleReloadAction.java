/*
 * Refresh callback that reloads the module page view it holds, through ModulePageView.reload.
 */
package unnamed;

import cn.zhui.client3551567.view.ModulePageView;

public final class ModuleReloadAction implements RefreshCallback {
	public ModuleReloadAction(ModulePageView parent) {
		this.view = parent;
	}

	@Override
	public final void onRefresh() {
		ModulePageView.reload(view);
	}

	private ModulePageView view;
}
