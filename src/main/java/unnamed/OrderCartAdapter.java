/*
 * Builds the cart list's rows from CartEntry items using two layouts: product rows for entries
 * with a name, group rows for the rest. Product rows show a price and an editable quantity whose
 * watcher is kept in the field's tag. Group rows read the owner's cartInfoMap and couponMap by the
 * entry's groupId to lay out the coupon, promotion and gift areas. focusedPosition carries the
 * edited row across redraws. Clicks on a group's promotion area go to CartItemClickListener.
 */
package unnamed;

import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.zhui.client3551567.BaseActivity;
import cn.zhui.client3551567.R;
import cn.zhui.client3551567.view.WeShopOrderCartView;

import java.util.ArrayList;

public final class OrderCartAdapter extends BaseAdapter {
	/**
	 * Package-visible so that CartItemClickListener can reach the same cart view's maps.
	 */
	final WeShopOrderCartView owner;
	private ArrayList items = new ArrayList();
	private LayoutInflater inflater;
	private BaseActivity activity;
	/**
	 * Position of the quantity field being edited, or -1 for none. That row keeps its typed text
	 * and regains focus on redraw.
	 */
	int focusedPosition = -1;

	public OrderCartAdapter(WeShopOrderCartView owner, ArrayList items, BaseActivity activity) {
		this.owner = owner;
		this.activity = activity;
		this.items = items;
		this.inflater = LayoutInflater.from(this.activity);
	}

	public final int getCount() {
		return this.items.size();
	}

	public final Object getItem(int position) {
		return this.items.get(position);
	}

	public final long getItemId(int position) {
		return position;
	}

