/*
 * Reads the comment box's text on the UI thread and hands it to a new thread running
 * CommentPostRunnable, so the request runs off the UI thread.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3551567.view.WeShopDetailPageView;

/**
 * The send button of the detail page's comment box: a text that is not blank goes to the server.
 */
public final class CommentSendClickListener implements View.OnClickListener {
    final WeShopDetailPageView view;

    public CommentSendClickListener(WeShopDetailPageView view) {
        this.view = view;
    }

    public final void onClick(View clicked) {
        String text = WeShopDetailPageView.getCommentInput(view).getText().toString();
        // Whitespace-only text such as "  " is ignored with no feedback. The untrimmed text is
        // what gets sent.
        if (!text.trim().equals("")) {
            new Thread(new CommentPostRunnable(this, text)).start();
        }
    }
}
