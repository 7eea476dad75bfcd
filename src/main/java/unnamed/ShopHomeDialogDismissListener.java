/*
 * A dialog listener that only dismisses. Because paramInt is ignored, the same instance works for
 * a positive, negative or neutral button.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3551567.view.WeShopShopHomeView;

/**
 * Closes the dialog on any button. The view argument is not kept.
 */
public final class ShopHomeDialogDismissListener
  implements DialogInterface.OnClickListener
{
  public ShopHomeDialogDismissListener(WeShopShopHomeView paramWeShopShopHomeView)
  {
  }

  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    paramDialogInterface.dismiss();
  }
}
