package unnamed;

import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client3551567.BaseActivity;
import cn.zhui.client3551567.view.WeShopOrderCartView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows two row kinds. Entries with a name use the product layout. Entries without one use the
 * group summary layout with coupon and promotion areas.
 */
public final class OrderCartAdapter extends BaseAdapter {
	final WeShopOrderCartView owner;
	private ArrayList items = new ArrayList();
	private LayoutInflater inflater;
	private BaseActivity activity;
	/**
	 * Position whose quantity field gets focus back after rebinding. -1 means none.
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

	public final View getView(int position, View convertView, ViewGroup parent) {
		CartItemHolder holder = null;
		// A new row picks its layout from whether the entry has a name.
		if (convertView == null) {
			if ((((CartEntry)this.items.get(position)).name != null) && (!equals(((CartEntry)this.items.get(position)).name))) {
				holder = new CartItemHolder(this.owner);
				convertView = this.inflater.inflate(2130903203, null);
				holder.nameView = ((TextView)convertView.findViewById(2131362474));
				holder.priceView = ((TextView)convertView.findViewById(2131362473));
				holder.quantityEdit = ((EditText)convertView.findViewById(2131362475));
			} 
			else {
				holder = new CartItemHolder(this.owner);
				convertView = this.inflater.inflate(2130903204, null);
				holder.amountView = ((TextView)convertView.findViewById(2131362479));
				holder.countView = ((TextView)convertView.findViewById(2131362459));
				holder.discountView = ((TextView)convertView.findViewById(2131362306));
				holder.totalView = ((TextView)convertView.findViewById(2131362480));
				convertView.findViewById(2131362471);
				convertView.findViewById(2131362472);
				holder.stockView = ((TextView)convertView.findViewById(2131362477));
				holder.tagView = ((TextView)convertView.findViewById(2131362478));
				holder.giftLayout = ((LinearLayout)convertView.findViewById(2131362487));
				holder.promoLayout = ((RelativeLayout)convertView.findViewById(2131362484));
				holder.couponLayout = ((RelativeLayout)convertView.findViewById(2131362481));
				holder.promoView = ((TextView)convertView.findViewById(2131362134));
				holder.couponView = ((TextView)convertView.findViewById(2131362483));
			}
			convertView.setTag(holder);
		} 
		else {
			// a recycled row of the other layout type is inflated anew
			holder = (CartItemHolder)convertView.getTag();
			// nameView is set only by the product layout and amountView only by the summary
			// layout. Their nullness tells which layout was recycled.
			if ((((CartEntry)this.items.get(position)).name != null) && (holder.nameView == null)) {
				holder = new CartItemHolder(this.owner);
				convertView = this.inflater.inflate(2130903203, null);
				holder.nameView = ((TextView)convertView.findViewById(2131362474));
				holder.priceView = ((TextView)convertView.findViewById(2131362473));
				holder.quantityEdit = ((EditText)convertView.findViewById(2131362475));
				convertView.setTag(holder);
			} 
			else if ((((CartEntry)this.items.get(position)).name == null) && (holder.amountView == null)) {
				holder = new CartItemHolder(this.owner);
				convertView = this.inflater.inflate(2130903204, null);
				holder.amountView = ((TextView)convertView.findViewById(2131362479));
				holder.countView = ((TextView)convertView.findViewById(2131362459));
				holder.discountView = ((TextView)convertView.findViewById(2131362306));
				holder.totalView = ((TextView)convertView.findViewById(2131362480));
				convertView.findViewById(2131362471);
				convertView.findViewById(2131362472);
				holder.stockView = ((TextView)convertView.findViewById(2131362477));
				holder.tagView = ((TextView)convertView.findViewById(2131362478));
				holder.giftLayout = ((LinearLayout)convertView.findViewById(2131362487));
				holder.promoLayout = ((RelativeLayout)convertView.findViewById(2131362484));
				holder.couponLayout = ((RelativeLayout)convertView.findViewById(2131362481));
				holder.promoView = ((TextView)convertView.findViewById(2131362134));
				holder.couponView = ((TextView)convertView.findViewById(2131362483));
				convertView.setTag(holder);
			}
		}
		// From here the holder matches the entry's row kind.
		final CartEntry info = (CartEntry)this.items.get(position);
		if (((CartEntry)this.items.get(position)).name != null && (!equals(((CartEntry)this.items.get(position)).name))) {
			holder.nameView.setText(info.name);
			// Price with the currency symbol and two decimals, e.g. 8.5 shows as "8.50".
			holder.priceView.setText(WeShopOrderCartView.getCurrencySymbol(this.owner) + String.format("%.2f", new Object[]{Double.valueOf(info.price)}));
			holder.quantityEdit.setOnTouchListener(new QuantityTouchListener(this, position));
			// A recycled field drops the watcher of the entry that it showed before, and shows this
			// entry's count unless it is the field being typed in.
			holder.quantityEdit.removeTextChangedListener((TextWatcher) holder.quantityEdit.getTag());
			if (position != this.focusedPosition) {
				holder.quantityEdit.setText(String.valueOf(info.count));
			}
			holder.quantityEdit.setTag(new QuantityTextWatcher(this, info));
			holder.quantityEdit.addTextChangedListener((TextWatcher) holder.quantityEdit.getTag());
			// Focus is cleared on every bind and returned only at focusedPosition, so a recycled
			// field does not carry focus from another row.
			holder.quantityEdit.clearFocus();
			if ((this.focusedPosition != -1) && (this.focusedPosition == position)) {
				holder.quantityEdit.requestFocus();
			}
		} 
		else {
			holder.amountView.setText(info.amountText);
			// Count, then a unit string, then two spaces.
			holder.countView.setText(info.count + this.activity.getResources().getString(2131165206) + "  ");
			holder.discountView.setText(info.discountText);
			holder.totalView.setText(info.total.getDisplayText());
			int j;
			// hasCoupon needs cartInfoMap and couponMap entries for groupId. The cartInfoMap list
			// must also be non-empty, since element 0 is read.
			if (info.hasCoupon) {
				// 0 is View.VISIBLE and 8 is View.GONE here and below.
				holder.couponLayout.setVisibility(0);
				holder.couponView.setText(((CartItemInfo)((ArrayList)this.owner.cartInfoMap.get(Integer.valueOf(info.groupId))).get(0)).name);
				holder.giftLayout.setVisibility(0);
				boolean promoFlag = false;
				if (((ArrayList)this.owner.couponMap.get(info.groupId)).size() > 0) {
					holder.promoLayout.setVisibility(0);
					promoFlag = false;
					// Every selected promotion is applied in turn. With several selected, the last
					// one decides the text and coupon id.
					for (j = 0; j < ((ArrayList)this.owner.couponMap.get(info.groupId)).size(); j++) {
						final OrderCoupon promo = (OrderCoupon)((ArrayList)this.owner.couponMap.get(info.groupId)).get(j);
						if (promo.selected) {
							promoFlag = true;
							switch (promo.type) {
							// Types 3 and 1 hide the gift list and record the promotion id as the
							// selected coupon.
							case 3:
								holder.giftLayout.setVisibility(8);
								holder.promoView.setText(promo.reward.value + this.activity.getResources().getString(2131165676));
								WeShopOrderCartView.setSelectedCouponId(this.owner, promo.id);
								break;
							case 1:
								holder.giftLayout.setVisibility(8);
								holder.promoView.setText(promo.reward.value + this.activity.getResources().getString(2131165675));
								WeShopOrderCartView.setSelectedCouponId(this.owner, promo.id);
								break;
							// Type 0 shows the gift list and resets the selected coupon id to -1.
							case 0:
								holder.promoView.setText(this.activity.getResources().getString(2131165678));
								holder.giftLayout.setVisibility(0);
								this.owner.showInfoList((List)this.owner.cartInfoMap.get(Integer.valueOf(info.groupId)), holder.giftLayout);
								WeShopOrderCartView.setSelectedCouponId(this.owner, -1);
							}
						}
					}
				} 
				else {
					holder.promoLayout.setVisibility(8);
				}
				// This also covers an empty promotion list. More than one gift entry shows the
				// gift list, and a single entry shows another fixed text.
				if (!promoFlag) {
					if (((ArrayList)this.owner.cartInfoMap.get(info.groupId)).size() > 1) {
						holder.promoView.setText(this.activity.getResources().getString(2131165678));
						this.owner.showInfoList((List)this.owner.cartInfoMap.get(Integer.valueOf(info.groupId)), holder.giftLayout);
					} else {
						holder.promoView.setText(this.activity.getResources().getString(2131165663));
					}
				}
			} 
			else {
				holder.giftLayout.setVisibility(8);
				holder.couponLayout.setVisibility(8);
				holder.promoLayout.setVisibility(8);
			}
			// The chooser listener is attached even when promoLayout is hidden.
			holder.promoLayout.setOnClickListener(new CartItemClickListener(this, info));
			// tagState 0 and stockState 0 hide their labels. Any other value shows the text.
			if (info.tagState == 0) {
				holder.tagView.setVisibility(8);
			} 
			else {
				holder.tagView.setVisibility(0);
				holder.tagView.setText(info.tagText);
			}
			if (info.stockState == 0) {
				holder.stockView.setVisibility(8);
			} 
			else {
				holder.stockView.setVisibility(0);
				holder.stockView.setText(info.stockText);
			}
		}
		return convertView;
	}
}
