/*
 * Runs on the UI thread after a comment post succeeds. It shows the same success toast as
 * EvaluationDoneRunnable but sets result code 222 before finishing, so the two submit routes
 * differ only in the result code the caller receives.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client3551567.R;
import cn.zhui.client3551567.view.WeShopEvaluationView;

final class EvaluationFinishRunnable implements Runnable {
    
    private EvaluationSubmitTask submitTask;
    
    EvaluationFinishRunnable(EvaluationSubmitTask submitTask) {
        this.submitTask = submitTask;
    }

    @Override
    public final void run() {
        Toast.makeText(WeShopEvaluationView.getActivity(this.submitTask.submitListener.evaluationView),
                R.string.evaluation_success, Toast.LENGTH_SHORT)
                .show();
        WeShopEvaluationView.getActivity(this.submitTask.submitListener.evaluationView).setResult(
                222);
        WeShopEvaluationView.getActivity(this.submitTask.submitListener.evaluationView).finish();
    }
}
