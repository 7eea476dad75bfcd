package unnamed;

import android.view.View;

/**
 * The options row "check for updates": asks the server on a thread.
 */
final class OptionMenuClickListener3 implements View.OnClickListener {
    final OptionAdapter holder;

    OptionMenuClickListener3(OptionAdapter adapter) {
        holder = adapter;
    }

    public final void onClick(View v) {
        new Thread(new UpdateCheckRunnable(this)).start();
    }
}
