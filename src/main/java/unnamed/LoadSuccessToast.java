package unnamed;

import android.widget.Toast;

import cn.zhui.client3551567.view.MListView;

/**
 * 加载未成功时显示返回的提示信息
 */
final class LoadSuccessToast implements Runnable {
    private ListLoadTask2 listLoadTask2;

    LoadSuccessToast(ListLoadTask2 paramListLoadTask2) {
        this.listLoadTask2 = paramListLoadTask2;
    }

    @Override
    public final void run() {
        // Shows the status message of the result stored on the view when this runs. It is posted
        // only for an unsuccessful status.
        Toast.makeText(MListView.getActivity(this.listLoadTask2.listView), MListView.getResult(this.listLoadTask2.listView).status.message, Toast.LENGTH_SHORT).show();
    }
}
