/*
 * Two static helpers: one sets a view's next keyboard-navigation cluster id, and the other walks a
 * file tree and lets any checked exception from the walk escape without a throws clause.
 */
package unnamed;

import android.view.View;

import java.nio.file.FileVisitor;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Set;

public final class FileTreeUtils {
    public static void setNextClusterForwardId(int i, View view) {
        view.setNextClusterForwardId(i);
    }

    public static void walkFileTree(Path path, Set set, int i, FileVisitor fileVisitor) {
        try {
            Files.walkFileTree(path, set, i, fileVisitor);
        } catch (Throwable thrown) {
            // rethrow never returns; writing throw before it tells the compiler this path ends,
            // and an IOException from the walk reaches callers unchanged.
            throw rethrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable object is thrown as is
        // while the compiler sees only an unchecked type.
        throw (T) thrown;
    }
}
