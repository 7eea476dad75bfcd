/*
 * Click handler for the options help row that opens the help page.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * The options row "help": the server's help page opens in the browser, as from the side menu.
 */
final class OptionHelpClickListener implements View.OnClickListener {
    final OptionAdapter holder;

    OptionHelpClickListener(OptionAdapter adapter) {
        holder = adapter;
    }

    public final void onClick(View v) {
        // The address is built the same way as in the side menu, but no menu is toggled here.
        holder.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppConfig.getServerUrl(holder.activity, "") + "/help.html")));
    }
}
