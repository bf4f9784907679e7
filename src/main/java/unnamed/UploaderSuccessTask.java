/*
 * Lets recordSuccess on the uploader's c field run as a SynchronizationGuard critical section for
 * the stored batch of events. execute always returns null because the section has no result to
 * give back.
 */
package unnamed;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

public final class UploaderSuccessTask implements SynchronizationGuard.CriticalSection {
    public final Uploader uploader;
    public final Iterable events;
    public UploaderSuccessTask(Uploader uploader, Iterable events) {
        this.uploader = uploader;
        this.events = events;
    }

    @Override
    public final Object execute() {
        this.uploader.c.recordSuccess(events);
        return null;
    }
}
