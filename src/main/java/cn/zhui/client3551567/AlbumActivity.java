/*
 * Reads an array of picture references from the intent and shows them as a vertical, scrollable
 * column of full-width images. The static pictures builder is public, so BaseActivity puts the
 * same column into its own content area.
 */
package cn.zhui.client3551567;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import unnamed.ApiClient;
import unnamed.ImageLoader;

/**
 * The pictures of "piclist", one under another, each as wide as the screen.
 */
public class AlbumActivity extends Activity {
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(pictures(this, getIntent().getStringArrayExtra("piclist")));
    }

    /** The pictures one under another, each as wide as the screen, in a scroll view. */
    public static View pictures(Context context, String[] urls) {
        LinearLayout pictures = new LinearLayout(context);
        pictures.setOrientation(LinearLayout.VERTICAL);
        // One loader serves every picture in this column.
        ImageLoader imageLoader = new ImageLoader();
        for (String picture : urls) {
            ImageView image = new ImageView(context);
            // With adjusted bounds and a wrap-content height, each image takes the height that its
            // aspect ratio gives at full width. Without them it would sit in a box that ignores
            // its proportions.
            image.setAdjustViewBounds(true);
            pictures.addView(image, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            imageLoader.load(context, ApiClient.buildImageUrl(context, picture, 0, 0), image, null, 0, 0, null, 0);
        }
        // The column goes inside a scroll view, so a list taller than the screen can be scrolled.
        ScrollView scroll = new ScrollView(context);
        scroll.addView(pictures);
        return scroll;
    }
}
