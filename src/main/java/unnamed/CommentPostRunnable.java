/*
 * Reads the reply target that CommentReplyClickListener stored on the detail page, plus the
 * detail's item and shop ids. It then calls postComment and posts CommentPostedRunnable or
 * CommentRefusedRunnable to the page's UI handler.
 */
package unnamed;

import cn.zhui.client3551567.view.WeShopDetailPageView;

/**
 * Posts the comment box's text off the UI thread, as a reply while the text keeps the reply's
 * "@name:" prefix, else as a comment; the outcome goes back to the UI thread.
 */
final class CommentPostRunnable implements Runnable {
    final CommentSendClickListener listener;
    private final String text;

    CommentPostRunnable(CommentSendClickListener listener, String text) {
        this.listener = listener;
        this.text = text;
    }

    public final void run() {
        WeShopDetailPageView view = listener.view;
        try {
            String prefix = WeShopDetailPageView.getReplyPrefix(view);
            // The reply ids are cleared when no prefix was set or the prefix is gone from the
            // text. For example, prefix "@Ann:" with text "hi" sends a plain comment with ids 0.
            // The prefix may sit anywhere in the text, not only at its start.
            if (prefix == null || text.indexOf(prefix) == -1) {
                WeShopDetailPageView.setReplyCommentId(view, 0L);
                WeShopDetailPageView.setReplyUserId(view, 0L);
            }
            WsDetail detail = WeShopDetailPageView.getDetail(view);
            CommentPostResult result = ApiClient.postComment(WeShopDetailPageView.getActivity(view), detail.id, text,
                    WeShopDetailPageView.getReplyCommentId(view), WeShopDetailPageView.getReplyUserId(view), detail.shop.id, "", "");
            if (result.status.success) {
                WeShopDetailPageView.getUiHandler(view).post(new CommentPostedRunnable(this, result));
            } else {
                WeShopDetailPageView.getUiHandler(view).post(new CommentRefusedRunnable(this, result));
            }
        } catch (Exception e) {
            // An exception is only printed and nothing is posted, so the comment box keeps its
            // text.
            e.printStackTrace();
        }
    }
}
