/*
 * Works the same way as the primary-action listener but reads MyApplication.secondaryActionParam.
 * A non-empty value becomes the source id of an ActionItem with id 20 and type 10, handed to
 * ActionHandler. Null or empty shows the page_empty toast.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import cn.zhui.client3551567.MyApplication;
import cn.zhui.client3551567.R;
import cn.zhui.client3551567.view.WeShopLoginView;

//跳转到次要事项的链接
public final class OpenSecondaryActionClickListener implements View.OnClickListener {
	private WeShopLoginView loginView;

	public OpenSecondaryActionClickListener(WeShopLoginView loginView) {
		this.loginView = loginView;
	}

	public final void onClick(View buttonView) {
		if (MyApplication.secondaryActionParam != null && !MyApplication.secondaryActionParam.equals("")) {
			ActionItem actionItem = new ActionItem();
			actionItem.actionId = 20;
			actionItem.actionType = 10;
			actionItem.sourceId = MyApplication.secondaryActionParam;
			ActionHandler.handle(WeShopLoginView.getActivity(loginView), actionItem, null);
		} else {
			Toast.makeText(WeShopLoginView.getActivity(loginView),
					WeShopLoginView.getActivity(loginView).getResources().getString(R.string.page_empty), Toast.LENGTH_SHORT).show();
		}
	}
}
