package cn.zhui.client3551567;

import android.app.Activity;

/**
 * Shares a page, opened with the extras "ActionItem", "Title" and "ImageURL".
 * Here only what its openers need; its own part shows the screen.
 */
public class ShareActivity extends Activity {
}
