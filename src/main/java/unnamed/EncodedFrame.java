/*
 * Immutable holder pairing an int type with a byte payload and a compressed flag. The array is
 * stored as given, not copied, so later changes to it show through.
 */
package unnamed;

import androidx.annotation.NonNull;

public final class EncodedFrame {
    public final int type;
    public final byte[] payload;
    public final boolean compressed;

    public EncodedFrame(@NonNull int type, @NonNull byte[] payload, boolean compressed) {
        this.type = type;
        this.payload = payload;
        this.compressed = compressed;
    }
}
