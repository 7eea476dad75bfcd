package unnamed;

import org.json.JSONObject;

import cn.zhui.client3551567.view.WeShopOrderSubmitView;

/**
 * Plain holder of a code and an amount string. The view argument is unused.
 */
public final class OrderAmountInfo {
	public String code;
	public String amount;

	public OrderAmountInfo(WeShopOrderSubmitView view) {
	}

	/** A row of the server's amounts, or an option's title and price. */
	public OrderAmountInfo(JSONObject node) {
		code = node.optString("Title");
		amount = node.optString("Amount", "0");
	}
}
