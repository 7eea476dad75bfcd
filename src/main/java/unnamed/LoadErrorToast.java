package unnamed;

import android.widget.Toast;

import cn.zhui.client3551567.view.MListView;

/**
 * 加载失败 toast
 */
final class LoadErrorToast implements Runnable {
    private ListLoadTask2 listLoadTask2;
    private Exception paramException;

    LoadErrorToast(ListLoadTask2 paramListLoadTask2, Exception paramException) {
        this.listLoadTask2 = paramListLoadTask2;
        this.paramException = paramException;
    }

    @Override
    public final void run() {
        // Shows the caught exception's message. It runs through the handler, because a toast needs
        // a thread with a looper.
        Toast.makeText(MListView.getActivity(this.listLoadTask2.listView), this.paramException.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
