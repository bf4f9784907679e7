/*
 * Accepts a file name only when it starts with "event" and does not end with "_": "event0001"
 * passes, while "event0001_" and "session1" are rejected.
 */
package unnamed;

import java.io.File;
import java.io.FilenameFilter;

public final class EventFileFilter implements FilenameFilter {
    public static final EventFileFilter INSTANCE = new EventFileFilter();

    @Override
    public final boolean accept(File file, String str) {
        return str.startsWith("event") && !str.endsWith("_");
    }
}
