/*
 * The map is static and lives on the class, not on INSTANCE. It is a plain WeakHashMap, so it has
 * no locking of its own, and callers on several threads must synchronize on it themselves.
 */
package unnamed;

import android.os.PowerManager;

import java.util.WeakHashMap;

import org.jetbrains.annotations.NotNull;

/**
 * Holds a string per [WakeLock], with the wake locks referenced weakly.
 */
public final class WakeLockTracker {

    @NotNull
    public static final WakeLockTracker INSTANCE = new WakeLockTracker();

    @NotNull
    public static final WeakHashMap<PowerManager.WakeLock, String> wakeLockTags = new WeakHashMap<>();
}
