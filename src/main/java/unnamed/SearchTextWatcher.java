/*
 * Restores the unfiltered shop list whenever the search text becomes empty. It clears the keyword,
 * resets to page 1, clears the shops and fetches on a new thread.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import cn.zhui.client3551567.view.WeShopAroundView;

public final class SearchTextWatcher implements TextWatcher
{
	private WeShopAroundView aroundView;
	
	public SearchTextWatcher(WeShopAroundView shopAroundView)
	{
		aroundView = shopAroundView;
	}
	
	@Override
	public final void afterTextChanged(Editable s) {}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count,
			int after) {}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before,
			int count) {
		// Length is never negative, so this fires only at zero, e.g. on deleting the last
		// character.
		if (s.length() <= 0) {
			WeShopAroundView.setKeyword(aroundView, "");

			WeShopAroundView.setPageIndex(aroundView, 1);
			WeShopAroundView.getShops(aroundView).clear();

			new Thread(
					WeShopAroundView.getFetchTask(aroundView))
					.start();
		}
	}
}
