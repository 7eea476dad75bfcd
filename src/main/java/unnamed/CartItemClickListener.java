/*
 * Click handler for a cart group's promotion area: it opens the cart view's coupon chooser with
 * the entry's groupId and that group's lists from the owner's cartInfoMap and couponMap.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3551567.view.WeShopOrderCartView;

/**
 * OrderCartAdapter attaches one of these to every group row, so the adapter and entry are those of
 * the row being bound.
 */
final class CartItemClickListener implements View.OnClickListener {
	private CartEntry item;
	private OrderCartAdapter adapter;

	CartItemClickListener(OrderCartAdapter adapter, CartEntry item) {
		this.adapter = adapter;
		this.item = item;
	}

	public final void onClick(View view) {
		WeShopOrderCartView.showCouponChooser(this.adapter.owner, this.item.groupId, this.adapter.owner.cartInfoMap.get(this.item.groupId), this.adapter.owner.couponMap.get(this.item.groupId));
	}
}
