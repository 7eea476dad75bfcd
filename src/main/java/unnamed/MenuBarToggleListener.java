/*
 * Calls the menu bar's toggle method whenever the view this listener is set on is clicked.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3551567.view.BaseMenuBar;

public final class MenuBarToggleListener implements View.OnClickListener {
    private BaseMenuBar menuBar;

    public MenuBarToggleListener(BaseMenuBar bar) {
        menuBar = bar;
    }

    public final void onClick(View v) {
        menuBar.toggle();
    }
}
