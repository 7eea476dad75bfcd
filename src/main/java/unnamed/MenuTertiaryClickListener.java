/*
 * Click handler for the side menu's help row; the help address is built from the server URL held
 * in AppConfig.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * The side menu's help entry: the menu closes and the server's help page opens in the browser.
 */
final class MenuTertiaryClickListener implements View.OnClickListener {
    private final MenuItemAdapter adapter;

    MenuTertiaryClickListener(MenuItemAdapter adapter) {
        this.adapter = adapter;
    }

    public final void onClick(View v) {
        adapter.menuBar.toggle();
        // "/help.html" is appended to the server URL exactly as getServerUrl returns it, with no
        // check for a trailing slash.
        adapter.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppConfig.getServerUrl(adapter.activity, "") + "/help.html")));
    }
}
