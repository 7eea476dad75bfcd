/*
 * Builds an ActionItem of type 200009 whose param is "&hpUid=" followed by the shop's altHpUid,
 * and hands it to ActionHandler with the page's activity.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3551567.view.WeShopDetailPageView;

public final class HpUidAltClickListener implements View.OnClickListener {
	private WeShopDetailPageView view;

	public HpUidAltClickListener(WeShopDetailPageView view) {
		this.view = view;
	}

	public final void onClick(View clicked) {
		ActionItem action = new ActionItem();
		action.actionType = 200009;
		// The id is appended as text, so altHpUid 42 gives "&hpUid=42".
		action.actionParam = "&hpUid=" + WeShopDetailPageView.getDetail(this.view).shop.altHpUid;
		ActionHandler.handle(WeShopDetailPageView.getActivity(this.view), action, null);
	}
}
