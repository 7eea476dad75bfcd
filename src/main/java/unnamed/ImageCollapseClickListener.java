/*
 * Close-button handler for the enlarged image panel that MessageImageClickListener opens: it
 * slides the panel upward out of sight over half a second and hides it.
 */
package unnamed;

import android.view.View;
import android.view.animation.TranslateAnimation;

import cn.zhui.client3551567.view.WeShopMessageHistroyListView;

final class ImageCollapseClickListener implements View.OnClickListener {
	private MessageImageClickListener clickListener;

	ImageCollapseClickListener(MessageImageClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public final void onClick(View view) {
		// The y offset runs from 0 to minus the screen height, so the panel leaves through the top
		// of the screen.
		TranslateAnimation slideDown = new TranslateAnimation(0.0F, 0.0F, 0.0F,
				clickListener.adapter.activity.screenHeight * -1);
		slideDown.setDuration(500L);
		WeShopMessageHistroyListView.getImagePanel(clickListener.adapter.listView).startAnimation(slideDown);
		WeShopMessageHistroyListView.getImagePanel(clickListener.adapter.listView).setVisibility(View.GONE);
	}
}
