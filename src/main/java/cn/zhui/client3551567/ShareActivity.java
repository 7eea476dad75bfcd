package cn.zhui.client3551567;

import android.app.Activity;

/**
 * Shares a page, opened with the extras "ActionItem" and "Title". Only its start is here; the issue
 * of the share screen completes it.
 */
public class ShareActivity extends Activity {
}
