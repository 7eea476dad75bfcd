/*
 * Runs on a background thread to fetch the children of the tapped city. When they exist it pushes
 * the tapped city onto the shared path, builds the next screen's list with that path in front of
 * the fetched cities and starts a new BaseActivity with action type 200005, level + 1, a copy of
 * the path and request code 60234. It then pops the city, so this screen's path is unchanged if
 * the user comes back. A city with no next level or a failed status gives a dialog on the UI
 * thread, and the progress dialog is dismissed after each of these outcomes and after an
 * exception.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;

import cn.zhui.client3551567.BaseActivity;
import cn.zhui.client3551567.R;
import cn.zhui.client3551567.view.WeShopSelectCityView;

import java.util.ArrayList;

final class SelectCityLoadTask implements Runnable {
    private SelectCityClickListener clickListener;

    SelectCityLoadTask(SelectCityClickListener cityClickListener) {
        clickListener = cityClickListener;
    }

    @Override
    public final void run() {
        try {
            // The fetch blocks, which is why this runs off the UI thread; it is keyed by the
            // tapped city's id.
            CityListInfo cityListInfo = ApiClient.getCityList(WeShopSelectCityView.getActivity(clickListener.adapter.cityView), ((CityItem) clickListener.adapter.cities.get(clickListener.position)).id);

            if (cityListInfo.status.success) {
                if (cityListInfo.hasNextLevel) {
                    WeShopSelectCityView.getPreCities(clickListener.adapter.cityView).add(clickListener.adapter.cities.get(clickListener.position));
                    Intent intent = new Intent(WeShopSelectCityView.getActivity(clickListener.adapter.cityView), BaseActivity.class);
                    Bundle bundle = new Bundle();
                    // Example: at level 0, tapping city A makes the path [A], so the next screen's
                    // list is [A, children...] at level 1, and row 0 there is A, as
                    // SelectCityAdapter expects.
                    cityListInfo.cities.addAll(0, WeShopSelectCityView.getPreCities(clickListener.adapter.cityView));
                    bundle.putSerializable("cityListInfo", cityListInfo);
                    bundle.putInt("level", WeShopSelectCityView.getLevel(clickListener.adapter.cityView) + 1);
                    // A copy is sent because the next line removes the city from the live list.
                    bundle.putParcelableArrayList("preCity", (ArrayList)WeShopSelectCityView.getPreCities(clickListener.adapter.cityView).clone());
                    // Pops the city pushed above, so the path again holds only this level's
                    // earlier choices.
                    WeShopSelectCityView.getPreCities(clickListener.adapter.cityView).remove(WeShopSelectCityView.getPreCities(clickListener.adapter.cityView).size() - 1);
                    intent.putExtras(bundle);
                    ActionItem actionItem = new ActionItem();
                    actionItem.actionType = 200005;
                    intent.putExtra("ActionItem", actionItem);
                    WeShopSelectCityView.getActivity(clickListener.adapter.cityView).startActivityForResult(intent, 60234);
                } else {
                    // Dialogs are built on the UI thread: this one has no Looper.
                    WeShopSelectCityView.getActivity(clickListener.adapter.cityView).runOnUiThread(() ->
                    (new android.app.AlertDialog.Builder(WeShopSelectCityView.getActivity(clickListener.adapter.cityView)))
                            .setIcon(R.drawable.icon)
                            .setTitle(R.string.dialogToastTitle)
                            .setMessage(R.string.city_no_next)
                            .setNeutralButton(R.string.dialogToastBtn3, new SelectCityNoCityDialogListener(this)).show());
                }
            } else {
                // A failed status shows the server's message rather than a fixed string.
                WeShopSelectCityView.getActivity(clickListener.adapter.cityView).runOnUiThread(() ->
                (new android.app.AlertDialog.Builder(WeShopSelectCityView.getActivity(clickListener.adapter.cityView)))
                        .setIcon(R.drawable.icon)
                        .setTitle(R.string.dialogToastTitle)
                        .setMessage(cityListInfo.status.message)
                        .setNeutralButton(R.string.dialogToastBtn3, new SelectCityErrorDialogListener(this)).show());
            }

            WeShopSelectCityView.getProgressDialog(clickListener.adapter.cityView).dismiss();
        } catch (Exception e) {
            // On an exception the dialog is dismissed here and the error is only printed; no
            // dialog is shown to the user.
            WeShopSelectCityView.getProgressDialog(clickListener.adapter.cityView).dismiss();
            e.printStackTrace();
        }
    }
}
