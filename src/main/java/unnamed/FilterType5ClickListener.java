/*
 * Click handler that reloads the list filtered by FilterType=5: it builds an action item of type
 * 232 and runs a ListLoadTask on the view's activity.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3551567.view.WeShopUserInfoView;

public final class FilterType5ClickListener implements View.OnClickListener {
	private WeShopUserInfoView view;
	
	public FilterType5ClickListener(WeShopUserInfoView weShopUserInfoView) {
		this.view = weShopUserInfoView;
	}

	@Override
	public void onClick(View v) {
		ActionItem item = new ActionItem();
    	item.actionType = 232;
    	// The same action type is stored on the view as well as on the item.
    	WeShopUserInfoView.setActionType(view,232);
    	item.actionParam = "FilterType=5";
        new ListLoadTask(WeShopUserInfoView.getActivity(view),item,1,null,null,null).execute();
	}

}
