/*
 * Caches a shop row's image, discount badge, name, hours and address views. The constructor
 * ignores its argument and sets nothing.
 */
package unnamed;

import android.widget.TextView;

import cn.zhui.client3551567.component.RoundImageView;
import cn.zhui.client3551567.view.WeShopAroundView;

public final class ShopItemHolder {
	public ShopItemHolder(WeShopAroundView shopAroundView) {
		
	}

	// 定义用于存储商家图片的对象
	RoundImageView image;

	// 定义用于存储折扣数据的对象
	TextView discount;

	// 定义用于存储商家名称的对象
	TextView name;

	// 定义用于存储商家营业时间的对象
	TextView hours;

	// 定义用于存储商家地址的对象
	TextView address;
}
