/*
 * Layout-optimization menu handler. It toggles the NoOptimize integer in the "htmlshow"
 * preferences between 0 and 1 and sets the menu item's title to match. It then reloads content
 * from page 1 on a new thread, so ContentLoadTask passes the new value to
 * ApiClient.getContentShow.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.MenuItem;

import cn.zhui.client3551567.R;
import cn.zhui.client3551567.view.ContentShowView;

/**
 * 切换是否优化排版
 */
public final class NoOptimizeToggleListener implements MenuItem.OnMenuItemClickListener {
    private ContentShowView view;

    public NoOptimizeToggleListener(ContentShowView contentShowView) {
        this.view = contentShowView;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem paramMenuItem) {
        SharedPreferences shared = this.view.context.getSharedPreferences("htmlshow", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = shared.edit();
        int noOptimize = shared.getInt("NoOptimize", 0);
        noOptimize++;
        // Adding one and taking mod 2 toggles the value: 0 becomes 1 and 1 becomes 0. A stored
        // value outside that range, such as 3, becomes 0.
        noOptimize = noOptimize % 2;

        editor.putInt("NoOptimize", noOptimize);
        editor.commit();
        // Unlike the night-mode item, the title follows the new value: 0 gives NoOptimizeMenuOFF
        // and 1 gives NoOptimizeMenuON.
        if (noOptimize == 0) {
            paramMenuItem.setTitle(this.view.context.getString(R.string.NoOptimizeMenuOFF));
        } else {
            paramMenuItem.setTitle(this.view.context.getString(R.string.NoOptimizeMenuON));
        }

        this.view.CurrentPage = 1;
        new Thread(this.view.loadContent).start();
        return false;
    }
}
