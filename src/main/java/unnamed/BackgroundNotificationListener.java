/*
 * Reacts to the background-notification checkbox being toggled. It starts or stops the background
 * service chosen by the info_source string resource and updates the checkbox summary. It then
 * stores the flag under "bgnotification" in the package-named shared preferences file.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.CheckBoxPreference;
import android.preference.Preference;

import cn.zhui.client3551567.CheckNewService;
import cn.zhui.client3551567.LocalSettingsActivity;
import cn.zhui.client3551567.R;
import cn.zhui.push.TuisongService;

public final class BackgroundNotificationListener implements Preference.OnPreferenceChangeListener {
    private LocalSettingsActivity activity;
    private CheckBoxPreference preference;

    public BackgroundNotificationListener(LocalSettingsActivity aActivity, CheckBoxPreference aPreference) {
        activity = aActivity;
        preference = aPreference;
    }

    public final boolean onPreferenceChange(Preference preference_, Object newValue) {
        final SharedPreferences prefs = activity.getSharedPreferences("cn.zhui.client3551567_preferences", Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = prefs.edit();

        // A checkbox preference passes its new checked state as a Boolean.
        Boolean value = (Boolean) newValue;
        if (value == true) {

            // info_source picks the service: "http" uses CheckNewService and "socket" uses
            // TuisongService. Any other value starts no service, but the summary and flag are
            // still updated.
            if (activity.getString(R.string.info_source).equals("http")) {
                activity.startService(new Intent(activity, CheckNewService.class));
            }
            if (activity.getString(R.string.info_source).equals("socket")) {
                activity.startService(new Intent(activity, TuisongService.class));
            }
            preference.setSummary(activity.getString(R.string.allow));
            editor.putBoolean("bgnotification", true);
            editor.commit();
        } else {
            // Stopping mirrors the start branch, so the same info_source value picks which service
            // to stop.
            if (activity.getString(R.string.info_source).equals("http")) {
                activity.stopService(new Intent(activity, CheckNewService.class));
            }
            if (activity.getString(R.string.info_source).equals("socket")) {
                activity.stopService(new Intent(activity, TuisongService.class));
            }
            preference.setSummary(activity.getString(R.string.forbidden));
            editor.putBoolean("bgnotification", false);
            editor.commit();
        }

        // Always returns true, so the change is accepted.
        return true;
    }
}
