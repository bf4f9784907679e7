/*
 * Runs as a SynchronizationGuard critical section after a failed upload. It marks failedEvents as
 * failed in the uploader's EventStore, then sets the context's next call time to the time from
 * uploader.g plus backoffMillis, and returns null.
 */
package unnamed;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

public final class BackoffRecorder implements SynchronizationGuard.CriticalSection {
  public final Uploader uploader;
  public final Iterable failedEvents;
  public final TransportContext transportContext;
  public final long backoffMillis;

  public BackoffRecorder(
      Uploader uploader, Iterable failedEvents, TransportContext transportContext, long backoffMillis) {
    this.uploader = uploader;
    this.failedEvents = failedEvents;
    this.transportContext = transportContext;
    this.backoffMillis = backoffMillis;
  }

  @Override
  public final Object execute() {
    EventStore store = uploader.c;
    store.recordFailure(failedEvents);
    // Example: a time of 10000 with backoffMillis 30000 stores 40000 for transportContext.
    store.recordNextCallTime(
        transportContext, uploader.g.getTime() + backoffMillis);
    return null;
  }
}
