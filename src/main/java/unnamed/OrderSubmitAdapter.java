/*
 * Fills a list with coupon rows, each inflated from choice_row with one label. A recycled row
 * keeps its OrderItemHolder in the view tag, and each bind rewrites that label according to the
 * coupon's type.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.zhui.client3551567.R;
import cn.zhui.client3551567.view.WeShopOrderSubmitView;

import java.util.ArrayList;

/**
 * Lists coupon rows. Every element of items must be a OrderCoupon, or getView throws
 * ClassCastException.
 */
public final class OrderSubmitAdapter extends BaseAdapter {
	private WeShopOrderSubmitView view;
	private Context context;
	/**
	 * Looked up by position on each call, so edits to the list appear on the next redraw.
	 */
	private ArrayList items;
	private LayoutInflater inflater;

	public OrderSubmitAdapter(WeShopOrderSubmitView view, Context context, ArrayList items) {
		this.view = view;
		this.items = items;
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
	}

	public final int getCount() {
		return this.items.size();
	}

	public final Object getItem(int position) {
		return this.items.get(position);
	}

	/**
	 * Returns the position as the id, so ids move when items shift.
	 */
	public final long getItemId(int position) {
		return position;
	}

	/**
	 * The OrderCoupon cast runs first, so a wrong element type fails before any view is inflated.
	 */
	public final View getView(final int position, View convertView, ViewGroup parent) {
		final OrderCoupon item = (OrderCoupon)this.items.get(position);
		OrderItemHolder holder;
		if (convertView == null) {
			holder = new OrderItemHolder(this.view);
			convertView = this.inflater.inflate(R.layout.choice_row, null);
			holder.label = convertView.findViewById(R.id.item_label);
			convertView.setTag(holder);
		} else {
			holder = (OrderItemHolder)convertView.getTag();
		}
		holder.label = convertView.findViewById(R.id.item_label);
		// Type 1 formats the condition and reward values with promo_condition, type 3 formats only
		// the reward with promo_reward, and type 0 shows the fixed promo_none text. Other types
		// keep whatever text the recycled label had.
		if (item.type == 1) {
			holder.label.setText(String.format(this.view.getResources().getString(R.string.promo_condition), new Object[]{item.condition.value, item.reward.value}));
		} 
		else if (item.type == 3) {
			holder.label.setText(String.format(this.view.getResources().getString(R.string.promo_reward), new Object[]{item.reward.value}));
		} 
		else if (item.type == 0) {
			holder.label.setText(this.context.getResources().getString(R.string.promo_none));
		}
		return convertView;
	}
}
