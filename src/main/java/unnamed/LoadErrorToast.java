/*
 * Runnable that shows a short toast with an exception's message in the activity of the list load
 * task's view.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client3551567.view.MListView;

/**
 * 加载失败 toast
 */
final class LoadErrorToast implements Runnable {
    private MListLoadTask loadTask;
    private Exception error;

    LoadErrorToast(MListLoadTask task, Exception error) {
        this.loadTask = task;
        this.error = error;
    }

    @Override
    public final void run() {
        // The activity is looked up through the task's list view when the toast is shown, not when
        // the runnable is built.
        Toast.makeText(MListView.getActivity(this.loadTask.listView), this.error.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
