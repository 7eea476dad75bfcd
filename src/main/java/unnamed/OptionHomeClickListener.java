/*
 * Click handler for the options home row that brings back the main activity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3551567.main;

/**
 * The options row "home": returns to the start screen, as the side menu's home entry does.
 */
final class OptionHomeClickListener implements View.OnClickListener {
    final OptionAdapter adapter;

    OptionHomeClickListener(OptionAdapter adapter) {
        this.adapter = adapter;
    }

    public final void onClick(View v) {
        // CLEAR_TOP finishes the activities above an existing main in the task, and SINGLE_TOP
        // delivers the intent to that instance instead of creating a new one.
        adapter.activity.startActivity(new Intent(adapter.activity, main.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
    }
}
