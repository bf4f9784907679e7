/*
 * Serves two unrelated callbacks through one untyped target. As a SynchronizationGuard critical
 * section, it treats the target as a WorkInitializer; as an OnSuccessListener, it treats the
 * target as FirebaseMessaging. Each entry point casts the target, so calling the one that does not
 * match the constructor argument throws ClassCastException.
 */
package unnamed;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.messaging.FirebaseMessaging;

public final class ScheduledTaskListener implements SynchronizationGuard.CriticalSection, OnSuccessListener {

    public final Object target;

    /**
     * Schedules work for every active transport context.
     */
    @Override
    public final Object execute() {
        WorkInitializer workInitializer = (WorkInitializer) this.target;
        // Each context from loadActiveContexts on field b is passed to schedule on field c with
        // the value 1; execute returns null because the section has no result.
        for (TransportContext context : workInitializer.b.loadActiveContexts()) {
            workInitializer.c.schedule(context, 1);
        }
        return null;
    }

    /**
     * Starts the delivered task when auto-init is enabled.
     */
    @Override
    public final void onSuccess(Object msg) {
        FirebaseMessaging messaging = (FirebaseMessaging) this.target;
        AutoInitTask task = (AutoInitTask) msg;
        String scope = FirebaseMessaging.INSTANCE_ID_SCOPE;
        // When auto-init is disabled, the delivered task is left unstarted.
        if (messaging.isAutoInitEnabled()) {
            task.start();
        }
    }

    public ScheduledTaskListener(Object obj) {
        this.target = obj;
    }
}
