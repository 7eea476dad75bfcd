/*
 * One option group's choice state: a flag and the chosen option id, -1 when none.
 */
package unnamed;

import cn.zhui.client3551567.view.WeShopOrderCartView;

public final class OrderCartSelection {
	public boolean selected = false;
	public int index;
	public int selectedValue = -1;

	public OrderCartSelection(WeShopOrderCartView button) {
	}
}
