/*
 * ActionTask posts this to the view's handler when the result status is not successful; it shows
 * that status and then marks the view completed.
 */
package unnamed;

import cn.zhui.client3551567.view.ActionView;

final class ActionSuccessRunnable implements Runnable {
    ActionSuccessRunnable(ActionTask task, LoadResult response) {
        owner = task;
        this.response = response;
    }

    private ActionTask owner;
    private LoadResult response;

    public final void run() {
        owner.view.showStatus(response);
        ActionView.setCompleted(owner.view, Boolean.valueOf(true));
    }
}
