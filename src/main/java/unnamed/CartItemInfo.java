/*
 * Plain holder of a count, code and name.
 */
package unnamed;

import cn.zhui.client3551567.view.WeShopOrderCartView;

public final class CartItemInfo {
	public int count;
	public String code;
	public String name;

	/**
	 * The constructor ignores its view argument.
	 */
	public CartItemInfo(WeShopOrderCartView view) {
	}
}
