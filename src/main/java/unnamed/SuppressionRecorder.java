/*
 * Records suppressed throwables against their original throwable in a weak-keyed concurrent map,
 * without touching the throwable itself. Each call first purges entries whose keys were enqueued
 * after collection. It then finds or creates the list for the original and appends to it.
 */
package unnamed;

import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;

public final class SuppressionRecorder extends SuppressionStrategy {
    public final WeakThrowableMap suppressionCache = new WeakThrowableMap();

    @Override
    public final void recordSuppressed(Throwable originalThrowable, Throwable suppressedThrowable) {
        if (suppressedThrowable == originalThrowable) {
            // A throwable may not suppress itself. The check is by reference, not equals.
            throw new IllegalArgumentException("Self suppression is not allowed.", suppressedThrowable);
        }
        WeakThrowableMap cache = this.suppressionCache;
        ReferenceQueue queue = (ReferenceQueue) cache.queue;
        Object entries;
        // Drop entries whose throwables have already been collected.
        while (true) {
            // Entries is reassigned on every pass, so after the break it still refers to
            // cache.map.
            Reference reference = queue.poll();
            entries = cache.map;
            if (reference == null) {
                break;
            }
            ((ConcurrentHashMap) entries).remove(reference);
        }
        // The lookup key is built without the queue, so this temporary key is never enqueued. Only
        // the stored key registers with the queue.
        WeakThrowableKey lookupKey = new WeakThrowableKey(originalThrowable, null);
        ConcurrentHashMap map = (ConcurrentHashMap) entries;
        List suppressed = (List) map.get(lookupKey);
        if (suppressed == null) {
            suppressed = new Vector<>(2);
            // If another thread inserted a list between get and putIfAbsent, that list is kept, so
            // no suppressed throwable is lost to a second list.
            List existing = (List) map.putIfAbsent(new WeakThrowableKey(originalThrowable, queue), suppressed);
            if (existing != null) {
                suppressed = existing;
            }
        }
        // Vector synchronizes add, so concurrent appends to the same list are serialized.
        suppressed.add(suppressedThrowable);
    }
}
