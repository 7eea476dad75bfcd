/*
 * Fetches per-status order counts on a background thread from the wsordernumber page. The URL is
 * built from the server URL, the page extension and the common parameters. Success posts
 * UserInfoOrderCountUpdater to the view's handler; a failed status passes the server's message to
 * showError. Exceptions are only printed, leaving the loading view as it was.
 */
package unnamed;

import cn.zhui.client3551567.BaseActivity;
import cn.zhui.client3551567.view.WeShopUserInfoView;

public final class UserInfoOrderCountTask implements Runnable {
    final WeShopUserInfoView userInfoView;

    public UserInfoOrderCountTask(WeShopUserInfoView weShopUserInfoView) {
        userInfoView = weShopUserInfoView;
    }

    @Override
    public final void run() {
        try {
            BaseActivity activity = WeShopUserInfoView.getActivity(userInfoView);
            // The URL has the form server + /weshop/order/wsordernumber. + extension + ? + common
            // parameters.
            String url = (new StringBuilder()).append(AppConfig.getServerUrl(activity, "")).append("/weshop/order/wsordernumber.").append(AppConfig.pageExtension).append("?")
                    .append(AppConfig.getCommonParams(activity)).toString();
            // Parsing the response is left to the OrderCountResult constructor, whose status
            // decides the branch below.
            OrderCountResult orderCountResult = new OrderCountResult(HttpClient.request(activity, url, 0, true, false));
            if (orderCountResult.status.success) {
                WeShopUserInfoView.getHandler(userInfoView).post(new UserInfoOrderCountUpdater(this, orderCountResult));
            } else {
                WeShopUserInfoView.showError(userInfoView, WeShopUserInfoView.getActivity(userInfoView), orderCountResult.status.message);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
