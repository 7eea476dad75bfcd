/*
 * Caches a city row's name view; the constructor ignores its argument.
 */
package unnamed;

import android.widget.TextView;

import cn.zhui.client3551567.view.WeShopAroundView;

public final class CityItemHolder {
	public CityItemHolder(WeShopAroundView shopAroundView){
	}

	// 定义用于存储城市名称的对象
	TextView name;
}
