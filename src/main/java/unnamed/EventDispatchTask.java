/*
 * Runnable that applies a zzaf event to the zzhn service in three fixed steps: g with the event,
 * then b with the timestamp and false, then the static d with the event, priority, delay, true and
 * forceUpdate.
 */
package unnamed;

import com.google.android.gms.measurement.internal.zzaf;
import com.google.android.gms.measurement.internal.zzhn;

public final class EventDispatchTask implements Runnable {
    public final boolean forceUpdate;
    public final zzaf event;
    public final long timestamp;
    public final int priority;
    public final long delayMillis;

    public final zzhn service;

    public EventDispatchTask(zzhn zzhn, zzaf zzaf, long j, int i, long j2, boolean z) {
        this.service = zzhn;
        this.event = zzaf;
        this.timestamp = j;
        this.priority = i;
        this.delayMillis = j2;
        this.forceUpdate = z;
    }

    @Override
    public final void run() {
        zzaf zzaf = this.event;

        // timestamp is used only by b, while priority, delayMillis and forceUpdate are used only
        // by d.
        this.service.g(zzaf);
        this.service.b(this.timestamp, false);
        zzhn.d(this.service, this.event, this.priority, this.delayMillis, true, this.forceUpdate);
    }
}
