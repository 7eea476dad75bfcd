/*
 * Loads the shop image named by a result's data into the detail view's shop image view. The URL is
 * built with zero width and height, and the activity's placeholder is passed to the loader.
 */
package unnamed;

import cn.zhui.client3551567.BaseActivity;
import cn.zhui.client3551567.view.WeShopDetailPageView;

/**
 * Shows the shop's image that the server named, on the UI thread.
 */
final class PostImageTask implements Runnable {
    private final ShopImageLoadTask task;
    private final DataResult result;

    PostImageTask(ShopImageLoadTask task, DataResult result) {
        this.task = task;
        this.result = result;
    }

    public final void run() {
        BaseActivity activity = WeShopDetailPageView.getActivity(task.view);
        activity.imageLoader.load(activity, ApiClient.buildImageUrl(activity, result.data, 0, 0), WeShopDetailPageView.getShopImage(task.view),
                activity.placeholder, 0, 0, null, 0);
    }
}
