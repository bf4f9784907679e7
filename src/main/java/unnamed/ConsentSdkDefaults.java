/*
 * Holds one shared zzan instance, created when the class is first initialized.
 */
package unnamed;

import com.google.android.gms.internal.consent_sdk.zzan;

public final class ConsentSdkDefaults {

    public static final zzan defaults = new zzan();
}
