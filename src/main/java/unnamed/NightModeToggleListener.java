/*
 * Night-mode menu handler. It flips the NightMode boolean in the "htmlshow" preferences, changes
 * the menu item's title, and reloads the content from page 1 on a new thread. On that reload,
 * ContentLoadTask reads NightMode again through the view's prefs.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.MenuItem;

import cn.zhui.client3551567.R;
import cn.zhui.client3551567.view.ContentShowView;

/**
 * 夜间模式开关
 *
 */
public final class NightModeToggleListener implements MenuItem.OnMenuItemClickListener {
    private ContentShowView view;

    public NightModeToggleListener(ContentShowView contentShowView) {
        this.view = contentShowView;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        SharedPreferences shared = this.view.context.getSharedPreferences("htmlshow", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = shared.edit();

        // nightMode holds the value before the flip; it defaults to false when unset.
        boolean nightMode = shared.getBoolean("NightMode", false);
        editor.putBoolean("NightMode", !nightMode);
        // commit writes synchronously, so the new value is stored before the reload thread starts.
        editor.commit();

        // The title is chosen from the old value: if night mode was on before the click, it is now
        // off and the item gets NightModeMenuON; otherwise it gets NightModeMenuOFF.
        if (nightMode) {
            menuItem.setTitle(this.view.context.getString(R.string.NightModeMenuON));
        } else {
            menuItem.setTitle(this.view.context.getString(R.string.NightModeMenuOFF));
        }

        // Resetting to page 1 also makes ContentLoadTask start a new HTML buffer.
        this.view.CurrentPage = 1;
        new Thread(this.view.loadContent).start();
        return false;
    }
}
