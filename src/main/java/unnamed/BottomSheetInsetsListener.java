/*
 * Feeds window insets into a BottomSheetBehavior. On each insets pass it records the mandatory
 * system gesture inset at the bottom in the behavior's k field, then calls the behavior's
 * n(false), and passes the insets on unchanged.
 */
package unnamed;

import android.view.View;

import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.internal.ViewUtils;

public final class BottomSheetInsetsListener implements ViewUtils.OnApplyWindowInsetsListener {
    public final BottomSheetBehavior behavior;

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets, ViewUtils.RelativePadding padding) {
        BottomSheetBehavior behavior = this.behavior;
        // This is stored before n(false) is called, so that call runs with k already holding the
        // new inset.
        behavior.k = insets.getMandatorySystemGestureInsets().bottom;
        behavior.n(false);
        return insets;
    }

    public BottomSheetInsetsListener(BottomSheetBehavior behavior) {
        this.behavior = behavior;
    }
}
