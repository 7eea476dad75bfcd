/*
 * Runnable that shows an MListLoadTask's failure as a short toast. It reaches the view's activity
 * and its stored result through MListView's static accessors.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client3551567.view.MListView;

/**
 * 加载未成功时显示返回的提示信息
 */
final class LoadFailureToast implements Runnable {
    private MListLoadTask loadTask;

    LoadFailureToast(MListLoadTask task) {
        this.loadTask = task;
    }

    @Override
    public final void run() {
        // Shows the status message of the result stored on the view when this runs. It is posted
        // only for an unsuccessful status.
        Toast.makeText(MListView.getActivity(this.loadTask.listView), MListView.getResult(this.loadTask.listView).status.message, Toast.LENGTH_SHORT).show();
    }
}
