/*
 * Opens the picture picker on click when the evaluation view has at least one cover entry. It
 * starts BaseActivity for a result with action type 200007, the first cover and the current
 * selection, and EvaluationActivityResultListener handles the answer for request code 60234.
 * Without a cover it posts EvaluationHintRunnable to the view's UI handler to show a message
 * instead.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3551567.BaseActivity;
import cn.zhui.client3551567.view.WeShopEvaluationView;

import java.io.Serializable;

public final class EvaluationAddPicListener implements
        View.OnClickListener {
    
    /**
     * Package-visible so EvaluationHintRunnable can reach the view.
     */
    final WeShopEvaluationView evaluationView;
    
    public EvaluationAddPicListener(WeShopEvaluationView evaluationView) {
        this.evaluationView = evaluationView;
    }
    
    @Override
    public final void onClick(View v) {
        if (WeShopEvaluationView.getCoverList(this.evaluationView).size() > 0) {
            Intent intent =
                    new Intent(WeShopEvaluationView.getActivity(this.evaluationView),
                            BaseActivity.class);
            ActionItem item = new ActionItem();
            item.actionType = 200007;
            // Only the first cover is sent. The cast throws ClassCastException if that entry is
            // not Serializable.
            intent.putExtra("CoverInfo",
                    (Serializable) WeShopEvaluationView.getCoverList(this.evaluationView).get(0));
            intent.putExtra("ActionItem", item);
            // The current selection goes out, and the result comes back under the same
            // SelectedPics key.
            intent.putParcelableArrayListExtra("SelectedPics",
                    WeShopEvaluationView.getSelectedPics(this.evaluationView));
            WeShopEvaluationView.getActivity(this.evaluationView).startActivityForResult(intent,
                    60234);
        } else {
            WeShopEvaluationView.getUiHandler(this.evaluationView).post(
                    new EvaluationHintRunnable(this));
        }
    }
    
}
