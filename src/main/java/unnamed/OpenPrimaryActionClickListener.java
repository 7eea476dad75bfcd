/*
 * Opens the app's primary page from the login screen. When MyApplication.primaryActionParam holds
 * text, it builds an ActionItem with id 20, type 10 and that text as source id, and passes it to
 * ActionHandler. Null or empty shows the page_empty toast instead.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import cn.zhui.client3551567.MyApplication;
import cn.zhui.client3551567.R;
import cn.zhui.client3551567.view.WeShopLoginView;

//跳转到主要事项的链接
public final class OpenPrimaryActionClickListener implements View.OnClickListener {
	private WeShopLoginView loginView;

	public OpenPrimaryActionClickListener(WeShopLoginView loginView) {
		this.loginView = loginView;
	}

	public final void onClick(View buttonView) {
		if (MyApplication.primaryActionParam != null && !MyApplication.primaryActionParam.equals("")) {
			ActionItem actionItem = new ActionItem();
			actionItem.actionId = 20;
			actionItem.actionType = 10;
			actionItem.sourceId = MyApplication.primaryActionParam;
			ActionHandler.handle(WeShopLoginView.getActivity(loginView), actionItem, null);
		} else {
			Toast.makeText(WeShopLoginView.getActivity(loginView),
					WeShopLoginView.getActivity(loginView).getResources().getString(R.string.page_empty), Toast.LENGTH_SHORT).show();
		}
	}
}
