/*
 * Pairs a zzegu key data object with a zzegi factory. It builds zzegt objects from the pair,
 * either for a requested class or for the key data's default class in field c. The other methods
 * report the supported classes and the runtime classes of the two held objects.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzegd;
import com.google.android.gms.internal.ads.zzegi;
import com.google.android.gms.internal.ads.zzegt;
import com.google.android.gms.internal.ads.zzegu;

import java.security.GeneralSecurityException;
import java.util.Set;

public final class PrimitiveWrapper implements PrimitiveSetView {
    public final zzegi factory;
    public final zzegu keyData;

    public PrimitiveWrapper(zzegu keyData, zzegi factory2) {
        this.keyData = keyData;
        this.factory = factory2;
    }

    @Override // unnamed.PrimitiveSetView
    public final <Q> zzegd<Q> getPrimitive(Class<Q> cls) throws GeneralSecurityException {
        // An IllegalArgumentException from the zzegt constructor is rethrown as a checked
        // GeneralSecurityException, with the original kept as the cause.
        try {
            return new zzegt<>(this.keyData, this.factory, cls);
        } catch (IllegalArgumentException e) {
            throw new GeneralSecurityException("Primitive type not supported", e);
        }
    }

    @Override // unnamed.PrimitiveSetView
    public final zzegd<?> getDefaultPrimitive() {
        // Uses keyData.c as the class; unlike getPrimitive, an IllegalArgumentException here is
        // not wrapped.
        return new zzegt(this.keyData, this.factory, this.keyData.c);
    }

    @Override // unnamed.PrimitiveSetView
    public final Set<Class<?>> getSupportedPrimitives() {
        return this.keyData.zzg();
    }

    @Override // unnamed.PrimitiveSetView
    public final Class<?> getKeyDataClass() {
        // Returns the runtime class, so a subclass instance reports its own class rather than
        // zzegu.
        return this.keyData.getClass();
    }

    @Override // unnamed.PrimitiveSetView
    public final Class<?> getFactoryClass() {
        return this.factory.getClass();
    }
}
