/*
 * Animator listener tied to a BottomAppBar: both the start and end callbacks have empty bodies,
 * and the bar is only kept in a public field.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.bottomappbar.BottomAppBar;

public final class BottomAppBarAnimatorListener extends AnimatorListenerAdapter {
    public BottomAppBarAnimatorListener(BottomAppBar ba) {
        bottomAppBar = ba;
    }
    public final BottomAppBar bottomAppBar;
    @Override
    public final void onAnimationEnd(Animator animator) {
    }

    @Override
    public final void onAnimationStart(Animator animator) {
    }
}