	/**
	 * Chooses the layout from the entry's name and reuses convertView only when its holder is of
	 * the matching kind, then fills in the row.
	 */
	public final View getView(int position, View convertView, ViewGroup parent) {
		CartItemHolder holder = null;
		if (convertView == null) {
			if ((((CartEntry)this.items.get(position)).name != null) && (!equals(((CartEntry)this.items.get(position)).name))) {
				holder = new CartItemHolder(this.owner);
				convertView = this.inflater.inflate(R.layout.order_cart_product, null);
				holder.nameView = convertView.findViewById(R.id.cart_name);
				holder.priceView = convertView.findViewById(R.id.cart_price);
				holder.quantityEdit = convertView.findViewById(R.id.cart_quantity);
			} 
			else {
				holder = new CartItemHolder(this.owner);
				convertView = this.inflater.inflate(R.layout.order_cart_group, null);
				holder.amountView = convertView.findViewById(R.id.group_amount);
				holder.countView = convertView.findViewById(R.id.item_count);
				holder.discountView = convertView.findViewById(R.id.group_discount);
				holder.totalView = convertView.findViewById(R.id.group_total);
				convertView.findViewById(2131362471);
				convertView.findViewById(2131362472);
				holder.stockView = convertView.findViewById(R.id.group_stock);
				holder.tagView = convertView.findViewById(R.id.group_tag);
				holder.giftLayout = convertView.findViewById(R.id.group_gifts);
				holder.promoLayout = convertView.findViewById(R.id.group_promo);
				holder.couponLayout = convertView.findViewById(R.id.group_coupon);
				holder.promoView = convertView.findViewById(R.id.coupon_usage);
				holder.couponView = convertView.findViewById(R.id.group_coupon_text);
			}
			convertView.setTag(holder);
		} 
		else {
			// a recycled row of the other layout type is inflated anew
			holder = (CartItemHolder)convertView.getTag();
			// A holder without nameView came from a group row, so a product entry needs a fresh
			// product layout. The next branch handles the reverse case.
			if ((((CartEntry)this.items.get(position)).name != null) && (holder.nameView == null)) {
				holder = new CartItemHolder(this.owner);
				convertView = this.inflater.inflate(R.layout.order_cart_product, null);
				holder.nameView = convertView.findViewById(R.id.cart_name);
				holder.priceView = convertView.findViewById(R.id.cart_price);
				holder.quantityEdit = convertView.findViewById(R.id.cart_quantity);
				convertView.setTag(holder);
			} 
			else if ((((CartEntry)this.items.get(position)).name == null) && (holder.amountView == null)) {
				holder = new CartItemHolder(this.owner);
				convertView = this.inflater.inflate(R.layout.order_cart_group, null);
				holder.amountView = convertView.findViewById(R.id.group_amount);
				holder.countView = convertView.findViewById(R.id.item_count);
				holder.discountView = convertView.findViewById(R.id.group_discount);
				holder.totalView = convertView.findViewById(R.id.group_total);
				convertView.findViewById(2131362471);
				convertView.findViewById(2131362472);
				holder.stockView = convertView.findViewById(R.id.group_stock);
				holder.tagView = convertView.findViewById(R.id.group_tag);
				holder.giftLayout = convertView.findViewById(R.id.group_gifts);
				holder.promoLayout = convertView.findViewById(R.id.group_promo);
				holder.couponLayout = convertView.findViewById(R.id.group_coupon);
				holder.promoView = convertView.findViewById(R.id.coupon_usage);
				holder.couponView = convertView.findViewById(R.id.group_coupon_text);
				convertView.setTag(holder);
			}
		}
		final CartEntry info = (CartEntry)this.items.get(position);
		if (((CartEntry)this.items.get(position)).name != null && (!equals(((CartEntry)this.items.get(position)).name))) {
			holder.nameView.setText(info.name);
			holder.priceView.setText(WeShopOrderCartView.getCurrencySymbol(this.owner) + String.format("%.2f", new Object[]{Double.valueOf(info.price)}));
			// Each bind attaches a new touch listener carrying this row's position.
			holder.quantityEdit.setOnTouchListener(new QuantityTouchListener(this, position));
			// A recycled field drops the watcher of the entry that it showed before, and shows this
			// entry's count unless it is the field being typed in.
			holder.quantityEdit.removeTextChangedListener((TextWatcher) holder.quantityEdit.getTag());
			// The focused row skips setText, so a redraw does not replace what the user is typing
			// with the stored count.
			if (position != this.focusedPosition) {
				holder.quantityEdit.setText(String.valueOf(info.count));
			}
			// The watcher is bound to this entry and stored in the tag so that the next bind of
			// this field can remove it. The setText above ran with no watcher attached, so it did
			// not write to any entry.
			holder.quantityEdit.setTag(new QuantityTextWatcher(this, info));
			holder.quantityEdit.addTextChangedListener((TextWatcher) holder.quantityEdit.getTag());
			// Focus is cleared on every product row and restored only on the focusedPosition row,
			// so a redraw leaves at most that field focused.
			holder.quantityEdit.clearFocus();
			if ((this.focusedPosition != -1) && (this.focusedPosition == position)) {
				holder.quantityEdit.requestFocus();
			}
		} 
		else {
			holder.amountView.setText(info.amountText);
			// Count, then the unit string, then two spaces; for example, 3 shows as "3", the unit
			// and two trailing spaces.
			holder.countView.setText(info.count + this.activity.getResources().getString(R.string.unit_piece) + "  ");
			holder.discountView.setText(info.discountText);
			holder.totalView.setText(info.total.getDisplayText());
			int j;
			if (info.hasCoupon) {
				holder.couponLayout.setVisibility(View.VISIBLE);
				// The coupon line shows the name of the group's first cartInfoMap entry, so that
				// list needs at least one entry.
				holder.couponView.setText(this.owner.cartInfoMap.get(info.groupId).get(0).name);
				holder.giftLayout.setVisibility(View.VISIBLE);
				boolean promoFlag = false;
				// Every selected coupon is applied in list order. If several are selected, the
				// last one decides the text, the gift visibility and the selected id.
				if (this.owner.couponMap.get(info.groupId).size() > 0) {
					holder.promoLayout.setVisibility(View.VISIBLE);
					promoFlag = false;
					for (j = 0; j < this.owner.couponMap.get(info.groupId).size(); j++) {
						final OrderCoupon promo = this.owner.couponMap.get(info.groupId).get(j);
						if (promo.selected) {
							promoFlag = true;
							switch (promo.type) {
							// Types 3 and 1 hide the gift list, show the reward with their own
							// suffix and record the coupon's id as selected.
							case 3:
								holder.giftLayout.setVisibility(View.GONE);
								holder.promoView.setText(promo.reward.value + this.activity.getResources().getString(R.string.promo_reward_suffix));
								WeShopOrderCartView.setSelectedCouponId(this.owner, promo.id);
								break;
							case 1:
								holder.giftLayout.setVisibility(View.GONE);
								holder.promoView.setText(promo.reward.value + this.activity.getResources().getString(R.string.promo_condition_suffix));
								WeShopOrderCartView.setSelectedCouponId(this.owner, promo.id);
								break;
							// Type 0 lists the group's cartInfoMap entries as gifts and records -1
							// as the selected id.
							case 0:
								holder.promoView.setText(this.activity.getResources().getString(R.string.promo_gifts));
								holder.giftLayout.setVisibility(View.VISIBLE);
								this.owner.showInfoList(this.owner.cartInfoMap.get(info.groupId), holder.giftLayout);
								WeShopOrderCartView.setSelectedCouponId(this.owner, -1);
							}
						}
					}
				} 
				else {
					holder.promoLayout.setVisibility(View.GONE);
				}
				// When no coupon is selected, including when the coupon list is empty, more than
				// one cartInfoMap entry lists them as gifts; otherwise the single text is shown.
				if (!promoFlag) {
					if (this.owner.cartInfoMap.get(info.groupId).size() > 1) {
						holder.promoView.setText(this.activity.getResources().getString(R.string.promo_gifts));
						this.owner.showInfoList(this.owner.cartInfoMap.get(info.groupId), holder.giftLayout);
					} else {
						holder.promoView.setText(this.activity.getResources().getString(R.string.promo_single));
					}
				}
			} 
			else {
				// Without a coupon, all three optional areas are hidden.
				holder.giftLayout.setVisibility(View.GONE);
				holder.couponLayout.setVisibility(View.GONE);
				holder.promoLayout.setVisibility(View.GONE);
			}
			// Set on every group row, which replaces any listener left by a recycled row.
			holder.promoLayout.setOnClickListener(new CartItemClickListener(this, info));
			// The tag and stock lines appear only when their state is nonzero.
			if (info.tagState == 0) {
				holder.tagView.setVisibility(View.GONE);
			} 
			else {
				holder.tagView.setVisibility(View.VISIBLE);
				holder.tagView.setText(info.tagText);
			}
			if (info.stockState == 0) {
				holder.stockView.setVisibility(View.GONE);
			} 
			else {
				holder.stockView.setVisibility(View.VISIBLE);
				holder.stockView.setText(info.stockText);
			}
		}
		return convertView;
	}
}
