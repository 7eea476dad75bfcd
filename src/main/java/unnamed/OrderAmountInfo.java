package unnamed;

import cn.zhui.client3551567.view.WeShopOrderSubmitView;

/**
 * Plain holder of a code and an amount string. The view argument is unused.
 */
public final class OrderAmountInfo {
	public String code;
	public String amount;

	public OrderAmountInfo(WeShopOrderSubmitView view) {
	}
}
