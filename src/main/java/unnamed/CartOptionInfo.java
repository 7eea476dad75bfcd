/*
 * Plain holder of a type and a remark that starts empty.
 */
package unnamed;

import cn.zhui.client3551567.view.WeShopOrderCartView;

public final class CartOptionInfo {
	public int type;
	String remark = "";

	/**
	 * The constructor ignores its view argument.
	 */
	public CartOptionInfo(WeShopOrderCartView view) {
	}
}
