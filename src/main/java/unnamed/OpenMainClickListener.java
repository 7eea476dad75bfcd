/*
 * Returns to the main activity from a menu row. It toggles the menu bar, then starts main with
 * clear-top and single-top flags, so an existing main instance is reused and the activities above
 * it are cleared.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3551567.main;

final class OpenMainClickListener implements View.OnClickListener {
    private MenuItemAdapter adapter;

    OpenMainClickListener(MenuItemAdapter adapter) {
        this.adapter = adapter;
    }

    public final void onClick(View v) {
        adapter.menuBar.toggle();
        
        Intent intent = new Intent(adapter.activity, main.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        
        adapter.activity.startActivity(intent);
    }
}
