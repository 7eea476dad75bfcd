/*
 * Passes results of a deeper city screen opened with request code 60234 back down the stack.
 * Result 10000 carries the chosen path: it is set again on this activity before finishing, so a
 * choice at the last level unwinds through every picker screen. Result 10001 only finishes this
 * screen, and any other code leaves it open.
 */
package unnamed;

import android.content.Intent;

import cn.zhui.client3551567.view.WeShopSelectCityView;

public final class SelectCityResultListener implements ActivityResultListener {
    private WeShopSelectCityView cityView;

    public SelectCityResultListener(WeShopSelectCityView weShopSelectCityView) {
        cityView = weShopSelectCityView;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 60234 && resultCode == 10000) {
            WeShopSelectCityView.getActivity(cityView).setResult(10000, data);
            WeShopSelectCityView.getActivity(cityView).finish();
        } else if (requestCode == 60234 && resultCode == 10001) {
            WeShopSelectCityView.getActivity(cityView).finish();
        }
    }
}
