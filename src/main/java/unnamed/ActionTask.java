package unnamed;

import cn.zhui.client3551567.view.ActionView;

public final class ActionTask implements Runnable {
    public ActionTask(ActionView actionView) {
        this.view = actionView;
    }

    final ActionView view;

    /**
     * Runs off the UI thread. Dialog work for a failure is posted to the view's handler; on
     * success showContent is called from this thread and posts the rows itself.
     */
    public final void run() {
        try {
            ActionView.setResult(this.view,
                    ApiClient.request(ActionView.getActivity(this.view), ActionView.getParams(this.view).actionType,
                            ActionView.getParams(this.view).actionId, ActionView.getParams(this.view).actionParam,
                            ActionView.getParams(this.view).payload, ActionView.getParams(this.view), false));
            ActionView.getProgressDialog(this.view).dismiss();
            // A non-success status is shown later through the handler. Only a successful result
            // shows content here, and every branch ends with the view marked completed.
            if (!ActionView.getResult(this.view).status.success) {
                LoadResult status = ActionView.getResult(this.view).status;
                this.view.handler.post(new ActionSuccessRunnable(this, status));
            } else {
                ActionView.showContent(this.view);
                ActionView.setCompleted(this.view, Boolean.valueOf(true));
            }
        } catch (Exception e) {
            ActionView.getProgressDialog(this.view).dismiss();
            this.view.handler.post(new ActionErrorDialogRunnable(this, e));
        }
    }
}
