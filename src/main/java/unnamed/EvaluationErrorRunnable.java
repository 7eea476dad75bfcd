/*
 * Shows the server's status message after a failed order-finish request. EvaluationSubmitTask
 * posts it to the view's UI handler, and it reaches the view and activity through the task's
 * submit listener.
 */
package unnamed;

import cn.zhui.client3551567.view.WeShopEvaluationView;

final class EvaluationErrorRunnable implements Runnable {
    
    private EvaluationSubmitTask submitTask;
    
    private LoadResult result;
    
    EvaluationErrorRunnable(EvaluationSubmitTask submitTask, LoadResult result) {
        this.submitTask = submitTask;
        this.result = result;
    }

    @Override
    public final void run() {
        WeShopEvaluationView.showMessage(
                this.submitTask.submitListener.evaluationView,
                WeShopEvaluationView.getActivity(this.submitTask.submitListener.evaluationView),
                this.result.message);
    }
    
}
