/*
 * Holds shared empty arrays, two ready instances, and binary searches over the first n entries of
 * a sorted int or long array; the interface methods forward to zzdyc.zzk and zzlo.zzc.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzbys;
import com.google.android.gms.internal.ads.zzdyc;
import com.google.android.gms.internal.measurement.zzlo;

public final class ArrayHelper implements zzbys, ConfigAccessor {
    public static final ArrayHelper primary = new ArrayHelper();
    public static final int[] EMPTY_INTS = new int[0];
    public static final long[] EMPTY_LONGS = new long[0];
    public static final Object[] EMPTY_OBJECTS = new Object[0];

    public ArrayHelper() {
    }

    @Override
    public void zza_4(Object obj) {
        ((zzdyc) obj).zzk();
    }

    /**
     * Searches iArr[0..i-1], sorted ascending, for i2 and returns a matching index or
     * ~insertionPoint. Example: [1,3,5], i=3, i2=4: mid 1 holds 3 so low=2, mid 2 holds 5 so
     * high=1, result ~2 = -3; i=0 gives -1.
     */
    public static int binarySearchInt(int i, int i2, int[] iArr) {
        i--;
        int i3 = 0;
        while (i3 <= i) {
            // The unsigned shift halves the sum correctly even when low+high overflows int.
            int i4 = (i3 + i) >>> 1;
            int i5 = iArr[i4];
            if (i5 < i2) {
                i3 = i4 + 1;
            } else if (i5 <= i2) {
                return i4;
            } else {
                i = i4 - 1;
            }
        }
        return ~i3;
    }

    /**
     * Same search over jArr[0..i-1] for j, with the same return convention.
     */
    public static int binarySearchLong(long[] jArr, int i, long j) {
        i--;
        int i2 = 0;
        while (i2 <= i) {
            int i3 = (i2 + i) >>> 1;
            long j2 = jArr[i3];
            if (j2 < j) {
                i2 = i3 + 1;
            } else if (j2 <= j) {
                return i3;
            } else {
                i = i3 - 1;
            }
        }
        return ~i2;
    }

    public static final ArrayHelper secondary = new ArrayHelper();

    @Override
    public final Object zza_3() {
        return zzlo.zzc();
    }

}
