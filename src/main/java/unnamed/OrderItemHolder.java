/*
 * Holds the single label of an OrderSubmitAdapter row.
 */
package unnamed;

import android.widget.TextView;

import cn.zhui.client3551567.view.WeShopOrderSubmitView;

public final class OrderItemHolder {
	TextView label;

	OrderItemHolder(WeShopOrderSubmitView view) {
	}
}
