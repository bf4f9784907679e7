/*
 * Interface for fetching zzan values by class or the primary one and for listing related classes;
 * only getPrimitive declares GeneralSecurityException.
 */
package unnamed;

import com.google.android.gms.internal.firebase_auth_api.zzan;

import java.security.GeneralSecurityException;
import java.util.Set;

public interface PrimitiveSet {
    <P> zzan<P> getPrimitive(Class<P> cls) throws GeneralSecurityException;
    zzan<?> getPrimary();
    Class<?> getPrimitiveClass();
    Set<Class<?>> getPrimitiveClasses();
    Class<?> getPublicKeyClass();
}
