/*
 * Runs the photo picker over one album at a time. refreshAlbum is the hub: it records the album
 * and the selection, checks each grid photo whose id is in the selection, rebinds both grids and
 * updates the count. bind calls it and then sets the title. The click listeners and adapters,
 * built with this view, reach the shared state through the static accessors, and the host's
 * activity result goes to AlbumPickResultListener. The selection list always ends with an add cell
 * that is not a photo, so every count is its size minus one.
 */
package cn.zhui.client3551567.view;

import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import cn.zhui.client3551567.BaseActivity;
import cn.zhui.client3551567.R;
import unnamed.AlbumListClickListener;
import unnamed.AlbumCancelClickListener;
import unnamed.AlbumConfirmClickListener;
import unnamed.AlbumGroup;
import unnamed.AlbumPhotoAdapter;
import unnamed.AlbumPickResultListener;
import unnamed.HttpClient;
import unnamed.LoadingDialog;
import unnamed.PhotoAdapter;
import unnamed.PublishPic;

/**
 * The photo picker (type 200007): the grid of one album, the camera first; a tap toggles a photo, at
 * most 9; the strip of the selected ones, where a tap removes one, and their count; the albums
 * button lists the albums. Confirm hands the selection back, cancel nothing.
 */
public class WeShopAlbumView extends FrameLayout {
    private final BaseActivity activity;
    private final Handler uiHandler = new Handler(Looper.getMainLooper());
    private final Dialog progressDialog;
    private final GridView grid;
    private final GridView strip;
    private final TextView countText;
    /**
     * Field initializers run in order before the constructor body, so these adapters get this view
     * while grid, strip and countText are still null.
     */
    private final AlbumPhotoAdapter pickerAdapter = new AlbumPhotoAdapter(this);
    private final PhotoAdapter selectedAdapter = new PhotoAdapter(this);
    /**
     * With CycleInterpolator(3) over 300 ms, this moves the view back and forth three times, up to
     * 12 pixels either side of its place.
     */
    private final Animation shakeAnimation = new TranslateAnimation(0, 12, 0, 0);
    private final Animation checkAnimation = new AlphaAnimation(0, 1);
    private AlbumGroup albumGroup;
    private ArrayList selectedPics;
    private String capturePath;

    public WeShopAlbumView(BaseActivity activity) {
        super(activity);
        this.activity = activity;
        LayoutInflater.from(activity).inflate(R.layout.album_view, this);
        grid = findViewById(R.id.album_grid);
        strip = findViewById(R.id.album_strip);
        countText = findViewById(R.id.album_count);
        progressDialog = LoadingDialog.create(activity);
        shakeAnimation.setInterpolator(new CycleInterpolator(3));
        shakeAnimation.setDuration(300);
        checkAnimation.setDuration(200);
        findViewById(R.id.album_albums).setOnClickListener(new AlbumListClickListener(this));
        findViewById(R.id.album_cancel).setOnClickListener(new AlbumCancelClickListener(this));
        findViewById(R.id.album_confirm).setOnClickListener(new AlbumConfirmClickListener(this));
        // Replaces the host's activity result hook, so the camera's result comes back to this
        // picker.
        activity.activityResultListener = new AlbumPickResultListener(this);
    }

    /** Shows the album, with the photos of the selection (which ends with the add cell) checked. */
    public void bind(BaseActivity activity, AlbumGroup group, ArrayList selected) {
        refreshAlbum(this, group, selected);
        activity.showTitle(group.name, null);
    }

    public static void refreshAlbum(WeShopAlbumView view, AlbumGroup group, ArrayList selected) {
        view.albumGroup = group;
        view.selectedPics = selected;
        // Index 0 is the camera cell and is never flagged. The inner loop stops one short of the
        // end to skip the add cell. For a selection [id "12", id "40", add] and an image id 40, j
        // runs over 0 and 1 and matches at 1.
        for (int i = 1; i < group.imageIds.size(); i++) {
            boolean picked = false;
            for (int j = 0; j < selected.size() - 1; j++) {
                // Ids are compared as strings, so "" + turns the image id into one.
                picked |= ((PublishPic) selected.get(j)).id.equals("" + group.imageIds.get(i));
            }
            // Every flag is written, so a photo dropped from the selection is unchecked as well.
            group.selectedFlags.set(i, picked);
        }
        // Setting the adapters again makes both grids redraw from the new state.
        view.grid.setAdapter(view.pickerAdapter);
        view.strip.setAdapter(view.selectedAdapter);
        // Two photos plus the add cell give size 3 and show "2/9". An empty list would show
        // "-1/9", so the add cell must be present.
        view.countText.setText(selected.size() - 1 + "/9");
        setSelectedCount(view, selected.size() - 1);
    }

    /** The album of that key as the device has it now; the shown one when it has gone. */
    public static AlbumGroup findAlbumGroup(WeShopAlbumView view, String key) {
        // Re-reads the device's albums on every call and then matches by key.
        for (Object album : AlbumGroup.list(view.activity)) {
            if (((AlbumGroup) album).key.equals(key)) {
                return (AlbumGroup) album;
            }
        }
        return view.albumGroup;
    }

    /** All of the stream's bytes; size is only a hint of how many. */
    public static byte[] readBytes(WeShopAlbumView view, InputStream in, int size) throws IOException {
        return HttpClient.read(in);
    }

    /** The strip of the selected photos shows while there are any. */
    public static void setSelectedCount(WeShopAlbumView view, int count) {
        view.strip.setVisibility(count > 0 ? VISIBLE : GONE);
    }

    public static BaseActivity getHostActivity(WeShopAlbumView view) {
        return view.activity;
    }

    public static AlbumGroup getAlbumGroup(WeShopAlbumView view) {
        return view.albumGroup;
    }

    public static void setAlbumGroup(WeShopAlbumView view, AlbumGroup group) {
        view.albumGroup = group;
    }

    public static String getAlbumKey(WeShopAlbumView view) {
        // Valid only once bind or setAlbumGroup has set an album, because albumGroup is null
        // before that.
        return view.albumGroup.key;
    }

    /** The selected photos, then the add cell. */
    public static ArrayList getSelectedPics(WeShopAlbumView view) {
        return view.selectedPics;
    }

    public static PhotoAdapter getSelectedAdapter(WeShopAlbumView view) {
        return view.selectedAdapter;
    }

    public static AlbumPhotoAdapter getPickerAdapter(WeShopAlbumView view) {
        return view.pickerAdapter;
    }

    /** The "n/9" count, which also shakes when a tenth photo is refused. */
    public static TextView getCountText(WeShopAlbumView view) {
        return view.countText;
    }

    /**
     * The same TextView that getCountText returns, so an animation started through either one
     * plays on the count.
     */
    public static View getLimitHintView(WeShopAlbumView view) {
        return view.countText;
    }

    public static Animation getShakeAnimation(WeShopAlbumView view) {
        return view.shakeAnimation;
    }

    public static Animation getCheckAnimation(WeShopAlbumView view) {
        return view.checkAnimation;
    }

    /** The file that the camera writes its photo to. */
    public static String getCapturePath(WeShopAlbumView view) {
        return view.capturePath;
    }

    public static void setCapturePath(WeShopAlbumView view, String path) {
        view.capturePath = path;
    }

    public static Dialog getProgressDialog(WeShopAlbumView view) {
        return view.progressDialog;
    }

    public static Handler getUiHandler(WeShopAlbumView view) {
        return view.uiHandler;
    }
}
