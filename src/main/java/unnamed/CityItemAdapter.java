/*
 * Supplies city rows to a list. Each row is inflated from the city item layout, and its name view
 * is cached in a CityItemHolder kept as the row's tag. A recycled row reuses that holder to show
 * the city's name.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.zhui.client3551567.BaseActivity;
import cn.zhui.client3551567.R;
import cn.zhui.client3551567.view.WeShopAroundView;

import java.util.ArrayList;

public final class CityItemAdapter extends BaseAdapter {
	private WeShopAroundView aroundView;

	// 定义ListView的加载对象
	private LayoutInflater inflater;

	// 定义城市数组列表对象
	private ArrayList cities = new ArrayList();

	/**
	 * 构造器
	 * @param baseActivity 上下文对象
	 * @param cities 城市数组列表
	 */
	public CityItemAdapter(
			WeShopAroundView shopAroundView,
			BaseActivity baseActivity, ArrayList cities) {
		this.aroundView = shopAroundView;
		// The caller's list reference is kept, so changes to it show after a data change notice.
		this.cities = cities;
		inflater = (LayoutInflater) baseActivity
				.getSystemService(BaseActivity.LAYOUT_INFLATER_SERVICE);
	}

	// 根据位置获取城市
	public final Object getItem(int position) {
		return cities.get(position);
	}

	// 获得城市数量
	public final int getCount() {
		return cities.size();
	}

	// 根据位置获取Id
	public final long getItemId(int position) {
		return position;
	}

	// 获得Item视图
	public final View getView(int position, View convertView, ViewGroup parent) {
		CityItemHolder cityItemHolder;
		// A recycled row is reused only if its tag is a CityItemHolder; otherwise a fresh row is
		// inflated.
		if (convertView != null && convertView.getTag() != null
				&& convertView.getTag() instanceof CityItemHolder) {
			cityItemHolder = (CityItemHolder) convertView.getTag();
		} else {
			convertView = inflater.inflate(R.layout.cityitem_view, null);

			cityItemHolder = new CityItemHolder(aroundView);

			cityItemHolder.name = convertView
					.findViewById(R.id.cityname);

			convertView.setTag(cityItemHolder);
		}

		CityItem cityItem = (CityItem) cities.get(position);
		// A null entry leaves the row's name text as it was.
		if (cityItem != null) {
			cityItemHolder.name.setText(cityItem.name);
		}

		return convertView;
	}
}
