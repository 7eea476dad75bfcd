/*
 * Click handler for a message avatar; it builds a new action from the message's sender id and
 * hands it to ActionHandler.
 */
package unnamed;

import android.view.View;

/**
 * Opens the home page of the message's sender.
 */
final class MessageAvatarClickListener implements View.OnClickListener {
    private final MessageHistoryAdapter adapter;
    private final MessageHistoryItem item;

    MessageAvatarClickListener(MessageHistoryAdapter adapter, MessageHistoryItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        // A new action is built on each click, and only its type and param are set.
        ActionItem action = new ActionItem();
        action.actionType = 200009;
        // The sender id goes into the param as a query fragment. For example, userId 42 gives
        // "&hpUid=42".
        action.actionParam = "&hpUid=" + item.userId;
        ActionHandler.handle(adapter.activity, action, null);
    }
}
