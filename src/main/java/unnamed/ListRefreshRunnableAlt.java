/*
 * Works the same as ListRefreshRunnable: each run calls MListView.refreshList on the given list,
 * for posting to a Handler or a thread.
 */
package unnamed;

import cn.zhui.client3551567.view.MListView;

/**
 * 刷新列表
 */
public final class ListRefreshRunnableAlt implements Runnable {
    private MListView listView;

    public ListRefreshRunnableAlt(MListView mListView) {
        this.listView = mListView;
    }

    @Override
    public final void run() {
        MListView.refreshList(this.listView);
    }
}
