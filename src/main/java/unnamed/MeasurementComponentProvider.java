/*
 * Interface that exposes a measurement component's shared dependencies: its Android Context, a
 * Clock, and zzei, zzz and zzfi instances.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.common.util.Clock;
import com.google.android.gms.measurement.internal.zzei;
import com.google.android.gms.measurement.internal.zzfi;
import com.google.android.gms.measurement.internal.zzz;

public interface MeasurementComponentProvider {
    Context zzaw();

    Clock zzax();

    zzei zzat();

    zzz zzas();

    zzfi zzau();
}
