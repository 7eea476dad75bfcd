/*
 * setImageResource rebuilds the view on every call: a vertical stack of horizontal rows, with a
 * new row every third URL. Each cell is an 80dp square ImageView that center-crops. The cell loads
 * through the activity's imageLoader with its placeholder, using a URL that ApiClient sizes to the
 * cell.
 */
package cn.zhui.client3551567.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;

import cn.zhui.client3551567.BaseActivity;
import unnamed.ApiClient;
import unnamed.DisplayUtil;

/**
 * A layout of images, as a comment's pictures: three to a row.
 */
public class LayoutImageView extends LinearLayout {
    public LayoutImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /** Shows the images of these URLs, each square, through the activity's image loader. */
    public void setImageResource(BaseActivity activity, ArrayList urls) {
        // Earlier rows are cleared first, so repeated calls replace the images instead of adding
        // to them.
        removeAllViews();
        int size = DisplayUtil.dipToPx(activity, 80);
        LinearLayout row = null;
        for (int i = 0; i < urls.size(); i++) {
            // Seven URLs open rows at i = 0, 3 and 6, holding 3, 3 and 1 images; an empty list
            // leaves no rows. Row is set at i = 0, so it is never null when used.
            if (i % 3 == 0) {
                row = new LinearLayout(activity);
                addView(row);
            }
            ImageView image = new ImageView(activity);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            row.addView(image, new LayoutParams(size, size));
            // Each list element must be a String, or the cast throws ClassCastException.
            activity.imageLoader.load(activity, ApiClient.buildImageUrl(activity, (String) urls.get(i), size, size), image, activity.placeholder,
                    size, size, null, 0);
        }
    }
}
