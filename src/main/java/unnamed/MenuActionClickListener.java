/*
 * On a tap, invokes the menu bar's current action, or does nothing when no action is set. The
 * adapter supplies the menu bar.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3551567.view.BaseMenuBar;

final class MenuActionClickListener implements View.OnClickListener {
    private MenuItemAdapter adapter;

    MenuActionClickListener(MenuItemAdapter adapter) {
        this.adapter = adapter;
    }

    public final void onClick(View v) {
        if (BaseMenuBar.getCurrentAction(adapter.menuBar) != null) BaseMenuBar.getCurrentAction(adapter.menuBar).invoke();
    }
}
