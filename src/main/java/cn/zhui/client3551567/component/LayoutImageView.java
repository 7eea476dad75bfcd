package cn.zhui.client3551567.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;

import cn.zhui.client3551567.BaseActivity;
import unnamed.ApiClient;

/**
 * A row of images, as a comment's pictures, each square at a fifth of the screen width.
 */
public class LayoutImageView extends LinearLayout {
    public LayoutImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the images of these URLs in place of the ones before. */
    public void setImageResource(BaseActivity activity, ArrayList images) {
        removeAllViews();
        int side = activity.screenWidth / 5;
        for (Object url : images) {
            ImageView image = new ImageView(activity);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setPadding(2, 2, 2, 2);
            addView(image, new LayoutParams(side, side));
            activity.imageLoader.load(activity, ApiClient.buildImageUrl(activity, (String) url, side, side), image, activity.placeholder, side, side, null, 0);
        }
    }
}
