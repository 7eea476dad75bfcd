/*
 * Action callback that refreshes the module page view it was built with.
 */
package unnamed;

import cn.zhui.client3551567.view.ModulePageView;

public final class ModuleRefreshAction implements ActionCallback {
	public ModuleRefreshAction(ModulePageView parent) {
		this.view = parent;
	}

	@Override
	public final void onAction() {
		ModulePageView.refresh(view);
	}

	private ModulePageView view;
}
