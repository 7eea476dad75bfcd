/*
 * Leaves the payment unfinished: sets result 1 and opens BaseActivity with buyok false, the target
 * user id and an ActionItem of type 200003. It then closes the pay screen.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import cn.zhui.client3551567.BaseActivity;
import cn.zhui.client3551567.WeShopPayActivity;

final class PayConfirmListener
  implements DialogInterface.OnClickListener
{
  private PayConfirmClickListener owner;

  PayConfirmListener(PayConfirmClickListener owner)
  {
    this.owner = owner;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    this.owner.activity.setResult(1);
    Intent intent = new Intent(this.owner.activity.getBaseContext(), BaseActivity.class);
    ActionItem actionItem = new ActionItem();
    actionItem.actionType = 200003;
    intent.putExtra("buyok", false);
    intent.putExtra("toUID", WeShopPayActivity.getToUid(this.owner.activity));
    intent.putExtra("ActionItem", actionItem);
    // Uses the same request code and extras layout as the paid path, differing only in buyok.
    this.owner.activity.startActivityForResult(intent, 60234);
    this.owner.activity.finish();
  }
}
