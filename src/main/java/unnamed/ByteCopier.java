/*
 * A stateless class serving several interfaces: one method copies a byte range into a fresh array,
 * and another returns zzlc.zze().
 */
package unnamed;

import com.google.android.gms.internal.ads.zzeak;
import com.google.android.gms.internal.ads.zzest;
import com.google.android.gms.internal.ads.zzmo;
import com.google.android.gms.internal.cloudmessaging.zzb;
import com.google.android.gms.internal.measurement.zzlc;
import com.google.android.gms.measurement.internal.zzdw;

import java.util.List;

public final class ByteCopier implements FlagSupplier, zzeak, ByteRangeCopier, zzest, zzmo, zzb {
    public static final ByteCopier INSTANCE = new ByteCopier();

    public ByteCopier() {
    }

    @Override
    public byte[] copyBytes(byte[] source, int offset, int length) {
        // Copies length bytes starting at offset into a new array. For example, source {1,2,3,4}
        // with offset 1 and length 2 gives {2,3}. A negative length, or a range past the end of
        // the source, throws.
        byte[] byteArray = new byte[length];
        System.arraycopy(source, offset, byteArray, 0, length);
        return byteArray;
    }

    @Override
    public Object zza_3() {
        List list = zzdw.a;
        return zzlc.zze();
    }

    /**
     * The int argument is ignored.
     */
    public ByteCopier(int i) {
    }
}
