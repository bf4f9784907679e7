/*
 * Wraps two platform calls: getting the system hand pointer icon for a context, and reading a
 * frame's total duration from FrameMetrics.
 */
package unnamed;

import android.content.Context;
import android.view.FrameMetrics;
import android.view.PointerIcon;

public final class PlatformViewUtils {
    public static PointerIcon getHandPointerIcon(Context context) {
        return PointerIcon.getSystemIcon(context, PointerIcon.TYPE_HAND);
    }

    /**
     * The duration is in nanoseconds.
     */
    public static long getFrameTotalDuration(FrameMetrics frameMetrics) {
        return frameMetrics.getMetric(FrameMetrics.TOTAL_DURATION);
    }
}
