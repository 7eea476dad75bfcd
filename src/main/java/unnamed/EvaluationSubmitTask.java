/*
 * Sends the evaluation from a background thread by one of two routes, chosen by the action item's
 * isPost flag. One route posts a comment through ApiClient. The other requests the order-finish
 * page with the order parameters, message and picture ids. Each outcome returns to the UI thread
 * as a runnable posted to the view's handler: finish or publish-fail for the post, done or error
 * for the order route, and fail for any exception.
 */
package unnamed;

import cn.zhui.client3551567.R;
import cn.zhui.client3551567.view.WeShopEvaluationView;

import java.net.URLEncoder;

final class EvaluationSubmitTask implements Runnable {
    
    /**
     * Gives the task access to the evaluation view and the action item.
     */
    final EvaluationSubmitListener submitListener;
    
    private String PicIds;
    
    EvaluationSubmitTask(EvaluationSubmitListener submitListener, String PicIds) {
        this.submitListener = submitListener;
        this.PicIds = PicIds;
    }
    
    @Override
    public final void run() {
        try {
            String sendMsg =
                    WeShopEvaluationView.getInputView(this.submitListener.evaluationView).getText().toString();
            // pictures without text get a default message
            if (sendMsg.equals("") && !this.PicIds.equals("")) {
                sendMsg =
                        WeShopEvaluationView.getActivity(this.submitListener.evaluationView).getString(
                                R.string.evaluation_default_msg);
            }
            if (this.submitListener.actionItem.isPost) {
                // The zeros are passed as fixed values, and the picture ids go as the comma-joined
                // string.
                CommentPostResult result =
                        ApiClient.postComment(
                                WeShopEvaluationView.getActivity(this.submitListener.evaluationView), 
                                0L, sendMsg, 0L, 0L, 0L,
                                this.PicIds,
                                WeShopEvaluationView.getOrderParams(this.submitListener.evaluationView));
                // A null status here would throw, and the catch below would report it.
                if (!result.status.success) {
                    WeShopEvaluationView.getUiHandler(this.submitListener.evaluationView).post(
                            new EvaluationPublishFailRunnable(this, result));
                } else {
                    WeShopEvaluationView.getUiHandler(this.submitListener.evaluationView).post(
                            new EvaluationFinishRunnable(this));
                }
            } else {
                // The URL is the server base, then the order-finish page with the configured
                // extension, the order parameters, msg and PicIds URL-encoded, and the common
                // parameters. For example, ids "1,2," are sent as 1%2C2%2C.
                String url =
                        AppConfig.getServerUrl(WeShopEvaluationView.getActivity(this.submitListener.evaluationView),
                                "")
                                + "/weshop/order/WsOrderFinish."
                                + AppConfig.pageExtension
                                + "?"
                                + WeShopEvaluationView.getOrderParams(this.submitListener.evaluationView)
                                + "&msg="
                                + URLEncoder.encode(sendMsg)
                                + "&PicIds="
                                + URLEncoder.encode(this.PicIds)
                                + AppConfig.getCommonParams(WeShopEvaluationView.getActivity(this.submitListener.evaluationView)
                                        );
                // Only the StatusInfo object of the response is read into the result.
                LoadResult result =
                        new LoadResult(
                                HttpClient.request(WeShopEvaluationView.getActivity(this.submitListener.evaluationView),
                                        url, 0, true, false).getObject("StatusInfo"));
                if (!result.success) {
                    WeShopEvaluationView.getUiHandler(this.submitListener.evaluationView).post(
                            new EvaluationErrorRunnable(this, result));
                } else {
                    WeShopEvaluationView.getUiHandler(this.submitListener.evaluationView).post(
                            new EvaluationDoneRunnable(this));
                }
            }
        } catch (Exception e) {
            // Any failure in the steps above, including a failed request or a missing response
            // field, ends here and is reported through EvaluationFailRunnable.
            WeShopEvaluationView.getUiHandler(this.submitListener.evaluationView).post(
                    new EvaluationFailRunnable(this, e));
        }
    }
    
}
