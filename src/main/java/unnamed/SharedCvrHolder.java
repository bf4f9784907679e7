/*
 * Holds one zzcvr, created at class load and reached through a static field.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzcvr;

/**
 * A single shared instance.
 */
public final class SharedCvrHolder {
    public static final zzcvr INSTANCE = new zzcvr();
}
