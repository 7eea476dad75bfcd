/*
 * Reacts to a touch on the shop home view. It reports the touch to the activity and, when the
 * search box is blank, collapses the box and hides the keyboard.
 */
package unnamed;

import android.content.Context;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;

import cn.zhui.client3551567.view.WeShopShopHomeView;

public final class ShopHomeTouchHandler
  implements TouchListener
{
  private WeShopShopHomeView view;

  public ShopHomeTouchHandler(WeShopShopHomeView paramWeShopShopHomeView)
  {
    this.view = paramWeShopShopHomeView;
  }

  public final void onTouch(MotionEvent paramMotionEvent)
  {
    WeShopShopHomeView.getActivity(this.view).handleTouch();
    // The text is trimmed, so a box holding only spaces counts as blank and is collapsed. Any
    // other text leaves the box as it is.
    if ("".equals(WeShopShopHomeView.getSearchInput(this.view).getText().toString().trim()))
    {
      RelativeLayout.LayoutParams localLayoutParams = (RelativeLayout.LayoutParams)WeShopShopHomeView.getSearchInput(this.view).getLayoutParams();
      // WRAP_CONTENT shrinks the box to its content. Making it unfocusable and clearing the input
      // flag marks search entry as inactive before the keyboard is hidden.
      localLayoutParams.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
      WeShopShopHomeView.getSearchInput(this.view).setLayoutParams(localLayoutParams);
      WeShopShopHomeView.getSearchInput(this.view).setFocusable(false);
      WeShopShopHomeView.setInputActive(this.view, false);
      ((InputMethodManager)WeShopShopHomeView.getActivity(this.view).getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(WeShopShopHomeView.getSearchInput(this.view).getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }
  }
}
