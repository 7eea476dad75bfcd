/*
 * Applies an order submit result to the WeShopOrderSubmitView reached through holder.parent.view.
 * A successful result is stored and may swap in a new coupon or promotion discount, each redrawing
 * the total. A failed result only has its status message shown.
 */
package unnamed;

import cn.zhui.client3551567.view.WeShopOrderSubmitView;

final class SubmitResultUpdater implements Runnable {
	private OrderSubmitTask holder;
	private SubmitResult result;

	SubmitResultUpdater(OrderSubmitTask holder, SubmitResult result) {
		this.holder = holder;
		this.result = result;
	}

	public final void run() {
		if (this.result.status.success) {
			WeShopOrderSubmitView.setSubmitResult(holder.parent.view, this.result);
			// A coupon applies only when its count is above zero and its value is non-empty. The
			// old coupon discount is reverted before the new one is stored and applied, so the
			// total never carries both; for example, with an old 5 and a new "8", 5 is reverted
			// and 8 is applied.
			if ((this.result.couponResult.count > 0) && (this.result.couponResult.coupon != null) && (this.result.couponResult.coupon.value != null) &&
					(!this.result.couponResult.coupon.value.equals(""))) {
					WeShopOrderSubmitView.revertDiscount(this.holder.parent.view, WeShopOrderSubmitView.getCouponDiscount(this.holder.parent.view));
					// parseDouble throws NumberFormatException for a non-numeric value.
					WeShopOrderSubmitView.setCouponDiscount(this.holder.parent.view, Double.parseDouble(this.result.couponResult.coupon.value));
					WeShopOrderSubmitView.applyDiscount(this.holder.parent.view, WeShopOrderSubmitView.getCouponDiscount(this.holder.parent.view));
					// The total is shown with the currency symbol and two decimals; for example,
					// 12.5 shows as 12.50.
					WeShopOrderSubmitView.getTotalView(this.holder.parent.view).setText(WeShopOrderSubmitView.getCurrencySymbol(this.holder.parent.view) + String.format("%.2f", new Object[]{Double.valueOf(WeShopOrderSubmitView.getTotalPrice(this.holder.parent.view))}));
			}
			// The promotion discount gets the same revert, store, apply and redraw steps. It is
			// kept apart from the coupon discount, so each one is replaced on its own.
			if ((this.result.promotionResult != null) && (this.result.promotionResult.promotion != null) && 
					(!this.result.promotionResult.promotion.value.equals(""))) {
						WeShopOrderSubmitView.revertDiscount(this.holder.parent.view, WeShopOrderSubmitView.getPromotionDiscount(this.holder.parent.view));
						WeShopOrderSubmitView.setPromotionDiscount(this.holder.parent.view, Double.parseDouble(this.result.promotionResult.promotion.value));
						WeShopOrderSubmitView.applyDiscount(this.holder.parent.view, WeShopOrderSubmitView.getPromotionDiscount(this.holder.parent.view));
						WeShopOrderSubmitView.getTotalView(this.holder.parent.view).setText(WeShopOrderSubmitView.getCurrencySymbol(this.holder.parent.view) + String.format("%.2f", new Object[]{Double.valueOf(WeShopOrderSubmitView.getTotalPrice(this.holder.parent.view))}));
			}
		}
		else {
			WeShopOrderSubmitView.showMessage(this.holder.parent.view, WeShopOrderSubmitView.getHostActivity(this.holder.parent.view), this.result.status.message);
		}
	}
}
