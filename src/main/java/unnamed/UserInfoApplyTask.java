/*
 * Applies fetched user info on the view handler's thread. It stores the shop info on the view,
 * then shows the order section with its orders when both the shop info and its order info exist,
 * and hides it with GONE otherwise, so an empty result also clears a section shown before.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3551567.view.WeShopUserInfoView;

final class UserInfoApplyTask implements Runnable {
    private UserInfoLoadTask task;
    private UserInfoResult result;

    UserInfoApplyTask(UserInfoLoadTask loadTask, UserInfoResult userInfoResult) {
        task = loadTask;
        result = userInfoResult;
    }

    @Override
    public final void run() {
        WeShopUserInfoView.setShopInfo(task.listener.userInfoView, result.shopInfo);
        // Reads back through the getter what was just stored, so a null shop info or order info
        // falls into the hiding branch.
        if (WeShopUserInfoView.getShopInfo(task.listener.userInfoView) != null && WeShopUserInfoView.getShopInfo(task.listener.userInfoView).orderInfo != null) {
            WeShopUserInfoView.getOrderLayout(task.listener.userInfoView).setVisibility(View.VISIBLE);
            task.listener.userInfoView.showOrders(WeShopUserInfoView.getShopInfo(task.listener.userInfoView).orderInfo, WeShopUserInfoView.getShopInfo(task.listener.userInfoView).orderInfo.orders);
        } else {
            WeShopUserInfoView.getOrderLayout(task.listener.userInfoView).setVisibility(View.GONE);
        }
    }
}
