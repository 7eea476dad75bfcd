/*
 * Opens the filtered order list with action type 232 and parameter FilterType=6 through
 * ListLoadTask. It records 232 on the view first, so returning from that list makes
 * UserInfoActivityResultListener refresh the page.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3551567.view.WeShopUserInfoView;

public final class UserInfoFilterClickListener implements View.OnClickListener {
    private WeShopUserInfoView userInfoView;

    public UserInfoFilterClickListener(WeShopUserInfoView weShopUserInfoView) {
        userInfoView = weShopUserInfoView;
    }

    @Override
    public final void onClick(View view) {
        ActionItem actionItem = new ActionItem();
        actionItem.actionType = 232;
        WeShopUserInfoView.setActionType(userInfoView, 232);
        actionItem.actionParam = "FilterType=6";
        new ListLoadTask(WeShopUserInfoView.getActivity(userInfoView), actionItem, 1, null, null, null).execute();
    }
}
