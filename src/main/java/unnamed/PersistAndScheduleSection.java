/*
 * Critical section run under a SynchronizationGuard. It persists one event for its transport
 * context in the scheduler's event store, then calls schedule with that context and 1. It returns
 * null.
 */
package unnamed;

import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

public final class PersistAndScheduleSection implements SynchronizationGuard.CriticalSection {
  public final DefaultScheduler scheduler;
  public final TransportContext context;
  public final EventInternal event;

  public PersistAndScheduleSection(
      DefaultScheduler scheduler, TransportContext context, EventInternal event) {
    this.scheduler = scheduler;
    this.context = context;
    this.event = event;
  }

  @Override
  public final Object execute() {
    EventStore eventStore = scheduler.d;
    // Persisting comes before scheduling, so the event is already in the store when schedule is
    // called.
    eventStore.persist(context, event);
    scheduler.a.schedule(context, 1);
    return null;
  }
}
