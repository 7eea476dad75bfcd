/*
 * Reacts when a screen opened with request code 60234 returns to the user info page. Result 10099
 * with an intent whose isFromUserInfo extra is true finishes the page. Separately, the action type
 * last recorded on the view picks a refresh: 232 refreshes directly, and 200009 reloads user info
 * on a new thread. These checks are independent, so a finishing page can still start a refresh.
 */
package unnamed;

import android.content.Intent;

import cn.zhui.client3551567.view.WeShopUserInfoView;

public final class UserInfoActivityResultListener implements ActivityResultListener {
    final WeShopUserInfoView userInfoView;

    public UserInfoActivityResultListener(WeShopUserInfoView weShopUserInfoView) {
        userInfoView = weShopUserInfoView;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == 60234) {
            // The null check comes first because getBooleanExtra would throw on a missing intent.
            if (resultCode == 10099 && intent != null && intent.getBooleanExtra("isFromUserInfo", false)) {
                WeShopUserInfoView.getActivity(userInfoView).finish();
            }
            if (WeShopUserInfoView.getActionType(userInfoView) == 232) {
                WeShopUserInfoView.refresh(userInfoView);
            }
            if (WeShopUserInfoView.getActionType(userInfoView) == 200009) {
                new Thread(new UserInfoLoadTask(this)).start();
            }
        }
    }
}
