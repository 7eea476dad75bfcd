package cn.zhui.client3551567;

import android.app.Activity;

/**
 * The options list, opened from the home menu's last cell with isExtends and HideAccount.
 */
public class OptionListActivity extends Activity {
}
