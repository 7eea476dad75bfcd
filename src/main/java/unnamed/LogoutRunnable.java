/*
 * Sends the logout request on the thread started by LogoutClickListener and posts the result to
 * the activity's handler: LogoutSuccessRunnable when the StatusInfo field parses as success,
 * LogoutFailureRunnable otherwise.
 */
package unnamed;

import cn.zhui.client3551567.OptionListActivity;

final class LogoutRunnable implements Runnable {
	final LogoutClickListener parent;
	
	LogoutRunnable(LogoutClickListener parent) {
		this.parent = parent;
	}

	public final void run() {
		try {
			OptionListActivity appContext = parent.parent.holder.activity;
			String prefix = AppConfig.getServerUrl(appContext, "");
			String url = prefix + "/weshop/login/WsUserLogout." + AppConfig.pageExtension + "?" + AppConfig.getCommonParams(appContext);
			NameValueMap result = HttpClient.request(appContext, url, 0, true, false);
			String statusInfo = result.getObject("StatusInfo");
			LoadResult loadResult = new LoadResult(statusInfo);
			if (loadResult.success) {
				parent.parent.holder.activity.handler.post(new LogoutSuccessRunnable(this));
			} else {
				parent.parent.holder.activity.handler.post(new LogoutFailureRunnable(this));
			}
		} catch (Exception e) {
			// Any exception also posts the failure runnable, so the progress dialog shown before
			// the thread started is still dismissed.
			parent.parent.holder.activity.handler.post(new LogoutFailureRunnable(this));
		}
	}
}
