/*
 * Loads the user's avatar into the avatar view. It converts 70 dp to pixels for the image URL's
 * size and passes the same pixel size as the load width and height. The view's user info must be
 * set before this runs, since its avatarUrl is read directly.
 */
package unnamed;

import cn.zhui.client3551567.view.WeShopUserInfoView;

public final class UserInfoAvatarTask implements Runnable {
    private WeShopUserInfoView userInfoView;

    public UserInfoAvatarTask(WeShopUserInfoView weShopUserInfoView) {
        userInfoView = weShopUserInfoView;
    }

    @Override
    public final void run() {
        WeShopUserInfoView.getActivity(userInfoView).imageLoader.displayImage(WeShopUserInfoView.getActivity(userInfoView),
                ApiClient.getImageUrl(WeShopUserInfoView.getActivity(userInfoView), WeShopUserInfoView.getUserInfo(userInfoView).avatarUrl,
                        DisplayUtil.dipToPx(WeShopUserInfoView.getActivity(userInfoView), 70.0F)),
                WeShopUserInfoView.getAvatarView(userInfoView), DisplayUtil.dipToPx(WeShopUserInfoView.getActivity(userInfoView), 70.0F),
                DisplayUtil.dipToPx(WeShopUserInfoView.getActivity(userInfoView), 70.0F), null, 0);
    }
}
