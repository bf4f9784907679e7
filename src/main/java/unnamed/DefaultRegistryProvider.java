/*
 * ConfigAccessor whose zza_3 returns zzll.zzc() on every call; INSTANCE is a shared ready
 * instance, though the constructor stays public.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzll;

public final class DefaultRegistryProvider implements ConfigAccessor {
  public DefaultRegistryProvider() {
  }

  @Override
  public final Object zza_3() {
    return zzll.zzc();
  }

  public static final DefaultRegistryProvider INSTANCE = new DefaultRegistryProvider();
}
