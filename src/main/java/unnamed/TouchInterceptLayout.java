/*
 * A layout that passes every touch gesture it sees to a zzak helper while never intercepting it.
 * Children still receive every event. Setting suppressed stops the forwarding without changing
 * that.
 */
package unnamed;

import android.app.Activity;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.internal.util.zzak;
import com.google.android.gms.common.util.VisibleForTesting;

@VisibleForTesting
public final class TouchInterceptLayout extends RelativeLayout {
    @VisibleForTesting
    public final zzak adHelper;

    @VisibleForTesting
    public boolean suppressed;


    public TouchInterceptLayout(Activity activity, java.lang.String str, java.lang.String str2, java.lang.String str3) {
        super(activity);
        // The helper is built from the activity and str, then given str2 through zzd and str3
        // through zzc, all before any touch can arrive.
        this.adHelper = new zzak(activity, str);
        this.adHelper.zzd(str2);
        this.adHelper.zzc(str3);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        if (!this.suppressed) {
            this.adHelper.zza(motionEvent);
        }
        // Always false, so the layout only observes events; they keep flowing to child views
        // whether or not suppressed is set.
        return false;
    }

}
