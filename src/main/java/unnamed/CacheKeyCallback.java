/*
 * A zzebi failure handler. It logs the zzcsb failure, builds a zzdno from null and the parent's
 * legacyKey, stores it in parent.cacheKey and returns it, so the parent's later reads see this
 * fallback key.
 */
package unnamed;

import com.google.android.gms.ads.internal.util.zze;
import com.google.android.gms.internal.ads.zzbbf;
import com.google.android.gms.internal.ads.zzcsb;
import com.google.android.gms.internal.ads.zzdno;
import com.google.android.gms.internal.ads.zzebi;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

/**
 * Falls back to the legacy flow when no cache key could be obtained.
 */
public final class CacheKeyCallback implements zzebi {

    public final LegacyCacheState parent;

    public CacheKeyCallback(LegacyCacheState parent) {
        this.parent = parent;
    }

    @Override
    @NullableDecl
    public final Object zza(@NullableDecl Object failure) {

        // The argument is cast to zzcsb, so a failure of any other type throws ClassCastException
        // before the fallback key is built.
        zzbbf.zzg("", (zzcsb) failure);
        zze.zza("Failed to get a cache key, reverting to legacy flow.");

        LegacyCacheState parent = this.parent;
        zzdno key = new zzdno(null, parent.legacyKey());
        parent.cacheKey = key;

        return key;
    }
}
