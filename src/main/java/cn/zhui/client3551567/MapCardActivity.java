/*
 * Takes a serialized MapItem from the "mapitem" extra, sizes the map from the screen and hands
 * itself to MapCardHeaderLayout, which builds the views. The views are private fields, stored and
 * read through static setters and getters, so code outside the class that creates or fills them
 * goes through the activity. loadCard runs MapCardInitRunnable directly, not on a new thread.
 */
package cn.zhui.client3551567;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import unnamed.ImageLoader;
import unnamed.MapCardHeaderLayout;
import unnamed.MapCardInitRunnable;
import unnamed.MapItem;

/**
 * A shop's map card, opened from its marker: the static map around it, its name, detail, address
 * and phone, which a tap dials.
 */
public class MapCardActivity extends Activity {
    public ImageLoader imageLoader;
    private MapItem cardInfo;
    private int mapWidth;
    private int mapHeight;
    private ImageView mapImageView;
    private TextView titleView;
    private TextView detailView;
    private TextView addressView;
    private TextView phoneView;
    private RelativeLayout phoneLayout;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before setContentView, so code that runs while the layout is built already finds
        // it set.
        imageLoader = new ImageLoader();
        // With the extra absent this is null, and getCardInfo passes that null on.
        cardInfo = (MapItem) getIntent().getSerializableExtra("mapitem");
        // The map is as wide as the screen and half as high; the card loads as its layout is built.
        mapWidth = getResources().getDisplayMetrics().widthPixels;
        // Integer division: a 1080-pixel-wide screen gives a 1080 by 540 map, and an odd width
        // such as 721 gives a height of 360.
        mapHeight = mapWidth / 2;
        setContentView(new MapCardHeaderLayout(this, this));
    }

    /**
     * The runnable's work happens on the caller's thread and is done before loadCard returns.
     */
    public static void loadCard(MapCardActivity activity) {
        new MapCardInitRunnable(activity).run();
    }

    /** The title; this screen has no button beside it. */
    public void setTitleBar(String title, View button) {
        setTitle(title);
    }

    public static MapItem getCardInfo(MapCardActivity activity) {
        return activity.cardInfo;
    }

    public static int getMapWidth(MapCardActivity activity) {
        return activity.mapWidth;
    }

    public static int getMapHeight(MapCardActivity activity) {
        return activity.mapHeight;
    }

    public static ImageView getMapImageView(MapCardActivity activity) {
        return activity.mapImageView;
    }

    /**
     * The setters exist because these fields are private while their views are created outside
     * this class.
     */
    public static void setMapImageView(MapCardActivity activity, ImageView view) {
        activity.mapImageView = view;
    }

    public static TextView getTitleView(MapCardActivity activity) {
        return activity.titleView;
    }

    public static void setTitleView(MapCardActivity activity, TextView view) {
        activity.titleView = view;
    }

    public static TextView getDetailView(MapCardActivity activity) {
        return activity.detailView;
    }

    public static void setDetailView(MapCardActivity activity, TextView view) {
        activity.detailView = view;
    }

    public static TextView getAddressView(MapCardActivity activity) {
        return activity.addressView;
    }

    public static void setAddressView(MapCardActivity activity, TextView view) {
        activity.addressView = view;
    }

    public static TextView getPhoneView(MapCardActivity activity) {
        return activity.phoneView;
    }

    public static void setPhoneView(MapCardActivity activity, TextView view) {
        activity.phoneView = view;
    }

    public static RelativeLayout getPhoneLayout(MapCardActivity activity) {
        return activity.phoneLayout;
    }

    public static void setPhoneLayout(MapCardActivity activity, RelativeLayout layout) {
        activity.phoneLayout = layout;
    }
}
