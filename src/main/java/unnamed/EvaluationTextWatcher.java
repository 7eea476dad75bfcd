/*
 * Updates the evaluation view's character counter after each edit. It puts the number of
 * characters left into the evaluation_count string in place of its # mark.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import cn.zhui.client3551567.R;
import cn.zhui.client3551567.view.WeShopEvaluationView;

public final class EvaluationTextWatcher implements TextWatcher {
    
    private WeShopEvaluationView evaluationView;
    
    public EvaluationTextWatcher(WeShopEvaluationView evaluationView) {
        this.evaluationView = evaluationView;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // characters left of the 140 allowed
        int count =
                140
                        - s.length();
        // String.replace swaps every # in the string, not just the first.
        WeShopEvaluationView.getCountView(this.evaluationView).setText(
                WeShopEvaluationView.getActivity(this.evaluationView).getString(
                        R.string.evaluation_count).replace("#",
                        String.valueOf(count)));
    }

    /**
     * Only the after-edit callback is needed, so this callback and the next are empty.
     */
    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count,
            int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before,
            int count) {
    }

}
