/*
 * Handles a pick in the option dialog of one cart group. The constructor's position names the
 * group, and the click's position names the option. It updates the group's selection record and
 * moves the group's price in the extra amount from the old option to the new one. It then
 * refreshes the list, closes the dialog and writes the total as base minus discount plus extra,
 * floored at 0 and shown with two decimals.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

import cn.zhui.client3551567.view.WeShopOrderCartView;

// 选购单项点击事件
public final class OrderCartItemClickListener implements
		android.widget.AdapterView.OnItemClickListener {
	private WeShopOrderCartView cartView;
	/**
	 * This is the index of the option group in cartView.items and cartView.selections. The click's
	 * own position parameter shadows it, which is why the code uses this.position.
	 */
	private int position;
	private Dialog dialog;

	public OrderCartItemClickListener(WeShopOrderCartView cartView,
			int position, Dialog dialog) {
		this.cartView = cartView;
		this.position = position;
		this.dialog = dialog;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		// 根据所点击的项更新当前分组的选择状态
		if (cartView.items.get(this.position)
				.get(position).flag == 0) {
			cartView.selections.get(this.position).selectedValue = -1;
			cartView.selections.get(this.position).selected = false;
		} else {
			cartView.selections.get(this.position).selectedValue = cartView.items
					.get(this.position).get(position).id;
			cartView.selections.get(this.position).selected = true;
		}

		// The amount of every earlier selected option in this group is subtracted before the flags
		// are cleared. After the add below, the group contributes only the new option's price.
		for (int i = 0; i < cartView.items.get(this.position).size(); i++) {
			if (cartView.items.get(this.position).get(i).selected) {
				WeShopOrderCartView.subtractExtra(cartView,
						Double.parseDouble(cartView.items
								.get(this.position).get(i).priceInfo.amount));
			}
			cartView.items.get(this.position).get(i).selected = false;
		}

		// The new option's amount is always added, even for a flag 0 option. Double.parseDouble
		// throws on text that is not a number.
		WeShopOrderCartView.addExtra(cartView,
				Double.parseDouble(cartView.items
						.get(this.position).get(position).priceInfo.amount));
		cartView.items.get(this.position).get(position).selected = true;

		WeShopOrderCartView.getAdapter(cartView).notifyDataSetChanged();
		dialog.dismiss();

		// For example, base 50.00, discount 60.00 and extra 5.00 give -5, so 0.00 is shown. With
		// extra 15.00 the total shows 5.00 after the prefix. String.format uses the default
		// locale's decimal separator.
		if (WeShopOrderCartView.getBaseTotal(cartView)
				- WeShopOrderCartView.getDiscount(cartView)
				+ WeShopOrderCartView.getExtra(cartView) > 0) {
			WeShopOrderCartView.getTotalView(cartView).setText(
					WeShopOrderCartView.getTotalPrefix(cartView)
							+ String.format("%.2f",
									WeShopOrderCartView.getBaseTotal(cartView)
											- WeShopOrderCartView.getDiscount(cartView)
											+ WeShopOrderCartView.getExtra(cartView)));
		} else {
			WeShopOrderCartView.getTotalView(cartView).setText(
					WeShopOrderCartView.getTotalPrefix(cartView)
							+ String.format("%.2f", (double) 0));
		}
	}
}
