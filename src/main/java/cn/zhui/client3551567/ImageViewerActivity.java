/*
 * Builds the viewer from the image_viewer layout. The toolbar grid gets two action items, the
 * tools, close and bar views get listeners that hold the activity, and a zoomable WebView loads
 * the image URL built from the "SourceID" extra. The toolbar field is public so those listeners
 * can toggle or hide it, and getSource lets them read the id.
 */
package cn.zhui.client3551567;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Window;
import android.webkit.WebView;
import android.widget.GridView;

import java.util.ArrayList;

import unnamed.ActionItem;
import unnamed.ApiClient;
import unnamed.FinishClickListener;
import unnamed.ImageListAdapter;
import unnamed.ImageViewerChromeClient;
import unnamed.ImageViewerClickListener;
import unnamed.ImageViewerFocusTouchListener;
import unnamed.ImageViewerTouchListener;
import unnamed.ImageViewerWebClient;

/**
 * The image of "SourceID" in a WebView, its load progress in the title; the menu button shows a
 * toolbar of home and execute, which a touch on the image or the bar hides.
 */
public class ImageViewerActivity extends Activity {
    public Toolbar toolbar;
    private String source;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, because a later request throws,
        // so this call has to come first.
        requestWindowFeature(Window.FEATURE_PROGRESS);
        setContentView(R.layout.image_viewer);
        source = getIntent().getStringExtra("SourceID");
        ArrayList items = new ArrayList();
        // The grid shows action types 100 then 105, in that order; each ActionItem carries only
        // its type.
        for (int type : new int[] { 100, 105 }) {
            ActionItem item = new ActionItem();
            item.actionType = type;
            items.add(item);
        }
        toolbar = findViewById(R.id.image_toolbar);
        toolbar.setAdapter(new ImageListAdapter(this, this, items));
        findViewById(R.id.image_tools).setOnClickListener(new ImageViewerClickListener(this));
        findViewById(R.id.image_close).setOnClickListener(new FinishClickListener(this));
        findViewById(R.id.image_bar).setOnTouchListener(new ImageViewerTouchListener(this));
        WebView web = findViewById(R.id.image_web);
        web.getSettings().setBuiltInZoomControls(true);
        web.setWebViewClient(new ImageViewerWebClient(this));
        web.setWebChromeClient(new ImageViewerChromeClient(this));
        web.setOnTouchListener(new ImageViewerFocusTouchListener(this));
        // Zoom controls and both clients are set before the first load, so the load's progress and
        // page events already reach them.
        web.loadUrl(ApiClient.buildImageUrl(this, source, 0, 0));
    }

    public static String getSource(ImageViewerActivity activity) {
        return activity.source;
    }

    /** The toolbar grid, shown and hidden over the image. */
    public static class Toolbar extends GridView {
        public Toolbar(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        /**
         * Flips between VISIBLE and GONE; GONE, not INVISIBLE, also gives up the grid's space in
         * the layout.
         */
        public void toggle() {
            setVisibility(getVisibility() == VISIBLE ? GONE : VISIBLE);
        }

        public void hide() {
            setVisibility(GONE);
        }
    }
}
