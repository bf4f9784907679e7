/*
 * Task that forwards a bundle of conditional user property values to the measurement client in
 * zzbr.g, passing the task's own a field along.
 */
package unnamed;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.internal.measurement.zzbr;

public final class SetConditionalUserPropertyTask extends com.google.android.gms.internal.measurement.a {
    public final Bundle params;
    public final zzbr service;

    public SetConditionalUserPropertyTask(zzbr measurement, Bundle bundle) {
        super(measurement, true);
        this.service = measurement;
        this.params = bundle;
    }

    @Override
    public final void a() throws RemoteException {
        // g is read when the task runs, not when it is built, so the client set at run time is the
        // one called.
        this.service.g.setConditionalUserProperty(this.params, this.a);
    }
}
