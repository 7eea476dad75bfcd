/*
 * Runs on the UI thread after the order-finish request succeeds. It shows the success toast, sets
 * result code 60235 on the activity and finishes it, reaching the view through the submit task's
 * listener.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client3551567.R;
import cn.zhui.client3551567.view.WeShopEvaluationView;

final class EvaluationDoneRunnable implements Runnable {
    
    private EvaluationSubmitTask submitTask;
    
    EvaluationDoneRunnable(EvaluationSubmitTask submitTask) {
        this.submitTask = submitTask;
    }
    
    @Override
    public final void run() {
        Toast.makeText(WeShopEvaluationView.getActivity(this.submitTask.submitListener.evaluationView),
                R.string.evaluation_success,
                Toast.LENGTH_SHORT)
                .show();
        // setResult has to come before finish for the caller to receive 60235.
        WeShopEvaluationView.getActivity(this.submitTask.submitListener.evaluationView).setResult(60235);
        WeShopEvaluationView.getActivity(this.submitTask.submitListener.evaluationView).finish();
    }
}
