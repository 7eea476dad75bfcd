/*
 * Builds the rows of the nearby shop list from ShopInfo entries. Each row's views are inflated and
 * cached in a ShopItemHolder tag. Each row is then filled with the shop's 70 by 70 image or a
 * placeholder, its name, business hours and address, and a discount badge. The list passed in is
 * the one the adapter counts and indexes, so adding to it and notifying the adapter shows the new
 * shops.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import cn.zhui.client3551567.BaseActivity;
import cn.zhui.client3551567.R;
import cn.zhui.client3551567.view.WeShopAroundView;

import java.util.ArrayList;

public final class ShopItemAdapter extends BaseListAdapter {
	private WeShopAroundView aroundView;

	// 定义上下文对象
	private BaseActivity activity;

	// 定义ListView的加载对象
	private LayoutInflater inflater;

	// 定义商家数组列表对象
	private ArrayList shops = new ArrayList();

	// 获得商家
	@Override
	public final Object getItem(int position) {
		return shops.get(position);
	}

	/**
	 * 构造器
	 * 
	 * @param baseActivity
	 *            上下文对象
	 * @param data
	 *            适配器数据对象
	 * @param arrayList
	 *            商家数组列表
	 * @param shopItems
	 *            附近商家列表
	 */
	ShopItemAdapter(WeShopAroundView shopAroundView, BaseActivity baseActivity,
			AdapterData data, ArrayList arrayList, ListView shopItems) {
		super(baseActivity, data, arrayList);
		
		aroundView = shopAroundView;
		activity = baseActivity;
		// Replaces the empty initial list with the caller's list itself, so the count and items
		// follow the caller's changes.
		shops = arrayList;
		inflater = (LayoutInflater) baseActivity
				.getSystemService(BaseActivity.LAYOUT_INFLATER_SERVICE);
	}

	// 获得商家数量
	@Override
	public final int getCount() {
		return shops.size();
	}

	// 获得当前的Id
	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	protected final View getItemView(int position, View convertView, ViewGroup parent) {
		ShopItemHolder shopItemHolder;
		// Only a recycled row whose tag is a ShopItemHolder is reused; any other row is inflated
		// anew.
		if (convertView != null && convertView.getTag() != null
				&& convertView.getTag() instanceof ShopItemHolder) {
			shopItemHolder = (ShopItemHolder) convertView.getTag();
		} else {
			convertView = inflater.inflate(R.layout.shopitem_view, null);

			shopItemHolder = new ShopItemHolder(aroundView);

			shopItemHolder.image = convertView
					.findViewById(R.id.aroundthumb);

			shopItemHolder.discount = convertView
					.findViewById(R.id.aroundscore);

			shopItemHolder.name = convertView
					.findViewById(R.id.aroundname);

			shopItemHolder.hours = convertView
					.findViewById(R.id.aroundhours);

			shopItemHolder.address = convertView
					.findViewById(R.id.aroundaddress);

			convertView.setTag(shopItemHolder);
		}

		ShopInfo shopInfo = (ShopInfo) shops
				.get(position);
		// Every field must be non-null because equals is called on it. An empty field empties its
		// view, so a recycled row keeps nothing of the previous shop.
		if (shopInfo != null) {
			if (!shopInfo.imageUrl.equals("")) {
				// The image is requested at 70 by 70 from the URL that ApiClient builds, with the
				// activity's placeholder passed to the loader.
				activity.imageLoader.load(activity,
						ApiClient.buildImageUrl(activity, shopInfo.imageUrl, 70, 70),
						shopItemHolder.image, activity.placeholder, 70, 70, "", 0);
			} else {
				shopItemHolder.image.setImageBitmap(activity.placeholder);
			}

			if (!shopInfo.name.equals("")) {
				shopItemHolder.name.setText(shopInfo.name);
			} else {
				shopItemHolder.name.setText("");
			}

			if (!shopInfo.hours.equals("")) {
				// Hours show after a fixed label. With no hours, the label is followed by a fixed
				// "none" text.
				shopItemHolder.hours.setText("营业时间: "
						+ shopInfo.hours);
			} else {
				shopItemHolder.hours.setText("营业时间: 暂无");
			}

			if (!shopInfo.address.equals("")) {
				shopItemHolder.address.setText(shopInfo.address);
			} else {
				shopItemHolder.address.setText("");
			}

			// Only promotion type 1 shows the badge. Any other type sets it INVISIBLE, which keeps
			// its space, so the rows stay aligned.
			switch (shopInfo.promotionType) {
			// 折扣商家显示"折"标记
			case 1:
				shopItemHolder.discount.setVisibility(View.VISIBLE);
				shopItemHolder.discount.setText("折");
				shopItemHolder.discount.setBackgroundColor(aroundView
						.getResources()
						.getColor(R.color.order_discount_str_bg));
				break;
			default:
				shopItemHolder.discount.setVisibility(View.INVISIBLE);
				break;
			}
		}

		return convertView;
	}
}
