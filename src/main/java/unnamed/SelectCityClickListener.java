/*
 * Handles a tap on a city row, keyed on the row position and the current level. Rows at index
 * level or above are cities of this level: below level 2 a SelectCityLoadTask fetches the next
 * level on a new thread, and at level 2 the city is appended to the chosen path, which goes back
 * with result 10000. Rows below the level are earlier choices and close this screen, with result
 * 10001 for row 0 at level 2 so the screen below closes too. Example: level 2, position 3 returns
 * the path; level 1, position 0 just finishes.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.zhui.client3551567.view.WeShopSelectCityView;

final class SelectCityClickListener implements View.OnClickListener {
    final SelectCityAdapter adapter;
    final int position;

    SelectCityClickListener(SelectCityAdapter cityAdapter, int position) {
        adapter = cityAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        WeShopSelectCityView.getProgressDialog(adapter.cityView).show();

        // Example: at level 1, row 0 is the earlier choice and rows 1 and above are cities of this
        // level.
        if (position >= WeShopSelectCityView.getLevel(adapter.cityView)) {
            if (WeShopSelectCityView.getLevel(adapter.cityView) < 2) {
                (new Thread(new SelectCityLoadTask(this))).start();
                // The load task dismisses the progress dialog when it is done.
                return;
            } else {
                // Mutates the path shared with the picker view; the finished list is sent as
                // preCity.
                WeShopSelectCityView.getPreCities(adapter.cityView).add(adapter.cities.get(position));
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList("preCity", WeShopSelectCityView.getPreCities(adapter.cityView));
                intent.putExtras(bundle);
                WeShopSelectCityView.getActivity(adapter.cityView).setResult(10000, intent);
                WeShopSelectCityView.getActivity(adapter.cityView).finish();
            }
        } else if (position == 1) {
            WeShopSelectCityView.getActivity(adapter.cityView).finish();

        } else if (position == 0) {
            // At level 2, row 0 is the first choice, so SelectCityResultListener reads 10001 and
            // closes the level-1 screen as well.
            if (WeShopSelectCityView.getLevel(adapter.cityView) == 2)
                WeShopSelectCityView.getActivity(adapter.cityView).setResult(10001);
            WeShopSelectCityView.getActivity(adapter.cityView).finish();
        }
        WeShopSelectCityView.getProgressDialog(adapter.cityView).dismiss();
    }
}
