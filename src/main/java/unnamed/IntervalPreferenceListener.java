/*
 * Reacts to a new check-interval choice in the settings screen. It shows the chosen entry's label
 * as the preference summary and saves the value under the key interval. In http push mode it also
 * restarts CheckNewService.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.ListPreference;
import android.preference.Preference;

import cn.zhui.client3551567.CheckNewService;
import cn.zhui.client3551567.LocalSettingsActivity;
import cn.zhui.client3551567.R;

public final class IntervalPreferenceListener implements Preference.OnPreferenceChangeListener 
{
	private ListPreference intervalPreference = null;
	private LocalSettingsActivity settingsActivity = null;

	public IntervalPreferenceListener(LocalSettingsActivity activity, ListPreference preference) 
	{
		settingsActivity = activity;
		intervalPreference = preference;
	}

	@Override
	public final boolean onPreferenceChange(Preference preference, Object newValue) 
	{
		// Scans the three entry values for the new one; if newValue equals entryValues[1], the
		// loop stops at 1 and entryLabels[1] becomes the summary.
		int entryIndex = 0;
		for (entryIndex = 0; entryIndex < 3; entryIndex++)
		{
			if (settingsActivity.entryValues[entryIndex].equals(newValue))
			{
				break;
			}
		}
		this.intervalPreference.setSummary(settingsActivity.entryLabels[entryIndex]);
		// This name follows the default shared preferences naming (package plus "_preferences"),
		// so it is the same store the preference screen reads.
		SharedPreferences.Editor prefsEditor = settingsActivity.getSharedPreferences("cn.zhui.client3551567_preferences", Context.MODE_PRIVATE).edit();
		prefsEditor.putString("interval", (String)newValue);
		// commit writes synchronously, so the value is stored before the service is stopped and
		// started again.
		prefsEditor.commit();
		
		String pushMode = settingsActivity.getString(R.string.push_mode);
		if (pushMode.equals("http"))
		{
			settingsActivity.stopService(new Intent(settingsActivity, CheckNewService.class));
			settingsActivity.startService(new Intent(settingsActivity, CheckNewService.class)); // 重启服务调整定时
		}
		
		// Returning true lets the preference accept the new value.
		return true;
	}
}
