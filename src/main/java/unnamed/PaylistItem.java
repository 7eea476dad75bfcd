/*
 * Holds one payment option's label and type for PaylistAdapter and PaylistClickListener.
 */
package unnamed;

import cn.zhui.client3551567.PaylistActivity;

public final class PaylistItem {
	String label;
	int type;

	public PaylistItem(PaylistActivity activity, String label, int type) {
		this.label = label;
		this.type = type;
	}
}
