/*
 * Opens an order from the user info page by dispatching the action of the first item in the
 * order's detail.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3551567.view.WeShopUserInfoView;

public final class UserInfoOrderClickListener implements View.OnClickListener {
    private WeShopUserInfoView userInfoView;
    private OrderItem orderItem;

    public UserInfoOrderClickListener(WeShopUserInfoView weShopUserInfoView, OrderItem orderItem) {
        userInfoView = weShopUserInfoView;
        this.orderItem = orderItem;
    }

    @Override
    public final void onClick(View view) {
        // Only the first detail item is used, so an order whose item list is empty throws here.
        ActionHandler.handle(WeShopUserInfoView.getActivity(userInfoView), ((PersonalCenterItem) orderItem.detail.items.get(0)).action, null);
    }
}
