package unnamed;

import com.google.android.gms.internal.ads.zzdek;

/**
 * A single shared instance.
 */
public final class DekSingletonHolder {
    /**
     * Holds a single zzdek built when the class loads, exposed through a static field.
     */
    public static final zzdek INSTANCE = new zzdek();
}
