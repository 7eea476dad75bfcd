/*
 * Holds the views of one cart row. Product rows fill only nameView, priceView and quantityEdit,
 * and group rows fill the others. OrderCartAdapter tells the two kinds apart by which of these
 * fields are null.
 */
package unnamed;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client3551567.view.WeShopOrderCartView;

public final class CartItemHolder {
	TextView nameView;
	TextView priceView;
	TextView countView;
	EditText quantityEdit;
	TextView amountView;
	TextView discountView;
	TextView totalView;
	TextView stockView;
	TextView tagView;
	LinearLayout giftLayout;
	RelativeLayout promoLayout;
	TextView promoView;
	RelativeLayout couponLayout;
	TextView couponView;

	/**
	 * The view argument is not kept.
	 */
	CartItemHolder(WeShopOrderCartView view) {
	}
}
