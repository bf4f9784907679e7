/*
 * Runs when initialization reports its status list: it updates the shared zzacx flags, builds one
 * status from the list, and hands that status to every queued listener before emptying the queue.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.internal.ads.zzacx;
import com.google.android.gms.internal.ads.zzame;
import com.google.android.gms.internal.ads.zzamk;
import com.google.android.gms.internal.ads.zzamn;

import java.util.ArrayList;
import java.util.List;

public final class InitializationStatusCallback extends zzamk {
    public final zzacx initState;

    public InitializationStatusCallback(zzacx initState2) {
        this.initState = initState2;
    }

    @Override
    public final void zzb(List<zzame> list) throws RemoteException {
        // The flags are set before any listener runs, so listeners reading this state see the new
        // values.
        this.initState.d = false;
        this.initState.e = true;
        zzamn status = zzacx.b(list);
        ArrayList<OnInitializationCompleteListener> arrayList = zzacx.zza().a;
        int size = arrayList.size();
        for (int i = 0; i < size; i++) {
            arrayList.get(i).onInitializationComplete(status);
        }
        // The list is fetched again for the clear, so each listener is notified once and then
        // dropped.
        zzacx.zza().a.clear();
    }
}
