/*
 * Stores the CommentListAdapter, the comment and its row position. Each click starts a new thread
 * running DeleteItemRunnable, built with this listener.
 */
package unnamed;

import android.view.View;

/**
 * The delete link of the user's own comment: the server deletes it off the UI thread.
 */
final class DeleteClickListener implements View.OnClickListener {
    final CommentListAdapter adapter;
    final Comment comment;
    final int position;

    DeleteClickListener(CommentListAdapter adapter, Comment comment, int position) {
        this.adapter = adapter;
        this.comment = comment;
        this.position = position;
    }

    public final void onClick(View view) {
        new Thread(new DeleteItemRunnable(this)).start();
    }
}
