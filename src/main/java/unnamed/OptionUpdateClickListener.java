/*
 * Click handler for the update row that starts the check away from the UI thread.
 */
package unnamed;

import android.view.View;

/**
 * The options row "check for updates": asks the server on a thread.
 */
final class OptionUpdateClickListener implements View.OnClickListener {
    final OptionAdapter holder;

    OptionUpdateClickListener(OptionAdapter adapter) {
        holder = adapter;
    }

    public final void onClick(View v) {
        // A new thread is started on every click, and UpdateCheckRunnable receives this listener.
        new Thread(new UpdateCheckRunnable(this)).start();
    }
}
