/*
 * Action callback that reloads the evaluation view by passing the data the view already holds back
 * into its loadData method.
 */
package unnamed;

import cn.zhui.client3551567.view.WeShopEvaluationView;

public final class EvaluationRefreshListener implements ActionCallback {
    
    private WeShopEvaluationView evaluationView;
    
    public EvaluationRefreshListener(WeShopEvaluationView evaluationView) {
        this.evaluationView = evaluationView;
    }

    @Override
    public final void onAction() {
        WeShopEvaluationView.loadData(this.evaluationView, WeShopEvaluationView.getData(this.evaluationView));
    }

}
