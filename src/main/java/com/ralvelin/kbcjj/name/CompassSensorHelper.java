/*
 * Call start to register with the sensors and stop to unregister. Between those calls, every
 * reading becomes a rotation matrix that report turns into a heading for the listener. The
 * rotation-vector path gets a matrix from one event. The fallback keeps the latest accelerometer
 * and magnetic values and needs both before it can report.
 */
package com.ralvelin.kbcjj.name;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * The device heading, 0–360 degrees clockwise from north, from the rotation-vector sensor, or else from the
 * accelerometer and the magnetic field sensor, handed to the listener while started.
 */
public class CompassSensorHelper implements SensorEventListener {
    public interface HeadingListener {
        void onHeadingChanged(float degrees);
    }

    private final SensorManager sensorManager;
    private final float[] gravity = new float[3];
    private final float[] geomagnetic = new float[3];
    /**
     * A 3×3 rotation matrix stored in 9 entries, shared by both paths and overwritten on each
     * reading.
     */
    private final float[] rotation = new float[9];
    private final float[] orientation = new float[3];
    /**
     * False until each sensor's first reading; once set, they stay true.
     */
    private boolean hasGravity;
    private boolean hasGeomagnetic;
    private HeadingListener headingListener;

    public CompassSensorHelper(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }

    public void setHeadingListener(HeadingListener headingListener) {
        this.headingListener = headingListener;
    }

    public void start() {
        Sensor rotationVector = sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);
        if (rotationVector != null) {
            // SENSOR_DELAY_UI is the rate meant for user-interface updates.
            sensorManager.registerListener(this, rotationVector, SensorManager.SENSOR_DELAY_UI);
        } else {
            sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_UI);
            sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD), SensorManager.SENSOR_DELAY_UI);
        }
    }

    /**
     * Unregisters this listener from every sensor it was registered on.
     */
    public void stop() {
        sensorManager.unregisterListener(this);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        switch (event.sensor.getType()) {
            case Sensor.TYPE_ROTATION_VECTOR:
                SensorManager.getRotationMatrixFromVector(rotation, event.values);
                report();
                break;
            case Sensor.TYPE_ACCELEROMETER:
                // Copying keeps the latest value of each sensor until the other one reports.
                System.arraycopy(event.values, 0, gravity, 0, 3);
                hasGravity = true;
                reportFromFields();
                break;
            case Sensor.TYPE_MAGNETIC_FIELD:
                System.arraycopy(event.values, 0, geomagnetic, 0, 3);
                hasGeomagnetic = true;
                reportFromFields();
                break;
            default:
                break;
        }
    }

    private void reportFromFields() {
        // getRotationMatrix returns false when no matrix can be formed, for example in free fall,
        // and then nothing is reported.
        if (hasGravity && hasGeomagnetic && SensorManager.getRotationMatrix(rotation, null, gravity, geomagnetic)) {
            report();
        }
    }

    private void report() {
        SensorManager.getOrientation(rotation, orientation);
        // Azimuth comes in radians from -π to π. Adding 360 and then taking the remainder gives 0
        // to 360, so -90° becomes 270°.
        float degrees = (float) ((Math.toDegrees(orientation[0]) + 360) % 360);
        // With no listener set, headings are computed and then dropped.
        if (headingListener != null) {
            headingListener.onHeadingChanged(degrees);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
