/*
 * Click handler for a conversation row that opens BaseActivity with the conversation attached and
 * waits for a result.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3551567.BaseActivity;

/**
 * Opens the tapped conversation for a result, so that the list learns when it has been read.
 */
final class MessageLastItemClickListener implements View.OnClickListener {
    private final MessageLastAdapter adapter;
    private final MessageLastItem item;

    MessageLastItemClickListener(MessageLastAdapter adapter, MessageLastItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        // Only the title is set on the new action; the conversation itself goes along as the
        // MessageLastItem extra.
        ActionItem action = new ActionItem();
        action.title = item.title;
        // The fixed request code 60234 is what the activity's result handling has to match. The
        // extra keys "ActionItem" and "MessageLastItem" have to match what BaseActivity reads.
        adapter.activity.startActivityForResult(new Intent(adapter.activity, BaseActivity.class).putExtra("ActionItem", action)
                .putExtra("MessageLastItem", item), 60234);
    }
}
