/*
 * Builds the shake screen in code: a hint, then a hidden card whose image and title ShakeHolder
 * holds. ShakeDetector calls shake on each shake. shake shows a progress dialog and asks the
 * server on a new thread, stores the returned item in shopItem, and then posts either the holder
 * or the error dialog task to the main thread. The activity's destroyListener is set to stop the
 * detector, and a CShakeHelper is triggered once at construction.
 */
package cn.zhui.client3551567.view;

import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3551567.BaseActivity;
import cn.zhui.client3551567.R;
import unnamed.ActionItem;
import unnamed.ApiClient;
import unnamed.CShakeHelper;
import unnamed.LoadingDialog;
import unnamed.ShakeDetector;
import unnamed.ShakeErrorDialogTask;
import unnamed.ShakeHolder;
import unnamed.ShakeResult;
import unnamed.ShopItem;

/**
 * Shake for an item: while the screen shows, a shake of the phone asks the server for an item, whose
 * card then shows; a tap on the card runs the item's action.
 */
public class CShakeView extends LinearLayout {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final BaseActivity activity;
    private final ActionItem actionItem;
    private final ShakeDetector shakeDetector;
    private final ShakeHolder holder;
    private final LoadingDialog progressDialog;
    private ShopItem shopItem;

    public CShakeView(BaseActivity activity, ActionItem item) {
        super(activity);
        this.activity = activity;
        this.actionItem = item;
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        TextView hint = new TextView(activity);
        hint.setText(R.string.shake_hint);
        addView(hint);
        LinearLayout card = new LinearLayout(activity);
        card.setOrientation(VERTICAL);
        card.setGravity(Gravity.CENTER);
        // Hidden until a successful shake posts the holder.
        card.setVisibility(GONE);
        ImageView image = new ImageView(activity);
        card.addView(image);
        TextView title = new TextView(activity);
        card.addView(title);
        addView(card);
        // The holder gets this view and the card's own views, so it can fill and show them when
        // posted.
        holder = new ShakeHolder(this, card, image, title);
        progressDialog = LoadingDialog.create(activity);
        shakeDetector = new ShakeDetector(activity, this::shake);
        // Replaces any listener the activity held, so this screen's detector is the one that gets
        // stopped.
        activity.destroyListener = shakeDetector::stop;
        new CShakeHelper(this).trigger();
    }

    /** Asks the server for an item on a thread: its card shows, or the error dialog. */
    private void shake() {
        progressDialog.show();
        new Thread(() -> {
            try {
                ShakeResult result = ApiClient.shake(activity, actionItem);
                // Set before the post, so anything reading getShopItem from the posted task sees
                // this result's item.
                shopItem = result.item;
                // A refused result posts the error dialog task, not the holder; result.item is
                // still stored above.
                handler.post(result.status.success ? holder : new ShakeErrorDialogTask(this));
            } catch (Exception e) {
                // A failed request is logged and then ends like a refused one.
                ApiClient.log("shake: " + e);
                handler.post(new ShakeErrorDialogTask(this));
            }
            // Reached on both the success path and the exception path, after the post is queued.
            progressDialog.dismiss();
        }).start();
    }

    public static BaseActivity getActivity(CShakeView view) {
        return view.activity;
    }

    public static ShakeDetector getShakeDetector(CShakeView view) {
        return view.shakeDetector;
    }

    public static ShopItem getShopItem(CShakeView view) {
        return view.shopItem;
    }
}
