/*
 * Opens the enlarged image panel for a tapped message image. It searches the list view's image
 * list for the entry whose imageId matches the message. It then sizes the panel's image view,
 * loads the picture, fills in the title and time, and slides the panel down from above the screen
 * while ImageExpandAnimationListener flips the expand button. The close button gets an
 * ImageCollapseClickListener that slides the panel away again.
 */
package unnamed;

import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import cn.zhui.client3551567.view.WeShopMessageHistroyListView;

final class MessageImageClickListener implements View.OnClickListener {
	private MessageHistoryItem message;
	final MessageHistoryAdapter adapter;

	MessageImageClickListener(MessageHistoryAdapter adapter,
			MessageHistoryItem message) {
		this.adapter = adapter;
		this.message = message;
	}

	@Override
	public final void onClick(View view) {
		// When the image list is null or no entry matches, the panel stays closed and the tap does
		// nothing.
		if (WeShopMessageHistroyListView.getImageList(adapter.listView) != null) {
			for (Object entry : WeShopMessageHistroyListView.getImageList(adapter.listView)) {
				MessageImageItem image = (MessageImageItem) entry;
				if (image.imageId == message.imageId) {
					// The image is a square three fifths of the screen width wide, for example 432
					// px on a 720 px screen. That edge is used for both the layout size and the
					// requested image size.
					int imageSize = adapter.activity.screenWidth * 3 / 5;
					WeShopMessageHistroyListView.getImageView(adapter.listView).getLayoutParams().width = imageSize;
					WeShopMessageHistroyListView.getImageView(adapter.listView).getLayoutParams().height = imageSize;
					// FIT_XY stretches the picture to fill the square whatever its proportions.
					WeShopMessageHistroyListView.getImageView(adapter.listView).setScaleType(
							ImageView.ScaleType.FIT_XY);
					adapter.activity.imageLoader.load(adapter.activity,
							ApiClient.buildImageUrl(adapter.activity,
									image.imageUrl, imageSize, imageSize),
							WeShopMessageHistroyListView.getImageView(adapter.listView),
							adapter.activity.placeholder, imageSize, imageSize,
							null, 0);
					WeShopMessageHistroyListView.getImageTitle(adapter.listView).setText(image.title);
					WeShopMessageHistroyListView.getImageTime(adapter.listView).setText(
							image.timeInfo.getText());
					// The panel is made visible before the animation starts, because a GONE view
					// would not draw it.
					WeShopMessageHistroyListView.getImagePanel(adapter.listView).setVisibility(View.VISIBLE);

					TranslateAnimation slideUp = new TranslateAnimation(0.0F, 0.0F,
							adapter.activity.screenHeight * -1, 0.0F);
					slideUp.setAnimationListener(new ImageExpandAnimationListener(
							this));
					slideUp.setDuration(500L);
					WeShopMessageHistroyListView.getImagePanel(adapter.listView).startAnimation(slideUp);

					WeShopMessageHistroyListView.getCloseButton(adapter.listView).setOnClickListener(
							new ImageCollapseClickListener(this));
					// The search stops at the first match, so when ids repeat only the first entry
					// is shown.
					break;
				}
			}
		}
	}
}
