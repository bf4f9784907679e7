/*
 * Ends an async trace section by name and cookie tag; both must match the values that opened it.
 */
package unnamed;

import android.os.Trace;

public final class TraceUtils {
    public static void endTrace(int tag, String name) {
        Trace.endAsyncSection(name, tag);
    }
}
