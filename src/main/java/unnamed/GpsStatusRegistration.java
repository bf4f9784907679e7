/*
 * Callable that registers the stored GPS status listener with the LocationManager and returns the
 * registration result boxed as a Boolean, so the registration runs on whatever thread executes the
 * Callable.
 */
package unnamed;

import android.location.LocationManager;

import android.location.GpsStatus;

import java.util.concurrent.Callable;

public final class GpsStatusRegistration implements Callable {
    public final LocationManager locationManager;
    public final GpsStatus.Listener listener;

    @Override
    public final Object call() {
        return Boolean.valueOf(this.locationManager.addGpsStatusListener(this.listener));
    }

    public GpsStatusRegistration(LocationManager locationManager2, GpsStatus.Listener jVar) {
        this.locationManager = locationManager2;
        this.listener = jVar;
    }
}
