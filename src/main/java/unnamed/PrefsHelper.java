/*
 * Wraps one SharedPreferences for string and boolean writes and for string reads.
 */
package unnamed;

import android.content.SharedPreferences;

/**
 * Reads and writes one preferences file; every write is committed at once.
 */
public final class PrefsHelper {
    private final SharedPreferences preferences;

    public PrefsHelper(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public void put(String key, String value) {
        // Each put opens its own editor, and commit() writes synchronously on the calling thread;
        // its boolean result is dropped.
        preferences.edit().putString(key, value).commit();
    }

    public void put(String key, boolean value) {
        preferences.edit().putBoolean(key, value).commit();
    }

    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }
}
