/*
 * Dialog button listener that only dismisses the dialog. The evaluation view given to the
 * constructor is not kept.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3551567.view.WeShopEvaluationView;

public final class EvaluationDialogDismissListener implements DialogInterface.OnClickListener {
    
    public EvaluationDialogDismissListener(WeShopEvaluationView evaluationView) {
        
    }
    
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
    
}
