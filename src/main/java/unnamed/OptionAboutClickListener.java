/*
 * Click handler for the about row; it builds an alert from string resources in the adapter's
 * activity.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import cn.zhui.client3551567.R;

/**
 * The options row "about": the app's name and version.
 */
final class OptionAboutClickListener implements View.OnClickListener {
    final OptionAdapter holder;

    OptionAboutClickListener(OptionAdapter adapter) {
        holder = adapter;
    }

    public final void onClick(View v) {
        // about_text is a format string filled with the app name and then the build version
        // string, in that order. The confirm button has no listener, so it only closes the dialog.
        new AlertDialog.Builder(holder.activity).setIcon(R.drawable.appicon).setTitle(R.string.option_about)
                .setMessage(holder.activity.getString(R.string.about_text, holder.activity.getString(R.string.appwidgetname),
                        holder.activity.getString(R.string.build_version_template)))
                .setPositiveButton(R.string.confirm, null).show();
    }
}
