/*
 * Runs a shop search when the keyboard's search, next, go or done action fires. The keyboard is
 * hidden, and the field's hint and icon return if the field is empty. The typed text becomes the
 * keyword, and a non-empty keyword restarts paging at 1, clears the list and fetches on a new
 * thread.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import cn.zhui.client3551567.R;
import cn.zhui.client3551567.view.WeShopAroundView;

public final class SearchEditorActionListener implements TextView.OnEditorActionListener
{
	private WeShopAroundView aroundView;
    
	public SearchEditorActionListener(WeShopAroundView shopAroundView)
	{
		aroundView = shopAroundView;
	}
	
    @Override
    public final boolean onEditorAction(TextView v, int actionId,
            KeyEvent event) {
        boolean result = false;
        if (actionId == EditorInfo.IME_ACTION_SEARCH
                || actionId == EditorInfo.IME_ACTION_NEXT
                || actionId == EditorInfo.IME_ACTION_GO
                || actionId == EditorInfo.IME_ACTION_DONE) {
            // The keyboard hide, hint restore and cursor hide happen only while the input method
            // is active.
            if (aroundView.inputMethodManager.isActive()) {
            	aroundView.inputMethodManager.hideSoftInputFromWindow(
                        v.getApplicationWindowToken(), 0);

                if (WeShopAroundView.getSearchInput(aroundView)
                        .getText().toString().equals("")) {
                    WeShopAroundView.getSearchInput(aroundView)
                            .setHint(R.string.search_hint_str);

                    WeShopAroundView.getSearchIcon(aroundView)
                            .setVisibility(View.VISIBLE);
                }

                WeShopAroundView.getSearchInput(aroundView)
                        .setCursorVisible(false);
            }

            WeShopAroundView.setKeyword(aroundView, 
            		WeShopAroundView.getSearchInput(aroundView)
                    .getText().toString());

            // An empty keyword starts no fetch here; SearchTextWatcher starts one when the text
            // becomes empty.
            if (!WeShopAroundView.getKeyword(aroundView).equals("")) {
                WeShopAroundView.setPageIndex(aroundView, 1);
                WeShopAroundView.getShops(aroundView).clear();

                new Thread(
                		WeShopAroundView.getFetchTask(aroundView))
                        .start();
            }

            // True consumes these four actions; any other action returns false and is left to the
            // default handling.
            result = true;
        }
        return result;
    }
}
