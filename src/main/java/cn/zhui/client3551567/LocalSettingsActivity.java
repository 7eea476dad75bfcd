/*
 * Inflates the preference screen from local_settings and loads the interval values and labels into
 * public fields that code holding the activity can read. Each of five preferences then gets a
 * summary from its stored state and a change listener, and each listener is handed the activity
 * and the preference itself.
 */
package cn.zhui.client3551567;

import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.PreferenceActivity;

import unnamed.BackgroundNotificationListener;
import unnamed.EndTimePreferenceListener;
import unnamed.IntervalPreferenceListener;
import unnamed.StartTimePreferenceListener;
import unnamed.VibratePreferenceListener;

/**
 * The device's own settings for the notice service: on or off, its interval, the hours it shows
 * notices in and whether they vibrate. Opened from the options list and the side menu.
 */
public class LocalSettingsActivity extends PreferenceActivity {
    public String[] entryValues;
    public String[] entryLabels;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.local_settings);
        entryValues = getResources().getStringArray(R.array.interval_values);
        entryLabels = getResources().getStringArray(R.array.interval_labels);
        CheckBoxPreference notification = (CheckBoxPreference) findPreference("bgnotification");
        // A summary is plain text: it shows the state only as read here, and it changes later only
        // if something sets it again.
        notification.setSummary(notification.isChecked() ? R.string.allow : R.string.forbidden);
        notification.setOnPreferenceChangeListener(new BackgroundNotificationListener(this, notification));
        ListPreference interval = (ListPreference) findPreference("interval");
        // getEntry gives the label that matches the stored value; with no matching value it gives
        // null and the summary stays blank.
        interval.setSummary(interval.getEntry());
        interval.setOnPreferenceChangeListener(new IntervalPreferenceListener(this, interval));
        ListPreference start = (ListPreference) findPreference("starttime");
        // Start and end show the raw stored value followed by the sec string, so a stored "8"
        // becomes "8" with that suffix appended.
        start.setSummary(start.getValue() + getString(R.string.sec));
        start.setOnPreferenceChangeListener(new StartTimePreferenceListener(this, start));
        ListPreference end = (ListPreference) findPreference("endtime");
        end.setSummary(end.getValue() + getString(R.string.sec));
        end.setOnPreferenceChangeListener(new EndTimePreferenceListener(this, end));
        CheckBoxPreference vibrate = (CheckBoxPreference) findPreference("vibrate");
        vibrate.setSummary(vibrate.isChecked() ? R.string.allow : R.string.forbidden);
        vibrate.setOnPreferenceChangeListener(new VibratePreferenceListener(this, vibrate));
    }
}
