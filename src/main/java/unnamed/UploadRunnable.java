/*
 * Runs one upload attempt for a transport context. Inside guarded critical sections it first
 * cleans up stored events, then either uploads or, when no network is connected, hands off to
 * OfflineRetrySection. A SynchronizationException reschedules the same context with the attempt
 * number plus one. onComplete always runs last, after success, failure or rescheduling.
 */
package unnamed;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.synchronization.SynchronizationException;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

public final class UploadRunnable implements Runnable {
    public final Uploader uploader;
    public final TransportContext transportContext;
    public final int attemptNumber;
    public final Runnable onComplete;

    public UploadRunnable(
            Uploader uploader,
            TransportContext transportContext,
            int attemptNumber,
            Runnable onComplete) {

        this.uploader = uploader;
        this.transportContext = transportContext;
        this.attemptNumber = attemptNumber;
        this.onComplete = onComplete;
    }

    @Override
    public final void run() {

        TransportContext transportContext = this.transportContext;
        int attemptNumber = this.attemptNumber;
        Runnable onComplete = this.onComplete;
        Uploader uploader = this.uploader;
        SynchronizationGuard guard = uploader.f;
        try {
            // Cleanup runs before the connectivity check, so it happens on every attempt, whether
            // or not the device is online.
            guard.runCriticalSection(uploader.c::cleanUp);
            // The active network is read from the system connectivity service on each run; a null
            // result counts as offline.
            final NetworkInfo activeNetwork =
                    ((ConnectivityManager) uploader.a.getSystemService("connectivity"))
                            .getActiveNetworkInfo();

            boolean isNetworkConnected = activeNetwork != null && activeNetwork.isConnected();
            if (!isNetworkConnected) {
                // No connection: hand over to the guarded offline section.
                guard.runCriticalSection(new OfflineRetrySection(uploader, transportContext, attemptNumber));
            }
            else {
                // Attempt to transmit the events.
                uploader.logAndUpdateState(transportContext, attemptNumber);
            }
        } catch (SynchronizationException e) {
            // The guarded operation could not be run; schedule a retry.
            uploader.d.schedule(transportContext, attemptNumber + 1);
        } finally {
            // Because this is in finally, the callback also runs when an unchecked exception
            // escapes the attempt.
            onComplete.run();
        }
    }
}
