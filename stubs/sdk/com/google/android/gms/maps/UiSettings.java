package com.google.android.gms.maps;

/** Stand-in for Google's map controls: it keeps whether the compass shows. */
public class UiSettings {
    /**
     * Starts off here; Google's compass is enabled by default.
     */
    private boolean compass;

    public void setCompassEnabled(boolean enabled) {
        compass = enabled;
    }

    public boolean isCompassEnabled() {
        return compass;
    }
}
