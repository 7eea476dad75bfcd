/*
 * Handles changes to the end-time list preference. The chosen value, followed by the sec string,
 * becomes its summary and is saved as a string under "endtime" in the package-named shared
 * preferences file.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.ListPreference;
import android.preference.Preference;

import cn.zhui.client3551567.LocalSettingsActivity;
import cn.zhui.client3551567.R;

public final class EndTimePreferenceListener implements Preference.OnPreferenceChangeListener {
    private LocalSettingsActivity activity;
    private ListPreference preference;

    public EndTimePreferenceListener(LocalSettingsActivity aActivity, ListPreference aPreference) {
        activity = aActivity;
        preference = aPreference;
    }

    public final boolean onPreferenceChange(Preference preference_, Object newValue) {
        // A ListPreference delivers its selected entry value as a String; for example "30" gives a
        // summary of "30" followed by the sec text.
        String temptime = (String) newValue;
        preference.setSummary(temptime + activity.getString(R.string.sec));
        SharedPreferences.Editor editor = activity.getSharedPreferences("cn.zhui.client3551567_preferences", Context.MODE_PRIVATE).edit();
        editor.putString("endtime", temptime);
        editor.commit();
        // Returning true accepts the new value.
        return true;
    }

}
