/*
 * Listener for the image panel's slide-in: it turns the list view's expand button upside down
 * while the panel moves and turns it back upright when the animation ends.
 */
package unnamed;

import android.os.Build;
import android.view.animation.Animation;

import cn.zhui.client3551567.view.WeShopMessageHistroyListView;

final class ImageExpandAnimationListener implements Animation.AnimationListener {
	private MessageImageClickListener clickListener;

	ImageExpandAnimationListener(MessageImageClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public final void onAnimationStart(Animation animation) {
		// setRotation exists only from API 11 (Honeycomb), so older devices skip the flip.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			WeShopMessageHistroyListView.getExpandButton(clickListener.adapter.listView).setRotation(180.0F);
		}
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {

	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			// 360 degrees looks the same as 0, so the button returns to its resting orientation.
			WeShopMessageHistroyListView.getExpandButton(clickListener.adapter.listView).setRotation(360.0F);
		}
	}
}
