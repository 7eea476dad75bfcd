/*
 * Click handler that builds an action item of type 241, records that type on the user-info view,
 * and dispatches the item through ActionHandler from the view's activity.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3551567.view.WeShopUserInfoView;

public final class RequestClickListener implements View.OnClickListener {

	private WeShopUserInfoView view;
	
	public RequestClickListener(WeShopUserInfoView weShopUserInfoView) {
		this.view = weShopUserInfoView;
	}

	@Override
	public void onClick(View v) {
		ActionItem item = new ActionItem();
		item.actionType = 241;
		WeShopUserInfoView.setActionType(view,  241);
		ActionHandler.handle(WeShopUserInfoView.getActivity(view), item, null);
	}

}
