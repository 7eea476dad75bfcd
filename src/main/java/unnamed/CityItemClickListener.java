/*
 * Switches the shop list to the tapped city. The city is stored and the city dialog closed, paging
 * is reset to page 1 with the old shops cleared, the label is updated, and a fresh fetch starts on
 * a new thread.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import cn.zhui.client3551567.view.WeShopAroundView;

public final class CityItemClickListener implements AdapterView.OnItemClickListener
{
	private WeShopAroundView aroundView;
	
	public CityItemClickListener(WeShopAroundView shopAroundView)
	{
		aroundView = shopAroundView;
	}
	
	@Override
	public final void onItemClick(AdapterView parent, View view, int position, long id)
	{        
	    // 设置新的区域
		WeShopAroundView.setSelectedCity(aroundView, (CityItem) WeShopAroundView.getCities(aroundView).get(position));

	    // 关闭对话框
	    WeShopAroundView.getCityDialog().dismiss();

	    // 清除上一个地区的附近商家
	    WeShopAroundView.setPageIndex(aroundView, 1);
	    // Cleared before the fetch starts, so the new city's shops do not mix with the old ones.
	    WeShopAroundView.getShops(aroundView).clear();

	    // 更新地区信息
	    WeShopAroundView.getCityLabel(aroundView).setText(WeShopAroundView.getSelectedCity(aroundView).name);

	    // 刷新
	    new Thread(WeShopAroundView.getFetchTask(aroundView)).start();
	}
}
