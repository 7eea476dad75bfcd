package cn.zhui.client3551567;

import android.app.Activity;

/**
 * The album, opened with the pictures in the extra "piclist" and "isExtends".
 * Here only what its openers need; its own part shows the screen.
 */
public class AlbumActivity extends Activity {
}
