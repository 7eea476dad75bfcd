/*
 * Opens BaseActivity with the detail's pictures under the extra "Pictures" and an ActionItem of
 * type 200002 under "ActionItem", started from the page's activity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3551567.BaseActivity;
import cn.zhui.client3551567.view.WeShopDetailPageView;

public final class PicturesClickListener implements View.OnClickListener {
	private WeShopDetailPageView view;

	public PicturesClickListener(WeShopDetailPageView view) {
		this.view = view;
	}

	public final void onClick(View clicked) {
		Intent intent;
		(intent = new Intent(WeShopDetailPageView.getActivity(this.view), BaseActivity.class))
				.putExtra("Pictures", WeShopDetailPageView.getDetail(this.view).pictures);
		ActionItem action = new ActionItem();
		action.actionType = 200002;
		// putExtra with an object takes only Serializable or Parcelable values, so ActionItem must
		// be one of these to be passed.
		intent.putExtra("ActionItem", action);
		WeShopDetailPageView.getActivity(this.view).startActivity(intent);
	}
}
