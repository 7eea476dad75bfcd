/*
 * Back button handler that steps back in the content view's history, or finishes the hosting
 * activity when there is no earlier entry.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3551567.view.ContentShowView;

/**
 * 返回按钮的监听器
 */
public final class BackButtonListener implements View.OnClickListener {
    private ContentShowView view;

    public BackButtonListener(ContentShowView contentShowView) {
        this.view = contentShowView;
    }

    @Override
    public final void onClick(View paramView) {
        // A single history entry leaves nothing to go back to, so the activity is closed instead.
        if (this.view.historyback.size() > 1) {
            this.view.back();
        } else {
            this.view.context.finish();
        }
    }
}
