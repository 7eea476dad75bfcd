/*
 * Resets the search area on touch. Each touch reports to the activity and hides the popup panel. A
 * search box that is blank after trimming is shrunk, made unfocusable, flagged inactive, and its
 * keyboard is dismissed.
 */
package unnamed;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;

import cn.zhui.client3551567.view.WeShopShopHomeView;

public final class TouchResetListener
  implements View.OnTouchListener
{
  private WeShopShopHomeView view;

  public TouchResetListener(WeShopShopHomeView paramWeShopShopHomeView)
  {
    this.view = paramWeShopShopHomeView;
  }

  public final boolean onTouch(View paramView, MotionEvent paramMotionEvent)
  {
    WeShopShopHomeView.getActivity(this.view).handleTouch();
    WeShopShopHomeView.getPopupPanel(this.view).hidePanel();
    // A box with any non-space text is left open, so a typed query survives the touch.
    if ("".equals(WeShopShopHomeView.getSearchInput(this.view).getText().toString().trim()))
    {
      RelativeLayout.LayoutParams localLayoutParams = (RelativeLayout.LayoutParams)WeShopShopHomeView.getSearchInput(this.view).getLayoutParams();
      // Shrinking to WRAP_CONTENT undoes the widened size the box has while it is being edited.
      localLayoutParams.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
      WeShopShopHomeView.getSearchInput(this.view).setLayoutParams(localLayoutParams);
      WeShopShopHomeView.getSearchInput(this.view).setFocusable(false);
      WeShopShopHomeView.setInputActive(this.view, false);
      ((InputMethodManager)WeShopShopHomeView.getActivity(this.view).getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(WeShopShopHomeView.getSearchInput(this.view).getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }
    // The touch is not consumed, so the view under it still receives the event after this reset.
    return false;
  }
}
