package unnamed;

import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;

import cn.zhui.client3551567.view.WeShopShopHomeView;

/**
 * Does the same collapse as the touch listeners, but leaves the popup panel open.
 */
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
    if ("".equals(WeShopShopHomeView.getSearchInput(this.view).getText().toString().trim()))
    {
      RelativeLayout.LayoutParams localLayoutParams = (RelativeLayout.LayoutParams)WeShopShopHomeView.getSearchInput(this.view).getLayoutParams();
      // -2 is WRAP_CONTENT, shrinking the input to its content width.
      localLayoutParams.width = -2;
      WeShopShopHomeView.getSearchInput(this.view).setLayoutParams(localLayoutParams);
      WeShopShopHomeView.getSearchInput(this.view).setFocusable(false);
      WeShopShopHomeView.setInputActive(this.view, false);
      ((InputMethodManager)WeShopShopHomeView.getActivity(this.view).getSystemService("input_method")).hideSoftInputFromWindow(WeShopShopHomeView.getSearchInput(this.view).getWindowToken(), 2);
    }
  }
}
