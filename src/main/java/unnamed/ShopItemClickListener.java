/*
 * Opens the detail of the tapped shop by running a ShopDetailTask with a new action item of type
 * 281 and the shop's id.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import cn.zhui.client3551567.view.WeShopAroundView;

public final class ShopItemClickListener implements AdapterView.OnItemClickListener
{
	private WeShopAroundView aroundView;
	
	public ShopItemClickListener(WeShopAroundView shopAroundView)
	{
		aroundView = shopAroundView;
	}
	
	@Override
	public final void onItemClick(AdapterView parent, View view, int position, long id)
	{
		ActionItem actionItem = new ActionItem();
		actionItem.actionType = 281;
		// The position indexes the shops list directly, so it must match the adapter's rows, which
		// read the same list.
		new ShopDetailTask(
			WeShopAroundView.getBaseActivity(aroundView),
			actionItem,
			1,
			((ShopInfo) WeShopAroundView.getShops(aroundView)
					.get(position)).id, null, null, null).execute();
	}
}
