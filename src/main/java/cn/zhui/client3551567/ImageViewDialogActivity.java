package cn.zhui.client3551567;

import android.app.Activity;

/**
 * The image dialog, opened with the image's "SourceID" extra. Here only as far as the screens that
 * open it need; the issue of the image screens completes it.
 */
public class ImageViewDialogActivity extends Activity {
}
