/*
 * Registers itself for global layout callbacks on a view's observer but holds the real listener
 * only weakly, so registration does not keep it alive. While the listener exists, each callback is
 * forwarded to it. Once it has been collected, the next callback detaches this wrapper from the
 * parent view's observer if that observer is still alive. addListener and removeListener both pass
 * this wrapper, so removal matches what was added.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;

import com.google.android.gms.ads.internal.zzs;

import java.lang.ref.WeakReference;

public final class WeakGlobalLayoutListener extends ViewReference implements OnGlobalLayoutListener {
    public final WeakReference<OnGlobalLayoutListener> listenerRef;

    public WeakGlobalLayoutListener(View parent, OnGlobalLayoutListener listener) {
        super(parent);
        this.listenerRef = new WeakReference<>(listener);
    }

    @Override
    public final void removeListener(ViewTreeObserver observer) {
        // zzs.zze() runs before every removal, including the self-removal in onGlobalLayout.
        zzs.zze();
        observer.removeOnGlobalLayoutListener(this);
    }


    @Override
    public final void onGlobalLayout() {
        OnGlobalLayoutListener l = this.listenerRef.get();
        if (l != null) {
            l.onGlobalLayout();
        } else {
            // The wrapped listener is gone, so detach from the still-alive observer.
            View parent = ((View)viewRef.get());
            ViewTreeObserver parentObserver = null;
            if (parent != null) {
                parentObserver = parent.getViewTreeObserver();
                // A ViewTreeObserver that is no longer alive throws IllegalStateException when
                // used, so a dead observer is skipped rather than passed to removeListener.
                if ((parentObserver != null) && (!parentObserver.isAlive())) {
                    parentObserver = null;
                }
                if (parentObserver != null) {
                    // When the parent view is itself gone, nothing is removed, and this wrapper
                    // stays registered wherever it was added.
                    this.removeListener(parentObserver);
                }
            }
        }
    }

    @Override
    public final void addListener(ViewTreeObserver viewTreeObserver) {
        viewTreeObserver.addOnGlobalLayoutListener(this);
    }

}
