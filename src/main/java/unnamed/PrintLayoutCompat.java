/*
 * Each helper changes the builder passed in rather than returning a new one, and the duplex int is
 * handed to the framework without any check.
 */
package unnamed;

import android.print.PrintAttributes;
import android.text.StaticLayout;

// Static wrappers around framework builder setters.
public final class PrintLayoutCompat {
    public static void setDuplexModeCompat(PrintAttributes.Builder builder, int duplexMode) {
        builder.setDuplexMode(duplexMode);
    }

    public static void setIncludePadCompat(StaticLayout.Builder builder, boolean includePad) {
        builder.setIncludePad(includePad);
    }
}
