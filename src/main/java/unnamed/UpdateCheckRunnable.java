/*
 * Asks the server for update information and posts one of three runnables to the activity's
 * handler. On success it posts UpdateSuccessRunnable with a formatted message and the download
 * URL. A refused status posts UpdateResultRunnable with the UpdateInfo, and any exception posts
 * UpdateErrorRunnable with that exception.
 */
package unnamed;

import cn.zhui.client3551567.OptionListActivity;
import cn.zhui.client3551567.R;

final class UpdateCheckRunnable implements Runnable 
{
	final OptionUpdateClickListener parent;

	UpdateCheckRunnable(OptionUpdateClickListener listener) 
	{
		parent = listener;
	}

	final public void run() 
	{
		try 
		{
			OptionListActivity appContext = parent.holder.activity;
			String prefix = AppConfig.getServerUrl(appContext, "");
			String url = prefix + "/utility/Update." + AppConfig.pageExtension + "?" + AppConfig.getCommonParams(appContext);
			NameValueMap details = HttpClient.request(appContext, url, 0, true, true);
			final UpdateInfo info = new UpdateInfo(details);
			if (info.status.success) 
			{
				// Builds three lines joined by newlines, each a label, a full-width colon and a
				// value; with version 2.1 the middle line ends in "：2.1".
				String updateDetails = parent.holder.activity.getString(R.string.latest_version) + "：";
				updateDetails += parent.holder.activity.getString(R.string.build_version_template) + "\n";
				updateDetails += parent.holder.activity.getString(R.string.software_version) + "：";
				updateDetails += info.version + "\n";
				updateDetails += parent.holder.activity.getString(R.string.release_date) + "：";
				updateDetails += info.date;
				final String message = updateDetails;
				final String downloadUrl = info.downloadUrl;

				parent.holder.activity.handler.post(new UpdateSuccessRunnable(this, message, downloadUrl));
			} 
			else 
			{
				parent.holder.activity.handler.post(new UpdateResultRunnable(this, info));
			}
		} 
		catch (Exception e) 
		{
			parent.holder.activity.handler.post(new UpdateErrorRunnable(this, e));
		}
	}
}
