/*
 * Runnable with two uses chosen by type. Type 0 tells the listener of a LocationManagerCompat.n
 * wrapper that it has stopped; any other type hands the event to the EventHandler key of a map
 * entry.
 */
package unnamed;

import androidx.core.location.LocationManagerCompat;

import com.google.firebase.events.Event;
import com.google.firebase.events.EventHandler;

import java.util.Map;
import java.util.concurrent.Executor;

public final class ListenerNotifyRunnable implements Runnable {
    public final Object first;
    public final Object second;
    public final int type;

    public ListenerNotifyRunnable(int i, Object obj, Object obj2) {
        this.type = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                LocationManagerCompat.n nVar = (LocationManagerCompat.n) this.first;
                // This is an identity comparison: if the wrapper's executor is no longer the one
                // passed in, the stop notification is dropped.
                if (nVar.b == ((Executor) this.second)) {
                    nVar.a.onStopped();
                    return;
                }
                return;
            default:
                Map.Entry entry = (Map.Entry) this.first;
                ((EventHandler) entry.getKey()).handle((Event) this.second);
                return;
        }
    }
}
