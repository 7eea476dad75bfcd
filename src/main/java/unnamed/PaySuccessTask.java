/*
 * Runs through the handler after a confirmed payment. It dismisses the check dialog, sets result 1
 * and closes the pay screen. It then opens BaseActivity with buyok true, the target user id, an
 * ActionItem of type 200003, and the listener's type as ResultCode.
 */
package unnamed;

import android.content.Intent;

import cn.zhui.client3551567.BaseActivity;
import cn.zhui.client3551567.WeShopPayActivity;

final class PaySuccessTask
  implements Runnable
{
  private PayCheckTask owner;

  PaySuccessTask(PayCheckTask owner)
  {
    this.owner = owner;
  }

  @Override
  public final void run()
  {
    this.owner.dialog.dismiss();
    this.owner.owner.activity.setResult(1);
    this.owner.owner.activity.finish();
    Intent intent = new Intent(this.owner.owner.activity.getBaseContext(), BaseActivity.class);
    ActionItem actionItem = new ActionItem();
    actionItem.actionType = 200003;
    intent.putExtra("buyok", true);
    intent.putExtra("toUID", WeShopPayActivity.getToUid(this.owner.owner.activity));
    intent.putExtra("ActionItem", actionItem);
    intent.putExtra("ResultCode", this.owner.owner.type);
    this.owner.owner.activity.startActivityForResult(intent, 60234);
  }
}
