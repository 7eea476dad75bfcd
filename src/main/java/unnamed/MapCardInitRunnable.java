/*
 * Fills the map card screen from the activity's card info. It loads a map image sized to the map
 * width and height and sets the name, detail, address and phone texts. It also makes the phone row
 * open the dialer and uses the card name as the title. The views it reads must already have been
 * registered by MapCardHeaderLayout.
 */
package unnamed;

import cn.zhui.client3551567.MapCardActivity;

public final class MapCardInitRunnable implements Runnable {
    final MapCardActivity activity;

    public MapCardInitRunnable(MapCardActivity aActivity) {
        activity = aActivity;
    }

    public final void run() {
        // The same width and height are used both to build the map image URL and as the load size.
        activity.imageLoader.load(activity, ApiClient.buildMapImageUrl(activity, MapCardActivity.getCardInfo(activity).location, MapCardActivity.getMapWidth(activity), MapCardActivity.getMapHeight(activity)), MapCardActivity.getMapImageView(activity), null, MapCardActivity.getMapWidth(activity), MapCardActivity.getMapHeight(activity), null, 0);
        MapCardActivity.getTitleView(activity).setText(MapCardActivity.getCardInfo(activity).name);
        MapCardActivity.getDetailView(activity).setText(MapCardActivity.getCardInfo(activity).detail);
        MapCardActivity.getAddressView(activity).setText(MapCardActivity.getCardInfo(activity).address);
        MapCardActivity.getPhoneView(activity).setText(MapCardActivity.getCardInfo(activity).phone);
        MapCardActivity.getPhoneLayout(activity).setOnClickListener(new DialPhoneClickListener(this));
        activity.setTitleBar(MapCardActivity.getCardInfo(activity).name, null);
    }
}
