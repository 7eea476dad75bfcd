/*
 * Runs on the view handler's thread with a parsed order-count result. It hides the loading view,
 * then treats each of five status badges the same way: show the count when it is above zero, hide
 * the badge with GONE otherwise. Both branches are needed because the same badges are updated on
 * every refresh, so a count that falls to zero must clear the old number.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3551567.view.WeShopUserInfoView;

final class UserInfoOrderCountUpdater implements Runnable {
    private UserInfoOrderCountTask task;
    private OrderCountResult result;

    UserInfoOrderCountUpdater(UserInfoOrderCountTask orderCountTask, OrderCountResult orderCountResult) {
        task = orderCountTask;
        result = orderCountResult;
    }

    @Override
    public final void run() {
        // Hidden first, so the loading view goes away whatever the counts are.
        WeShopUserInfoView.getLoadingView(task.userInfoView).setVisibility(View.GONE);
        // Example: a count of 3 shows the badge with the text "3"; a count of 0 or below hides it.
        // Appending "" just turns the int into a String.
        if (result.firstStatusCount > 0) {
            WeShopUserInfoView.getFirstStatusBadge(task.userInfoView).setVisibility(View.VISIBLE);
            WeShopUserInfoView.getFirstStatusBadge(task.userInfoView).setText((new StringBuilder()).append(result.firstStatusCount).append("").toString());
        } else {
            WeShopUserInfoView.getFirstStatusBadge(task.userInfoView).setVisibility(View.GONE);
        }
        // Same rule as the first badge, for the second count.
        if (result.secondStatusCount > 0) {
            WeShopUserInfoView.getSecondStatusBadge(task.userInfoView).setVisibility(View.VISIBLE);
            WeShopUserInfoView.getSecondStatusBadge(task.userInfoView).setText((new StringBuilder()).append(result.secondStatusCount).append("").toString());
        } else {
            WeShopUserInfoView.getSecondStatusBadge(task.userInfoView).setVisibility(View.GONE);
        }
        // Same rule for the third count.
        if (result.thirdStatusCount > 0) {
            WeShopUserInfoView.getThirdStatusBadge(task.userInfoView).setVisibility(View.VISIBLE);
            WeShopUserInfoView.getThirdStatusBadge(task.userInfoView).setText((new StringBuilder()).append(result.thirdStatusCount).append("").toString());
        } else {
            WeShopUserInfoView.getThirdStatusBadge(task.userInfoView).setVisibility(View.GONE);
        }
        // Same rule for the fourth count.
        if (result.fourthStatusCount > 0) {
            WeShopUserInfoView.getFourthStatusBadge(task.userInfoView).setVisibility(View.VISIBLE);
            WeShopUserInfoView.getFourthStatusBadge(task.userInfoView).setText((new StringBuilder()).append(result.fourthStatusCount).append("").toString());
        } else {
            WeShopUserInfoView.getFourthStatusBadge(task.userInfoView).setVisibility(View.GONE);
        }
        // Same rule for the fifth count; each badge is handled on its own, so any mix of shown and
        // hidden badges can result.
        if (result.fifthStatusCount > 0) {
            WeShopUserInfoView.getFifthStatusBadge(task.userInfoView).setVisibility(View.VISIBLE);
            WeShopUserInfoView.getFifthStatusBadge(task.userInfoView).setText((new StringBuilder()).append(result.fifthStatusCount).append("").toString());
        } else {
            WeShopUserInfoView.getFifthStatusBadge(task.userInfoView).setVisibility(View.GONE);
        }
    }
}
