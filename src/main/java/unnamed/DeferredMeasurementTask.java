/*
 * Runnable that, when run, passes the timestamp fixed at construction to c on the stored zzd.
 */
package unnamed;

import com.google.android.gms.measurement.internal.zzd;

public final class DeferredMeasurementTask implements Runnable {
    public final zzd service;
    public final long timestamp;

    public DeferredMeasurementTask(zzd service, long timestamp) {
        this.service = service;
        this.timestamp = timestamp;
    }

    @Override
    public final void run() {
        service.c(this.timestamp);
    }
}
