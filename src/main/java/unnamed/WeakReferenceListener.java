/*
 * Listener that forwards events for a target held only through a weak reference. While the target
 * is alive, each event goes to the delegate with the target in place of the source. Once the
 * target has been collected, the listener asks the sink to remove it under its key and drops the
 * event.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzakk;
import com.google.android.gms.internal.ads.zzcjf;

import java.lang.ref.WeakReference;
import java.util.Map;

public final class WeakReferenceListener<T> implements zzakk<Object>
{
    @Override
    public final void zza(Object source, Map<String, String> params) {
        T target = this.targetRef.get();
        if (target == null) {
            // the target is gone, so this listener unregisters itself
            this.sink.zze(this.key, this);
            return;
        }
        // The original source argument is not passed on; params go through unchanged.
        this.delegate.zza(target, params);
    }

    public WeakReferenceListener(zzcjf sink, WeakReference targetRef, String key, zzakk delegate) {
        this.sink = sink;
        this.targetRef = targetRef;
        this.key = key;
        this.delegate = delegate;
    }

    public final zzcjf sink;
    public final WeakReference<T> targetRef;
    public final String key;
    public final zzakk<T> delegate;
}
