/*
 * Fetches user info off the UI thread. On a successful status it posts UserInfoApplyTask to the
 * view's handler, so the views change on that handler's thread. A failed status is dropped without
 * notice, and exceptions are only printed.
 */
package unnamed;

import cn.zhui.client3551567.view.WeShopUserInfoView;

final class UserInfoLoadTask implements Runnable {
    final UserInfoActivityResultListener listener;

    UserInfoLoadTask(UserInfoActivityResultListener resultListener) {
        listener = resultListener;
    }

    @Override
    public final void run() {
        try {
            UserInfoResult userInfoResult = ApiClient.getUserInfo(WeShopUserInfoView.getActivity(listener.userInfoView));
            if (userInfoResult.status.success) {
                // Posting, not applying here, keeps view changes off this background thread.
                WeShopUserInfoView.getHandler(listener.userInfoView).post(new UserInfoApplyTask(this, userInfoResult));
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
