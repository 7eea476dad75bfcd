/*
 * Holds one payment option's label and type; the type selects its icon and its click action.
 */
package unnamed;

import cn.zhui.client3551567.WeShopPayActivity;

public final class PayItem {
	String label;
	int type;
	
	public PayItem(WeShopPayActivity activity, String label, int type) {
		this.label = label;
		this.type = type;
	}
	
}
