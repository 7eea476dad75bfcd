/*
 * Submit button handler for the evaluation view. It hides the keyboard, refuses to submit without
 * a rating, and otherwise joins the uploaded pictures' ids and starts EvaluationSubmitTask on a
 * new thread. The task and its runnables read both fields, so the fields are final and
 * package-visible.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import cn.zhui.client3551567.R;
import cn.zhui.client3551567.view.WeShopEvaluationView;

public final class EvaluationSubmitListener implements View.OnClickListener {
    
    final WeShopEvaluationView evaluationView;
    final ActionItem actionItem;
    
    public EvaluationSubmitListener(WeShopEvaluationView evaluationView, ActionItem actionItem) {
        this.evaluationView = evaluationView;
        this.actionItem = actionItem;
    }

    @Override
    public final void onClick(View v) {
        WeShopEvaluationView.getInputManager(this.evaluationView)
                .hideSoftInputFromWindow(
                        WeShopEvaluationView.getInputView(this.evaluationView).getWindowToken(), 0);
        if (!WeShopEvaluationView.hasRating(this.evaluationView)) {
            Toast.makeText(WeShopEvaluationView.getActivity(this.evaluationView), 
                    R.string.evaluation_no_rating,
                    Toast.LENGTH_SHORT).show();
        } else {
            
            String PicIds = "";
            // Each id is followed by a comma. Two pictures give "a,b," with a trailing comma, and
            // no pictures give an empty string.
            for (int i = 0; i < WeShopEvaluationView.getUploadedPics(this.evaluationView).size(); i++) {
                // Only the first result of each uploaded picture supplies an id.
                PicIds +=
                        ((PicResult) ((PublishPic) (WeShopEvaluationView.getUploadedPics(this.evaluationView)).get(i)).results.get(0)).picId + ",";
            }
            // The network work runs off the UI thread, and its outcome comes back through
            // runnables posted to the view's handler.
            new Thread(new EvaluationSubmitTask(this, PicIds)).start();
        }
    }

}
