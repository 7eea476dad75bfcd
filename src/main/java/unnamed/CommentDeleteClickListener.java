/*
 * Holds the adapter, the comment and its row position for the delete task. Each click starts a new
 * thread that runs a CommentDeleteTask built with this listener.
 */
package unnamed;

import android.view.View;

/**
 * The delete link of the user's own comment in the comment list: the server deletes it off the UI
 * thread.
 */
final class CommentDeleteClickListener implements View.OnClickListener {
    final CommentAdapter adapter;
    final Comment comment;
    final int position;

    CommentDeleteClickListener(CommentAdapter adapter, Comment comment, int position) {
        this.adapter = adapter;
        this.comment = comment;
        this.position = position;
    }

    public final void onClick(View view) {
        new Thread(new CommentDeleteTask(this)).start();
    }
}
