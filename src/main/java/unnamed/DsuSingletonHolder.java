/*
 * Holds exactly one zzdsu instance, built when the class loads and shared by all callers.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzdsu;

public final class DsuSingletonHolder {
  public static final zzdsu INSTANCE = new zzdsu();
}
