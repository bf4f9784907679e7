/*
 * Holds one shared zzcfc instance, created when this class is first initialized.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzcfc;

public final class AdsSingletonHolder {
    public static final zzcfc INSTANCE = new zzcfc();
}
