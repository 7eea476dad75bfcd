/*
 * On each touch, first passes the event on to the activity's handleTouch, then sets whether the
 * activity's content layout accepts touches.
 */
package unnamed;

import android.view.MotionEvent;

import cn.zhui.client3551567.view.WeShopDetailPageView;

public final class TouchableToggleListener implements TouchListener {
	private WeShopDetailPageView view;

	public TouchableToggleListener(WeShopDetailPageView view) {
		this.view = view;
	}

	public final void onTouch(MotionEvent event) {
		WeShopDetailPageView.getActivity(this.view).handleTouch();
		// The layout stops taking touches only while the gallery is shown away from its first
		// picture. For example, selection 2 sets it untouchable, and selection 0 or a hidden
		// gallery sets it touchable.
		if (WeShopDetailPageView.isGalleryShown(this.view)
				&& WeShopDetailPageView.getGallery(this.view).getSelectedItemPosition() != 0) {
			WeShopDetailPageView.getActivity(this.view).contentLayout.setTouchable(false);
		} else {
			WeShopDetailPageView.getActivity(this.view).contentLayout.setTouchable(true);
		}
	}
}
