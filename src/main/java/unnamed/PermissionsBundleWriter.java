/*
 * Writes the permissions list into the given Bundle under the "android_permissions" key, replacing
 * any earlier value there; the argument must be a Bundle.
 */
package unnamed;

import android.os.Bundle;

import com.google.android.gms.internal.ads.zzdim;

import java.util.ArrayList;

public final class PermissionsBundleWriter implements zzdim {

  public final ArrayList permissions;

  public PermissionsBundleWriter(ArrayList permissions) {
    this.permissions = permissions;
  }

  @Override
  public final void zzd(Object object) {
    ((Bundle) object).putStringArrayList("android_permissions", permissions);
  }
}
