/*
 * Runs the order preview request for WeShopOrderSubmitView and posts every outcome back to it with
 * view.post, so it touches no widget directly. The success path posts a SubmitResultUpdater with
 * the result, and the failure path logs and shows data_error.
 */
package unnamed;

import cn.zhui.client3551567.R;
import cn.zhui.client3551567.view.WeShopOrderSubmitView;

/**
 * Asks the server for the order with the count and coupon picked on the page, then shows the answer
 * there and closes the loading dialog.
 */
public final class OrderSubmitTask implements Runnable {
    /**
     * Used only to reach the order view.
     */
    final OrderCouponClickListener parent;

    public OrderSubmitTask(OrderCouponClickListener parent) {
        this.parent = parent;
    }

    public void run() {
        final WeShopOrderSubmitView view = parent.view;
        try {
            // The request uses the view's host activity and its current request parameters, which
            // include the coupon id stored by the listener.
            SubmitResult result = ApiClient.previewOrder(WeShopOrderSubmitView.getHostActivity(view), WeShopOrderSubmitView.getRequestParam(view));
            view.post(new SubmitResultUpdater(this, result));
        } catch (Exception e) {
            // The exception is logged with an "order: " prefix before the generic data_error
            // message is posted.
            ApiClient.log("order: " + e);
            view.post(() -> WeShopOrderSubmitView.showMessage(view, WeShopOrderSubmitView.getHostActivity(view), view.getResources().getString(R.string.data_error)));
        }
        // Posted after either branch, so the loading dialog closes on success and on failure;
        // posts to one view run in order, so this runs after the result or error runnable.
        view.post(() -> WeShopOrderSubmitView.getLoadingDialog(view).dismiss());
    }
}
