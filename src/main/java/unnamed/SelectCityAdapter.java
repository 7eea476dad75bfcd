/*
 * Lists one level of a city picker, inflating each row once and caching its title view in a tag
 * holder. The level comes from the picker view; at level n the first n entries are the cities
 * chosen on earlier levels, so those rows get a cancel-style background and the rest a plain one.
 * On each bind the row gets a touch listener for the pressed colour and a click listener that
 * drills down, returns the choice or steps back.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.zhui.client3551567.R;
import cn.zhui.client3551567.view.WeShopSelectCityView;

import java.util.ArrayList;

public final class SelectCityAdapter extends BaseAdapter {
    /**
     * Held by reference; at level n its first n entries are the earlier choices, followed by the
     * current level's cities.
     */
    public ArrayList cities;

    final WeShopSelectCityView cityView;

    private LayoutInflater inflater;

    public SelectCityAdapter(WeShopSelectCityView weShopSelectCityView, Context context, ArrayList list) {
        super();
        cities = new ArrayList();
        cityView = weShopSelectCityView;
        cities = list;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public final int getCount() {
        return cities.size();
    }

    public final Object getItem(int i) {
        return cities.get(i);
    }

    public final long getItemId(int i) {
        return i;
    }

    public final View getView(int position, View view, ViewGroup parent) {
        // A null entry gets no binding: the view passed in is returned as it is.
        CityItem item = (CityItem) cities.get(position);
        SelectCityViewHolder holder;
        if (item != null) {
            // Only a view whose tag is this adapter's holder is reused, so a view carrying some
            // other tag is never cast.
            if (view == null || view.getTag() == null || !(view.getTag() instanceof SelectCityViewHolder)) {
                holder = new SelectCityViewHolder(this, (byte) 0);
                view = inflater.inflate(R.layout.select_city_row, null);
                holder.title = view.findViewById(R.id.select_city_row_title);
                view.setTag(holder);
            } else {
                holder = (SelectCityViewHolder) view.getTag();
            }
            // An empty name empties the title, so a recycled row shows no earlier city.
            if (!item.name.equals("")) {
                holder.title.setText(item.name);
            } else {
                holder.title.setText("");
            }
            // The touch listener returns false, so this click listener still receives the tap.
            view.setOnTouchListener(new SelectCityTouchListener(this, position));

            // Rows above the current level lead back to the previous levels.
            switch (WeShopSelectCityView.getLevel(cityView)){
                case 1 :
                    if (position == 0) {
                        view.setBackgroundResource(R.color.city_cancel_normal);
                    } else {
                        view.setBackgroundResource(R.color.city_item_normal);
                    }
                    break;
                case 2 :
                    if (position == 0) {
                        view.setBackgroundResource(R.color.city_cancel_normal);
                    } else if (position == 1) {
                        // If the cancel colour's string starts with #ff (an opaque ARGB value),
                        // swapping it for #7f gives the same colour at alpha 0x7f, about half
                        // opacity, which marks the second earlier choice.
                        view.setBackgroundColor(
                                Color.parseColor(
                                        WeShopSelectCityView.getActivity(cityView).getString(R.color.city_cancel_normal)
                                                .replace("#ff", "#7f")
                                )
                        );
                    } else {
                        view.setBackgroundResource(R.color.city_item_normal);
                    }
                    break;
                // Level 0 has no earlier-choice rows, and any level above 2 is drawn plain as
                // well.
                default:
                    view.setBackgroundResource(R.color.city_item_normal);
                    break;
            }

            view.setOnClickListener(new SelectCityClickListener(this, position));
            return view;
        } else {
            return view;
        }
    }
}
