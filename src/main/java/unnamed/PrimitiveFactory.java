/*
 * Adapts a zzbg and a zzat to the PrimitiveSet interface. Class queries return the runtime classes
 * of the two stored objects or the zzg set of the zzbg. Every primitive request builds a fresh
 * zzbf from both objects plus a class.
 */
package unnamed;

import com.google.android.gms.internal.firebase_auth_api.zzan;
import com.google.android.gms.internal.firebase_auth_api.zzat;
import com.google.android.gms.internal.firebase_auth_api.zzbf;
import com.google.android.gms.internal.firebase_auth_api.zzbg;

import java.security.GeneralSecurityException;
import java.util.Set;

public final class PrimitiveFactory implements PrimitiveSet {
    public final zzat keyManager;
    public final zzbg primitiveSet;

    public PrimitiveFactory(zzbg primitiveSet, zzat keyManager) {
        this.primitiveSet = primitiveSet;
        this.keyManager = keyManager;
    }

    @Override // unnamed.PrimitiveSet
    public final Class<?> getPublicKeyClass() {
        // Returns the runtime class of the zzat object itself, not a class held by it.
        return this.keyManager.getClass();
    }

    @Override // unnamed.PrimitiveSet
    public final Class<?> getPrimitiveClass() {
        return this.primitiveSet.getClass();
    }

    @Override // unnamed.PrimitiveSet
    public final Set<Class<?>> getPrimitiveClasses() {
        return this.primitiveSet.zzg();
    }

    @Override // unnamed.PrimitiveSet
    public final <Q> zzan<Q> getPrimitive(Class<Q> cls) throws GeneralSecurityException {
        try {
            // A class that the zzbf constructor rejects with IllegalArgumentException surfaces as
            // GeneralSecurityException, with the original exception as cause.
            return new zzbf<>(this.primitiveSet, this.keyManager, cls);
        } catch (IllegalArgumentException e) {
            throw new GeneralSecurityException("Primitive type not supported", e);
        }
    }

    @Override // unnamed.PrimitiveSet
    public final zzan<?> getPrimary() {
        zzbg primitiveSet = this.primitiveSet;
        // Uses the set's c field as the class. Unlike getPrimitive, an IllegalArgumentException
        // from the constructor is not converted here.
        Class cls = primitiveSet.c;
        zzat keyManager = this.keyManager;
        return new zzbf<>(primitiveSet, keyManager, cls);
    }
}
