/*
 * Gives Robolectric tests shared steps: pumping the main looper while real background threads run,
 * catching started intents, hosting fragments, granting permissions, faking GPS fixes and sensors,
 * and using the real or a failing server through ApiClient. Helpers that change shadows affect the
 * rest of the test, and offline replaces ApiClient's cached service for every later call.
 */
package com.ralvelin.kbcjj;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import com.ralvelin.kbcjj.name.net.ApiClient;
import com.ralvelin.kbcjj.name.net.ApiService;
import com.ralvelin.lj.CacheUtils;
import com.ralvelin.lj.common.dto.RegisterUserDto;
import com.ralvelin.lj.common.vo.LoginVO;

import io.reactivex.Observable;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** What the tests share: waiting for background work, the next started screen, and accounts. */
public final class TestSupport {
    private TestSupport() {
    }

    /** Runs the main looper, its clock moving on, until the condition holds (background work posts back to it), or fails after 10 s. */
    public static void idleUntil(BooleanSupplier condition) {
        // The deadline is wall-clock time, because RxJava's io threads run in real time while the
        // looper's clock is simulated.
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            // Each turn moves the simulated clock 10 ms and runs the tasks that fall due,
            // including replies posted back from io threads.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                // The real sleep gives background threads time to finish before the next check.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt ends the wait as a test failure.
                throw new AssertionError(e);
            }
        }
        fail("condition not met in 10 s");
    }

    /** The next activity started from the app, after waiting for one. */
    public static Intent nextStarted() {
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so the lambda keeps it in the
        // array at the moment of the check; a lambda can't assign a local variable.
        idleUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    public static Intent nextStarted(Activity activity) {
        Intent[] next = new Intent[1];
        // Only intents started through this activity count, not ones from the application context.
        idleUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Runs a screen's static starter from an activity and returns the intent it started. */
    public static Intent startedBy(java.util.function.Consumer<Activity> starter) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        starter.accept(activity);
        // No waiting: the starter must call startActivity before it returns, or null comes back.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Adds the fragment to a plain host activity and runs it up to resumed. */
    public static <F extends Fragment> F host(F fragment) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment at once; the idle then runs what its lifecycle posted.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return fragment;
    }

    public static void grantLocation() {
        // Both permissions are granted to the whole application for the rest of the test.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    public static void setGps(boolean enabled) {
        shadowOf(locationManager()).setProviderEnabled(LocationManager.GPS_PROVIDER, enabled);
    }

    /** A GPS fix as the platform reports it, with the city, adcode and address extras. */
    public static Location fix(double latitude, double longitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setAltitude(52);
        location.setAccuracy(13.4f);
        location.setTime(System.currentTimeMillis());
        Bundle extras = new Bundle();
        extras.putString("City", "北京市");
        extras.putString("adcode", "110105");
        extras.putString("Address", "北京市朝阳区建国路");
        location.setExtras(extras);
        // simulateLocation makes this the last known fix and delivers it to registered listeners.
        shadowOf(locationManager()).simulateLocation(location);
        return location;
    }

    /** Adds a sensor of the type to the device. */
    public static Sensor addSensor(int type) {
        Sensor sensor = ShadowSensor.newInstance(type);
        shadowOf(sensorManager()).addSensor(sensor);
        return sensor;
    }

    /** The rotation-vector reading of a flat device heading the given degrees from north. */
    public static void heading(Sensor rotationVector, float degrees) {
        // A turn about the z axis as a unit quaternion: for 90° half is −π/4, giving z ≈ −0.707
        // and w ≈ 0.707. Azimuth grows clockwise while a positive z turn is counter-clockwise seen
        // from above, hence the minus.
        double half = Math.toRadians(-degrees) / 2;
        float[] values = {0, 0, (float) Math.sin(half), (float) Math.cos(half)};
        sensorEvent(rotationVector, values);
    }

    public static void sensorEvent(Sensor sensor, float[] values) {
        shadowOf(sensorManager()).sendSensorEventToListeners(SensorEventBuilder.newBuilder(sensor, values).build());
        // The idle runs whatever the listeners posted to the main thread.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static SensorManager sensorManager() {
        return (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
    }

    public static LocationManager locationManager() {
        return (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
    }

    /** With true every server call fails as it does without a network; with false the app's service answers again. */
    public static void offline(boolean offline) throws ReflectiveOperationException {
        Field api = ApiClient.class.getDeclaredField("api");
        api.setAccessible(true);
        // true installs a proxy that answers every method with Observable.error, so
        // ApiClient.request takes its error path; false clears the field so getApi builds the real
        // service again.
        api.set(null, !offline ? null : Proxy.newProxyInstance(ApiService.class.getClassLoader(), new Class<?>[]{ApiService.class},
                (proxy, method, args) -> Observable.error(new IOException("offline"))));
    }

    public static void register(String userName, String password) {
        // blockingFirst waits on the test thread; the reply's success flag isn't checked, so an
        // existing user gets through too.
        ApiClient.getApi().register(new RegisterUserDto(userName, password)).blockingFirst();
    }

    /** Registers the user and logs in as the app does: credentials and login data cached. */
    public static void loggedIn(String userName, String password) {
        register(userName, password);
        // getData holds the LoginVO that is then cached as the app's login data.
        LoginVO login = ApiClient.getApi().login(new RegisterUserDto(userName, password)).blockingFirst().getData();
        CacheUtils.setUserNamePassword(userName, password);
        CacheUtils.setLoginData(login);
    }
}
