/*
 * Runnable that builds and shows a prepared AlertDialog. Posting it to a Handler lets code on a
 * worker thread show the dialog on that handler's thread.
 */
package unnamed;

import android.app.AlertDialog;

import cn.zhui.client3551567.view.ContentShowView;

/**
 * 显示对话框
 */
public final class DialogShowRunnable implements Runnable {
    private AlertDialog.Builder builder;

    public DialogShowRunnable(ContentShowView contentShowView, AlertDialog.Builder builder) {
        this.builder = builder;
    }

    @Override
    public final void run() {
        // Each run creates a new dialog from the same builder.
        this.builder.create().show();
    }
}
