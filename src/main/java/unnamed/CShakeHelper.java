/*
 * Starts the shake detector that CShakeView exposes for the wrapped view whenever trigger is
 * called.
 */
package unnamed;

import cn.zhui.client3551567.view.CShakeView;

public class CShakeHelper {
	public final CShakeView view;

	public CShakeHelper(CShakeView aView) {
		view = aView;
	}

	public void trigger() {
		CShakeView.getShakeDetector(view).start();
	}
}
