package unnamed;

import android.widget.Toast;

import cn.zhui.client3551567.R;
import cn.zhui.client3551567.WeShopArgueActivity;

import java.net.URLEncoder;

/**
 * Sends the argue message. On success it closes the screen with result 60235. On failure it shows
 * the server message, or data_error when no answer came, and leaves the screen open.
 */
final class ArgueSubmitTask
  implements Runnable
{
  private SubmitArgueClickListener owner;

  ArgueSubmitTask(SubmitArgueClickListener owner)
  {
    this.owner = owner;
  }

  @Override
  public final void run()
  {
    try
    {
      final WeShopArgueActivity activity = this.owner.activity;
      String query = WeShopArgueActivity.getArgueData(this.owner.activity).query;
      String message = WeShopArgueActivity.getMessageInput(this.owner.activity).getText().toString();
      // The message is URL-encoded with the platform default charset. The query is appended as
      // stored, so it must already be encoded.
      String url = AppConfig.getServerUrl(activity, "") + "/weshop/order/WsOrderArgue." + AppConfig.pageExtension + "?" + query + "&msg=" + URLEncoder.encode(message) + AppConfig.getCommonParams(activity);
      final LoadResult result = new LoadResult(HttpClient.request(activity, url, 0, true, false).getObject("StatusInfo"));
      WeShopArgueActivity.getProgressDialog(this.owner.activity).dismiss();
      if (!result.success)
      {
        // Toasts need a looper, so show it on the UI thread
        activity.runOnUiThread(new Runnable()
        {
          @Override
          public void run()
          {
            Toast.makeText(activity, result.message, Toast.LENGTH_SHORT).show();
          }
        });
        return;
      }
      this.owner.activity.setResult(60235);
      this.owner.activity.finish();
      return;
    }
    catch (Exception e)
    {
      WeShopArgueActivity.getProgressDialog(this.owner.activity).dismiss();
      e.printStackTrace();
      final WeShopArgueActivity activity = this.owner.activity;
      activity.runOnUiThread(new Runnable()
      {
        @Override
        public void run()
        {
          Toast.makeText(activity, R.string.data_error, Toast.LENGTH_SHORT).show();
        }
      });
    }
  }
}
