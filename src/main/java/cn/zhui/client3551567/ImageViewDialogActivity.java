package cn.zhui.client3551567;

import android.app.Activity;

/**
 * The image dialog, opened with the image in the extra "SourceID".
 * Here only what its openers need; its own part shows the screen.
 */
public class ImageViewDialogActivity extends Activity {
}
