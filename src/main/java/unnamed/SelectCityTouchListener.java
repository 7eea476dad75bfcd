/*
 * Gives city rows a pressed colour. ACTION_DOWN paints the row with city_item_down; any later
 * action other than a move, such as up or cancel, restores the level-based background that
 * SelectCityAdapter chooses for that position.
 */
package unnamed;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client3551567.R;
import cn.zhui.client3551567.view.WeShopSelectCityView;

final class SelectCityTouchListener implements View.OnTouchListener {
    private SelectCityAdapter adapter;
    private int position;

    SelectCityTouchListener(SelectCityAdapter cityAdapter, int i) {
        adapter = cityAdapter;
        position = i;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            view.setBackgroundColor(view.getResources().getColor(R.color.city_item_down));
        } else if (event.getAction() != MotionEvent.ACTION_MOVE) {
            switch (WeShopSelectCityView.getLevel(adapter.cityView)) {
                case 1:
                    if (position == 0) {
                        // The colour resource is read as a string and parsed, so that string must
                        // be in a form Color.parseColor accepts.
                        view.setBackgroundColor(Color.parseColor(WeShopSelectCityView.getActivity(adapter.cityView).getString(R.color.city_cancel_normal)));
                    } else {
                        view.setBackgroundColor(Color.WHITE);
                    }
                    break;
                case 2:
                    if (position == 0) {
                        view.setBackgroundColor(Color.parseColor(WeShopSelectCityView.getActivity(adapter.cityView).getString(R.color.city_cancel_normal)));
                    } else if (position == 1) {
                        // The same #ff to #7f swap as in SelectCityAdapter, giving the second
                        // earlier-choice row its half-opacity colour.
                        view.setBackgroundColor(Color.parseColor(WeShopSelectCityView.getActivity(adapter.cityView).getString(R.color.city_cancel_normal).replace("#ff", "#7f")));
                    } else {
                        view.setBackgroundColor(Color.WHITE);
                    }
                    break;
                default:
                    view.setBackgroundColor(Color.WHITE);
                    break;
            }
        }
        // Returning false leaves the event unconsumed, so the row's click listener still gets the
        // tap.
        return false;
    }
}
