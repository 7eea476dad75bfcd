/*
 * Shows the message of the exception caught while submitting. EvaluationSubmitTask's catch block
 * posts it to the view's UI handler, and an exception without a message passes null to
 * showMessage.
 */
package unnamed;

import cn.zhui.client3551567.view.WeShopEvaluationView;

final class EvaluationFailRunnable implements Runnable {
    
    private EvaluationSubmitTask submitTask;
    
    private Exception exception;
    
    EvaluationFailRunnable(EvaluationSubmitTask submitTask, Exception exception) {
        this.submitTask = submitTask;
        this.exception = exception;
    }

    @Override
    public final void run() {
        WeShopEvaluationView.showMessage(
                this.submitTask.submitListener.evaluationView,
                WeShopEvaluationView.getActivity(this.submitTask.submitListener.evaluationView),
                this.exception.getMessage());
    }
        
}
