package cn.zhui.client3551567;

import android.app.Activity;

/**
 * The account menu, opened from the options list's account dialog.
 */
public class ManageAccountActivity extends Activity {
}
