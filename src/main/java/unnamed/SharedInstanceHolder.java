/*
 * Keeps one zzbxv, created when this class is initialized and shared through a static field.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzbxv;

public final class SharedInstanceHolder {
    public static final zzbxv instance = new zzbxv();
}
