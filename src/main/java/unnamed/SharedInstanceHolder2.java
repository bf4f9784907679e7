/*
 * Holds one zzbnw, created when the class loads, for shared static use.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzbnw;

public final class SharedInstanceHolder2 {
    public static final zzbnw INSTANCE = new zzbnw();
}
