/*
 * Handles a payment result string sent in a message with what equal to 1, on the handler's thread.
 * It dismisses the progress dialog, then shows a dialog when PayResultParser reports 1. On status
 * {9000} it closes the screen and opens BaseActivity. Otherwise it shows a dialog whose text is
 * the string resource named after the status code. A parse failure shows the raw result instead.
 */
package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import cn.zhui.client3551567.BaseActivity;
import cn.zhui.client3551567.WeShopPayActivity;

public final class PayResultHandler2 extends Handler
{
  private WeShopPayActivity activity;

  public PayResultHandler2(WeShopPayActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void handleMessage(Message message)
  {
    try
    {
      // An obj that is not a String throws here, and the outer catch only logs it.
      String result = (String)message.obj;
      switch (message.what)
      {
      case 1:
        this.activity.dismissProgressDialog();
        try
        {
          // Take the "{...}" status that follows "resultStatus="
          int index = result.indexOf("resultStatus=");
          int start = "resultStatus=".length() + index;
          // Takes the text from after the marker up to the next closing brace, so
          // "resultStatus={9000};" gives "{9000}". A missing brace makes substring throw, and the
          // catch shows the raw result.
          String status = result.substring(start, result.indexOf("}", start) + 1);
          if (new PayResultParser(result).parseStatus(WeShopPayActivity.getPayResponse(this.activity).payParams) == 1)
          {
            ApiClient.showDialog(this.activity, this.activity.getString(2131165224), this.activity.getResources().getString(2131165416), android.R.drawable.ic_dialog_alert);
            break;
          }
          if (status.equals("{9000}"))
          {
            // The result code follows the request code this screen was opened with: 60235 is
            // passed back unchanged, and any other code gives 1.
            if (WeShopPayActivity.getRequestCode(this.activity) != 60235)
              this.activity.setResult(1);
            else
              this.activity.setResult(60235);
            this.activity.finish();
            Intent intent = new Intent(this.activity.getBaseContext(), BaseActivity.class);
            ActionItem actionItem = new ActionItem();
            actionItem.actionType = 200003;
            intent.putExtra("buyok", true);
            intent.putExtra("toUID", WeShopPayActivity.getToUid(this.activity));
            intent.putExtra("ActionItem", actionItem);
            this.activity.startActivityForResult(intent, 60234);
            break;
          }
          // Strips the braces, so status {123} looks up alpay_error_123. If no such string exists,
          // getString throws and the catch shows the raw result.
          ApiClient.showDialog(this.activity, this.activity.getString(2131165224), this.activity.getString(this.activity.getResources().getIdentifier("alpay_error_" + status.substring(1, status.length() - 1), "string", this.activity.getPackageName())), 2130837752);
          break;
        }
        catch (Exception e)
        {
          e.printStackTrace();
          ApiClient.showDialog(this.activity, this.activity.getString(2131165224), result, 2130837752);
          break;
        }
      default:
        break;
      }
      super.handleMessage(message);
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
}
