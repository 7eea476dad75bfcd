/*
 * Built once with the card's views and run each time a shake yields an item. run reads the
 * activity, the item and the detector back from CShakeView's static accessors, so the card shows
 * whatever item the view holds when the task runs. The click listener is attached here, once, so
 * rebinding never replaces it.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3551567.BaseActivity;
import cn.zhui.client3551567.view.CShakeView;

/**
 * The card of the item that a shake got: binds the item and shows the card, whose tap runs the
 * item's action, then listens for the next shake. Posted to the UI thread.
 */
public final class ShakeHolder implements Runnable {
    final CShakeView shakeView;
    private final View card;
    private final ImageView image;
    private final TextView title;

    public ShakeHolder(CShakeView shakeView, View card, ImageView image, TextView title) {
        this.shakeView = shakeView;
        this.card = card;
        this.image = image;
        this.title = title;
        card.setOnClickListener(new ShakeClickListener(this));
    }

    public void run() {
        BaseActivity activity = CShakeView.getActivity(shakeView);
        ShopItem item = CShakeView.getShopItem(shakeView);
        // The stored item must not be null here; ShakeResult leaves item null when the reply has
        // no Item.
        title.setText(item.title);
        activity.imageLoader.load(activity, ApiClient.buildImageUrl(activity, item.imageUrl, 0, 0), image, null, 0, 0, "", 0);
        card.setVisibility(View.VISIBLE);
        // Restarting comes last, so listening resumes only after the card is bound and shown.
        CShakeView.getShakeDetector(shakeView).start();
    }
}
