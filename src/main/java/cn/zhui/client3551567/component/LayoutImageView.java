package cn.zhui.client3551567.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A layout of images, as a comment's pictures. Here only as the rows of the member home page name
 * it; the comments part gives it its images.
 */
public class LayoutImageView extends LinearLayout {
    public LayoutImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
