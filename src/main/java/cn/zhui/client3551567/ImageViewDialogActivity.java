/*
 * Shows the image of the "SourceID" extra as the activity's whole content: the view is set up
 * first, then ImageLoader fetches the URL that ApiClient builds into it. The click listener gets
 * only the activity and reads the id back through getSourceId.
 */
package cn.zhui.client3551567;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;

import unnamed.ApiClient;
import unnamed.DisplayUtil;
import unnamed.ImageDialogClickListener;
import unnamed.ImageLoader;

/**
 * An image in a dialog, its URL in "SourceID"; a tap opens the full viewer in its place.
 */
public class ImageViewDialogActivity extends Activity {
    private String sourceId;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sourceId = getIntent().getStringExtra("SourceID");
        ImageView image = new ImageView(this);
        image.setAdjustViewBounds(true);
        // With adjustViewBounds the view takes the image's aspect ratio, and the minimums, 200 by
        // 150 dp in pixels, give it a size before any image arrives.
        image.setMinimumWidth(DisplayUtil.dipToPx(this, 200));
        image.setMinimumHeight(DisplayUtil.dipToPx(this, 150));
        image.setOnClickListener(new ImageDialogClickListener(this));
        setContentView(image, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        new ImageLoader().load(this, ApiClient.buildImageUrl(this, sourceId, 0, 0), image, null, 0, 0, null, 0);
    }

    /**
     * Static because the id field is private and the listener holds only the activity.
     */
    public static String getSourceId(ImageViewDialogActivity activity) {
        return activity.sourceId;
    }
}
