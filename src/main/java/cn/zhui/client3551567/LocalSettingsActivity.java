package cn.zhui.client3551567;

import android.preference.PreferenceActivity;

/**
 * The device's own settings, opened from the side menu.
 */
public class LocalSettingsActivity extends PreferenceActivity {
}
