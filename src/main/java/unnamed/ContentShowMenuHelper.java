/*
 * Hands an options Menu to the ContentShowView and reloads it, passing true only when the view's
 * OrgURL is non-empty.
 */
package unnamed;

import android.view.Menu;

import cn.zhui.client3551567.view.ContentShowView;

public class ContentShowMenuHelper {
	public final ContentShowView view;

	public ContentShowMenuHelper(ContentShowView aView) {
		view = aView;
	}

	public void applyMenu(final Menu menu) {
		view.mMenu = menu;
		view.reloadMenu(view.OrgURL.equals("") == false);
	}
}
