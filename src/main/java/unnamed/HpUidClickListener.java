/*
 * Builds an ActionItem of type 200009 whose param is "&hpUid=" followed by the shop's hpUid, and
 * hands it to ActionHandler with the page's activity.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3551567.view.WeShopDetailPageView;

public final class HpUidClickListener implements View.OnClickListener {
	private WeShopDetailPageView view;

	public HpUidClickListener(WeShopDetailPageView view) {
		this.view = view;
	}

	public final void onClick(View clicked) {
		ActionItem action = new ActionItem();
		action.actionType = 200009;
		// hpUid 42 becomes the param "&hpUid=42".
		action.actionParam = "&hpUid=" + WeShopDetailPageView.getDetail(this.view).shop.hpUid;
		ActionHandler.handle(WeShopDetailPageView.getActivity(this.view), action, null);
	}
}
