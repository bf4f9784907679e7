/*
 * Pairs an executor with an initially empty ArrayMap that, per its GuardedBy annotation, must be
 * used only while synchronized on this instance.
 */
package unnamed;

import androidx.annotation.GuardedBy;
import androidx.collection.ArrayMap;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public final class KeyedExecutor {
    public final Executor executor;
    @GuardedBy("this")
    public final ArrayMap pendingCallbacks;

    public KeyedExecutor(ExecutorService executorService) {
        this.pendingCallbacks = new ArrayMap();
        this.executor = executorService;
    }
}
