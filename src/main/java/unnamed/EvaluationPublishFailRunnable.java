/*
 * Built with the submit task and its post result, then run later. It reaches the evaluation view
 * through the task's submitListener and hands the view, its activity and the status message to
 * WeShopEvaluationView.showMessage. Both fields are read only when run executes, so the result and
 * its status must be non-null by then.
 */
package unnamed;

import cn.zhui.client3551567.view.WeShopEvaluationView;

/**
 * Shows the publish status message after the request reports failure; the page stays open.
 */
final class EvaluationPublishFailRunnable implements Runnable {
    
    private EvaluationSubmitTask submitTask;
    
    private CommentPostResult result;
    
    EvaluationPublishFailRunnable(EvaluationSubmitTask submitTask, CommentPostResult result) {
        this.submitTask = submitTask;
        this.result = result;
    }

    @Override
    public final void run() {
        WeShopEvaluationView.showMessage(
                this.submitTask.submitListener.evaluationView,
                WeShopEvaluationView.getActivity(this.submitTask.submitListener.evaluationView),
                this.result.status.message);
    }
    
}
