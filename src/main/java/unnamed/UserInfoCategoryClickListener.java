/*
 * Opens a category from the user info page. It records the category's action type on the view
 * before dispatching an ActionItem of that type, so UserInfoActivityResultListener can later tell
 * which screen returned: 232 refreshes and 200009 reloads.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3551567.view.WeShopUserInfoView;

public final class UserInfoCategoryClickListener implements View.OnClickListener {
    private WeShopUserInfoView userInfoView;
    private int categoryType;

    public UserInfoCategoryClickListener(WeShopUserInfoView weShopUserInfoView, int actionType) {
        userInfoView = weShopUserInfoView;
        categoryType = actionType;
    }

    @Override
    public final void onClick(View view) {
        ActionItem actionItem = new ActionItem();
        actionItem.actionType = categoryType;
        // Set before dispatching, because the result listener compares against this value when the
        // opened screen returns.
        WeShopUserInfoView.setActionType(userInfoView, categoryType);
        ActionHandler.handle(WeShopUserInfoView.getActivity(userInfoView), actionItem, null);
    }
}
