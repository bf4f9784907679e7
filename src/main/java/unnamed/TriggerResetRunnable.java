/*
 * Runnable that takes the invalidation tracker's lock, clears its flag h, resets the trigger state
 * held in j, and closes the closeable in i if there is one. Any throwable, including a checked one
 * from close(), leaves through rethrow unwrapped.
 */
package unnamed;

import androidx.room.InvalidationTracker;

import java.io.Closeable;

import kotlin.Unit;

public final class TriggerResetRunnable implements Runnable {
    public final InvalidationTracker tracker;

    public TriggerResetRunnable(InvalidationTracker invalidationTracker) {
        this.tracker = invalidationTracker;
    }

    @Override
    public final void run() {
        try {
            InvalidationTracker invalidationTracker = this.tracker;
            // Holding the o lock makes these steps atomic with respect to other code that
            // synchronizes on the same object.
            synchronized (invalidationTracker.o) {
                invalidationTracker.h = false;
                invalidationTracker.j.resetTriggerState();
                Closeable closeable = invalidationTracker.i;
                // i may be null, and then only the flag and the trigger state are reset.
                if (closeable != null) {
                    closeable.close();
                    Unit unit = Unit.INSTANCE;
                }
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows checked exceptions from close() without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
