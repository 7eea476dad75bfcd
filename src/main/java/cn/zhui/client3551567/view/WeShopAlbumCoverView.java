/*
 * Lists the device's picture albums in a ListView and passes along the selection the caller gives.
 * bind reads the albums as the device has them at that moment and builds a fresh AlbumCoverAdapter
 * each time. The adapter gets this view and reaches the selection through getSelectedPics.
 */
package cn.zhui.client3551567.view;

import android.widget.FrameLayout;
import android.widget.ListView;

import java.util.ArrayList;

import cn.zhui.client3551567.BaseActivity;
import unnamed.AlbumCoverAdapter;
import unnamed.AlbumGroup;

/**
 * The albums of the device's pictures, each with its newest picture and its count; a tap opens
 * its grid with the selection so far.
 */
public class WeShopAlbumCoverView extends FrameLayout {
    private final ListView listView;
    /**
     * The caller's list itself, not a copy, so changes made through it show up for the caller too.
     */
    private ArrayList selectedPics;

    public WeShopAlbumCoverView(BaseActivity activity) {
        super(activity);
        listView = new ListView(activity);
        addView(listView);
    }

    public void bind(BaseActivity activity, ArrayList selected) {
        selectedPics = selected;
        listView.setAdapter(new AlbumCoverAdapter(this, AlbumGroup.list(activity), activity));
    }

    public static ArrayList getSelectedPics(WeShopAlbumCoverView view) {
        return view.selectedPics;
    }
}
