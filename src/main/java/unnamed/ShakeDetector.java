/*
 * Compares the magnitude of each accelerometer reading with gravity, and fires a single callback
 * per start.
 */
package unnamed;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Listens to the accelerometer through SensorManager once started. A shake, an acceleration well
 * above gravity, stops the listening and runs the shake action; start again for the next shake.
 */
public final class ShakeDetector implements SensorEventListener {
    /** The acceleration, in units of gravity, that counts as a shake. */
    private static final double THRESHOLD = 1.8;
    private final SensorManager sensorManager;
    private final Runnable onShake;

    public ShakeDetector(Context context, Runnable onShake) {
        // The SensorManager is fetched once; start and stop register and unregister this same
        // listener.
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        this.onShake = onShake;
    }

    public void start() {
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_UI);
    }

    public void stop() {
        sensorManager.unregisterListener(this);
    }

    public void onSensorChanged(SensorEvent event) {
        float x = event.values[0], y = event.values[1], z = event.values[2];
        // At rest the ratio is about 1. A reading of (15, 10, 5) has a magnitude of about 18.7 and
        // a ratio of about 1.91, which is above 1.8, so it counts as a shake.
        if (Math.sqrt(x * x + y * y + z * z) / SensorManager.GRAVITY_EARTH > THRESHOLD) {
            // Unregistering first means that the burst of readings from one shake runs the action
            // only once.
            stop();
            onShake.run();
        }
    }

    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
