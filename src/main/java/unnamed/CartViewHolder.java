/*
 * Groups the views of one cart row as package-private fields. The constructor ignores its cart
 * view argument and sets nothing.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3551567.view.WeShopCartView;

/**
 * 购物车ViewHolder类
 */
public final class CartViewHolder {

	LinearLayout topLayout;

	ImageView arrow;

	TextView tipView;

	LinearLayout bottomLayout;

	ImageView image;

	TextView priceView;

	TextView unitView;

	TextView nameView;

	TextView countView;

	TextView subtotalView;

	TextView totalView;

	CartViewHolder(WeShopCartView shopCartView) {
	}
}
