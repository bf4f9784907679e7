/*
 * Calls zza on the owner's i for each touch event and returns false, leaving the event unconsumed
 * for other handlers.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.google.android.gms.internal.ads.zzckj;

public final class TouchHandler implements View.OnTouchListener {
    public final zzckj owner;

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        this.owner.i.zza();
        return false;
    }

    public TouchHandler(zzckj owner) {
        this.owner = owner;
    }
}
