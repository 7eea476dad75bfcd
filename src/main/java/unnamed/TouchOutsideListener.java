/*
 * Touch listener that closes the popup panel on each touch. When the search box is blank, it also
 * collapses the box, marks input inactive and hides the keyboard.
 */
package unnamed;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;

import cn.zhui.client3551567.view.WeShopShopHomeView;

public final class TouchOutsideListener
  implements View.OnTouchListener
{
  private WeShopShopHomeView view;

  public TouchOutsideListener(WeShopShopHomeView paramWeShopShopHomeView)
  {
    this.view = paramWeShopShopHomeView;
  }

  public final boolean onTouch(View paramView, MotionEvent paramMotionEvent)
  {
    WeShopShopHomeView.getActivity(this.view).handleTouch();
    // The panel is hidden on every touch, whatever the box holds.
    WeShopShopHomeView.getPopupPanel(this.view).hidePanel();
    // Trimming makes whitespace-only text count as blank. Real text keeps the box expanded and
    // focusable.
    if ("".equals(WeShopShopHomeView.getSearchInput(this.view).getText().toString().trim()))
    {
      RelativeLayout.LayoutParams localLayoutParams = (RelativeLayout.LayoutParams)WeShopShopHomeView.getSearchInput(this.view).getLayoutParams();
      // WRAP_CONTENT returns the box to its collapsed width before it loses focusability.
      localLayoutParams.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
      WeShopShopHomeView.getSearchInput(this.view).setLayoutParams(localLayoutParams);
      WeShopShopHomeView.getSearchInput(this.view).setFocusable(false);
      WeShopShopHomeView.setInputActive(this.view, false);
      ((InputMethodManager)WeShopShopHomeView.getActivity(this.view).getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(WeShopShopHomeView.getSearchInput(this.view).getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }
    // Returning false leaves the event unconsumed, so the touched view still gets it, for example
    // for scrolling or clicks.
    return false;
  }
}
