package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3551567.main;

/**
 * The options row "home": returns to the start screen, as the side menu's home entry does.
 */
final class OptionMenuClickListener implements View.OnClickListener {
    final OptionAdapter holder;

    OptionMenuClickListener(OptionAdapter adapter) {
        holder = adapter;
    }

    public final void onClick(View v) {
        holder.activity.startActivity(new Intent(holder.activity, main.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
    }
}
