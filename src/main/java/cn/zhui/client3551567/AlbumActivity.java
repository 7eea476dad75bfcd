package cn.zhui.client3551567;

import android.app.Activity;
import android.os.Bundle;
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
        LinearLayout pictures = new LinearLayout(this);
        pictures.setOrientation(LinearLayout.VERTICAL);
        ImageLoader imageLoader = new ImageLoader();
        for (String picture : getIntent().getStringArrayExtra("piclist")) {
            ImageView image = new ImageView(this);
            image.setAdjustViewBounds(true);
            pictures.addView(image, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            imageLoader.load(this, ApiClient.buildImageUrl(this, picture, 0, 0), image, null, 0, 0, null, 0);
        }
        ScrollView scroll = new ScrollView(this);
        scroll.addView(pictures);
        setContentView(scroll);
    }
}
