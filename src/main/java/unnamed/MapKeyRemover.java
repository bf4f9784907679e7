/*
 * Continuation that removes a key from a KeyedExecutor's pendingCallbacks while holding that
 * executor's lock, then returns the finished task unchanged so later continuations still see its
 * result.
 */
package unnamed;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

public final class MapKeyRemover implements Continuation {
    public final KeyedExecutor store;
    public final String key;

    public MapKeyRemover(KeyedExecutor store, String key) {
        this.store = store;
        this.key = key;
    }

    @Override
    public final Object then(Task task) {
        KeyedExecutor store = this.store;
        String key = this.key;
        synchronized (store) {
            store.pendingCallbacks.remove(key);
        }
        return task;
    }
}
