/*
 * Shows the album_none string through the evaluation view when EvaluationAddPicListener finds no
 * cover entry. It is posted to the view's UI handler, so it runs on that handler's thread rather
 * than inside the click.
 */
package unnamed;

import cn.zhui.client3551567.R;
import cn.zhui.client3551567.view.WeShopEvaluationView;

final class EvaluationHintRunnable implements Runnable {
    
    private EvaluationAddPicListener listener;
    
    EvaluationHintRunnable(EvaluationAddPicListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        WeShopEvaluationView.showMessage(
                this.listener.evaluationView,
                WeShopEvaluationView.getActivity(this.listener.evaluationView),
                WeShopEvaluationView.getActivity(this.listener.evaluationView).getString(
                        R.string.album_none));
    }
    
}
