/*
 * Runs a shop search when the keyboard's search action is pressed in the search box. It switches
 * the view into search mode and hides the keyboard. It restarts paging at 0 and passes the box's
 * text as keywords to the view's search. It then clears the box and collapses it to an unfocusable
 * state.
 */
package unnamed;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client3551567.view.WeShopShopHomeView;

public final class SearchSubmitListener
  implements TextView.OnEditorActionListener
{
  private WeShopShopHomeView view;

  public SearchSubmitListener(WeShopShopHomeView paramWeShopShopHomeView)
  {
    this.view = paramWeShopShopHomeView;
  }

  public final boolean onEditorAction(TextView paramTextView, int paramInt, KeyEvent paramKeyEvent)
  {
    // Other editor actions are ignored and fall through to the return below.
    if (paramInt == EditorInfo.IME_ACTION_SEARCH)
    {
      WeShopShopHomeView.setSearchMode(this.view, true);
      WeShopShopHomeView.setInputActive(this.view, false);
      ((InputMethodManager)WeShopShopHomeView.getActivity(this.view).getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(WeShopShopHomeView.getActivity(this.view).getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
      // The page index is reset so that the new search starts from the first page, not the page
      // last scrolled to.
      WeShopShopHomeView.setPageIndex(this.view, 0);
      if (!WeShopShopHomeView.getSearchInput(this.view).getText().equals(""))
      {
        WeShopShopHomeView.setKeywords(this.view, WeShopShopHomeView.getSearchInput(this.view).getText().toString());
      }
      else
      {
        WeShopShopHomeView.setKeywords(this.view, "");
      }
      // The category id comes from the view, and the tag argument is always empty on this path.
      this.view.search(WeShopShopHomeView.getCategoryId(this.view), "", WeShopShopHomeView.getKeywords(this.view));
      // The stored keywords are cleared once they have been handed to search, so the value does
      // not carry over to later requests.
      WeShopShopHomeView.setKeywords(this.view, "");
      RelativeLayout.LayoutParams localLayoutParams = (RelativeLayout.LayoutParams)WeShopShopHomeView.getSearchInput(this.view).getLayoutParams();
      // The input shrinks to fit its text, which is cleared next.
      localLayoutParams.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
      WeShopShopHomeView.getSearchInput(this.view).setText("");
      WeShopShopHomeView.getSearchInput(this.view).setLayoutParams(localLayoutParams);
      // Making the box unfocusable keeps it from taking focus again until something sets it
      // focusable.
      WeShopShopHomeView.getSearchInput(this.view).setFocusable(false);
    }
    // Returning false leaves the action unconsumed, so the default editor handling still runs.
    return false;
  }
}
