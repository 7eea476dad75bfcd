/*
 * Holds the single label of a CartSummaryAdapter row.
 */
package unnamed;

import android.widget.TextView;

import cn.zhui.client3551567.view.WeShopOrderCartView;

public final class CartSummaryHolder {
	TextView label;

	CartSummaryHolder(WeShopOrderCartView view) {
	}
}
