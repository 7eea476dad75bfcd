/*
 * Backs a list of coupon rows, each a choice_row layout with one label. Recycled rows reuse the
 * CartSummaryHolder stored in their tag, and getView rewrites the label from the coupon's type.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.zhui.client3551567.R;
import cn.zhui.client3551567.view.WeShopOrderCartView;

import java.util.ArrayList;

/**
 * Coupon rows for the cart view, the same as OrderSubmitAdapter. Every element of items must be a
 * OrderCoupon.
 */
public final class CartSummaryAdapter extends BaseAdapter {
	private WeShopOrderCartView view;
	private Context context;
	/**
	 * Read by position on every call, so changes to this list show on the next redraw.
	 */
	private ArrayList items;
	private LayoutInflater inflater;

	public CartSummaryAdapter(WeShopOrderCartView view, Context context, ArrayList items) {
		this.view = view;
		this.items = items;
		this.context = context;
		this.inflater = LayoutInflater.from(context);
	}

	public final int getCount() {
		return this.items.size();
	}

	public final Object getItem(int position) {
		return this.items.get(position);
	}

	/**
	 * The id is the position itself, so a row's id changes if the list is reordered.
	 */
	public final long getItemId(int position) {
		return position;
	}

	/**
	 * A non-OrderCoupon element fails the cast before any view is touched.
	 */
	public final View getView(final int position, View convertView, ViewGroup parent) {
		final OrderCoupon item = (OrderCoupon)this.items.get(position);
		CartSummaryHolder holder;
		if (convertView == null) {
			holder = new CartSummaryHolder(this.view);
			convertView = this.inflater.inflate(R.layout.choice_row, null);
			holder.label = convertView.findViewById(R.id.item_label);
			convertView.setTag(holder);
		} else {
			holder = (CartSummaryHolder)convertView.getTag();
		}
		holder.label = convertView.findViewById(R.id.item_label);
		// Type 1 fills both the condition and reward values into the promo_condition format, type
		// 3 fills only the reward, and type 0 shows the fixed promo_none text. Any other type
		// leaves the recycled label's old text in place.
		if (item.type == 1) {
			holder.label.setText(String.format(this.view.getResources().getString(R.string.promo_condition), new Object[]{item.condition.value, item.reward.value}));
		} else if (item.type == 3) {
			holder.label.setText(String.format(this.view.getResources().getString(R.string.promo_reward), new Object[]{item.reward.value}));
		} else if (item.type == 0) {
			holder.label.setText(this.context.getResources().getString(R.string.promo_none));
		}
		return convertView;
	}
}
