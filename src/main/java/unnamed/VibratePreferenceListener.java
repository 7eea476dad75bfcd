/*
 * Handles toggling of the vibrate checkbox. The summary shows the allow string when the box is
 * checked and the forbidden string otherwise. The boolean is saved under "vibrate" in the
 * package-named shared preferences file.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.CheckBoxPreference;
import android.preference.Preference;

import cn.zhui.client3551567.LocalSettingsActivity;
import cn.zhui.client3551567.R;

public final class VibratePreferenceListener implements Preference.OnPreferenceChangeListener {
    private LocalSettingsActivity activity;
    private CheckBoxPreference preference;

    public VibratePreferenceListener(LocalSettingsActivity aActivity, CheckBoxPreference aPreference) {
        activity = aActivity;
        preference = aPreference;
    }

    public final boolean onPreferenceChange(Preference preference_, Object newValue) {

        // A CheckBoxPreference passes its new checked state as a Boolean.
        Boolean value = (Boolean) newValue;
        preference.setSummary(value == true ? activity.getString(R.string.allow) : activity.getString(R.string.forbidden));
        SharedPreferences.Editor editor = activity.getSharedPreferences("cn.zhui.client3551567_preferences", Context.MODE_PRIVATE).edit();
        editor.putBoolean("vibrate", value);
        editor.commit();
        // Returning true accepts the change.
        return true;
    }

}
