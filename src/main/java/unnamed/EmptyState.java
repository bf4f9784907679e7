/*
 * A coroutine job state that has no list of handlers and records only whether it is active.
 * getList always returns null, and toString prints Empty{Active} or Empty{New} from the same flag.
 */
package unnamed;

import kotlinx.coroutines.Incomplete;
import kotlinx.coroutines.NodeList;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class EmptyState implements Incomplete {

    public final boolean active;

    public EmptyState(boolean active) {
        this.active = active;
    }

    @Override
    public final @Nullable NodeList getList() {
        return null;
    }

    @Override
    public final boolean isActive() {
        return active;
    }

    // toString:

    @Override
    public final @NotNull String toString() {
        return (new StringBuilder()).append("Empty{").append(active ? "Active" : "New").append('}').toString();
    }
}
