/*
 * Puts the search field into editing state on tap: the cursor shows, the hint is removed and the
 * search icon is hidden. This undoes what the scroll and editor action listeners set.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3551567.view.WeShopAroundView;

public final class SearchFieldClickListener implements View.OnClickListener
{
	private WeShopAroundView aroundView;
	
	public SearchFieldClickListener(WeShopAroundView shopAroundView)
	{
		aroundView = shopAroundView;
	}
	
	@Override
	public final void onClick(View v) {
		WeShopAroundView.getSearchInput(aroundView).setCursorVisible(true);
		WeShopAroundView.getSearchInput(aroundView).setHint(null);
		WeShopAroundView.getSearchIcon(aroundView).setVisibility(
				View.GONE);
	}
}
