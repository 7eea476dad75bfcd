/*
 * Passes one LogisticInfo to showLogistic on the logistic view reached through fetch.parent. It
 * does no work of its own, so it runs on whatever thread it is posted to.
 */
package unnamed;

import cn.zhui.client3551567.view.WeShopLogisticView;

/**
 * Shows the fetched tracking on the UI thread.
 */
final class LogisticUpdateRunnable implements Runnable {
    private final LogisticFetchRunnable fetch;
    private final LogisticInfo info;

    LogisticUpdateRunnable(LogisticFetchRunnable fetch, LogisticInfo info) {
        this.fetch = fetch;
        this.info = info;
    }

    public final void run() {
        fetch.parent.logisticView.showLogistic(info);
    }
}
