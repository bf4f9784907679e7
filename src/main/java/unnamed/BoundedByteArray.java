/*
 * Wraps a byte buffer and exposes only its first length bytes through bounds-checked access.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzgs;

public final class BoundedByteArray extends LiteralByteArray {
    public final int length;

    public BoundedByteArray(byte[] buffer, int length) {
        super(buffer);

        zzgs.c(0, length, buffer.length);
        this.length = length;
    }

    @Override
    public final byte a(int index) {
        return bytes[index];
    }

    @Override
    public final byte zza(int index) {
        // This single test covers both bounds. A negative index makes the OR negative, and an
        // index at or past length makes length - index - 1 negative. For example, with length 4
        // and index 4 the first term is -1.
        if (((length - index - 1) | index) < 0) {
            if (index < 0)
                throw new ArrayIndexOutOfBoundsException("Index < 0: " + index);
            else
                throw new ArrayIndexOutOfBoundsException("Index > length: " + index + ", " + length);
        }
        return bytes[index];
    }

    @Override
    public final int zzc() {
        return length;
    }

    @Override
    public final void d() {
    }
}
