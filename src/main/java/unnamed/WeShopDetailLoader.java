/*
 * Action callback that starts the detail page's background work. It starts a DetailLoadTask for
 * the item when the page has a detail container and the item's config asks for auto loading, and a
 * LoginCheckTask while the application's loginChecked flag is false. Each task is stored on the
 * page before it runs, so the page keeps a handle to it.
 */
package unnamed;

import android.os.AsyncTask;
import android.os.Build;

import cn.zhui.client3551567.MyApplication;
import cn.zhui.client3551567.view.WeShopDetailPageView;

public final class WeShopDetailLoader implements ActionCallback {
    
    private DetailItem item;
    
    private WeShopDetailPageView page;
    
    public WeShopDetailLoader(WeShopDetailPageView page, DetailItem item) {
        this.page = page;
        this.item = item;
    }
    
    @Override
    public final void onAction() {
        if (WeShopDetailPageView.getDetailContainer(page) != null) {
            if (item.config.autoLoad) {
                // The task gets the page's activity, its container, null and the item's id.
                WeShopDetailPageView.setDetailTask(page, new DetailLoadTask(WeShopDetailPageView.getActivity(page),
                        WeShopDetailPageView.getDetailContainer(page), null, item.id));
                // From Honeycomb on, execute() shares one serial executor, so each task runs in
                // the shared parallel pool instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    WeShopDetailPageView.getDetailTask(page).executeOnExecutor(
                            AsyncTask.THREAD_POOL_EXECUTOR);
                } else {
                    WeShopDetailPageView.getDetailTask(page).execute();
                }
            }
        }
        // This check is independent of the detail branch, so a page without a container still
        // starts the login check while the flag is false.
        if (!MyApplication.loginChecked) {
            WeShopDetailPageView.setLoginTask(page, new LoginCheckTask(WeShopDetailPageView.getActivity(page)));
            // Same version split as the detail task. Before Honeycomb, execute already ran tasks
            // in a pool.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                WeShopDetailPageView.getLoginTask(page).executeOnExecutor(
                        AsyncTask.THREAD_POOL_EXECUTOR);
            } else {
                WeShopDetailPageView.getLoginTask(page).execute();
            }
        }
    }
}
