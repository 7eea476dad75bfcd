/*
 * Click handler for the side menu's settings row, using the adapter's menu bar and activity like
 * the other menu listeners.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3551567.LocalSettingsActivity;

/**
 * The side menu's settings entry: the menu closes and the local settings open.
 */
final class MenuSecondaryClickListener implements View.OnClickListener {
    private final MenuItemAdapter adapter;

    MenuSecondaryClickListener(MenuItemAdapter adapter) {
        this.adapter = adapter;
    }

    public final void onClick(View v) {
        // Started from the adapter's activity once the menu toggle has been asked for, so the
        // settings screen opens over a closing menu.
        adapter.menuBar.toggle();
        adapter.activity.startActivity(new Intent(adapter.activity, LocalSettingsActivity.class));
    }
}
