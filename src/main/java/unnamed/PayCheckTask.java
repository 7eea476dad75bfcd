/*
 * Asks the server on a worker thread whether the order is paid, sending the activity's task id and
 * order id list. A success status with paid set posts PaySuccessTask. Any other answer, or an
 * exception, posts PayFailTask. Both are posted through the activity's handler, so the dialog and
 * screen are handled on that handler's thread.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3551567.WeShopPayActivity;

final class PayCheckTask
  implements Runnable
{
  final PayDialogListener owner;
  /**
   * Kept so PaySuccessTask can dismiss the dialog whose button started the check.
   */
  final DialogInterface dialog;

  PayCheckTask(PayDialogListener owner, DialogInterface dialog)
  {
    this.owner = owner;
    this.dialog = dialog;
  }

  @Override
  public final void run()
  {
    try
    {
      WeShopPayActivity activity = this.owner.activity;
      long tid = WeShopPayActivity.getTaskId(this.owner.activity);
      String tids = WeShopPayActivity.getOrderIds(this.owner.activity);
      String url = AppConfig.getServerUrl(activity, "") + "/weshop/order/WsOrderPayCheck." + AppConfig.pageExtension + "?TID=" + tid + "&TIDs=" + tids + AppConfig.getCommonParams(activity);
      PayCheckResult checkResult = new PayCheckResult(HttpClient.request(activity, url, 0, true, false));
      if ((!checkResult.status.success) || (!checkResult.paid))
      {
        WeShopPayActivity.getHandler(this.owner.activity).post(new PayFailTask(this));
        return;
      }
      WeShopPayActivity.getHandler(this.owner.activity).post(new PaySuccessTask(this));
      return;
    }
    catch (Exception e)
    {
      e.printStackTrace();
      // An unanswered check is no payment either.
      WeShopPayActivity.getHandler(this.owner.activity).post(new PayFailTask(this));
    }
  }
}
