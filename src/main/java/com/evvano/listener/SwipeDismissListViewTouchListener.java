/*
 * Swipe-to-dismiss for the rows of a ListView. A row dragged sideways past half its width, or
 * flung sideways fast enough, slides out and collapses; once every row in flight has collapsed,
 * the callbacks get the dismissed positions, highest first, and the rows are restored for reuse.
 * While the list scrolls, swiping is paused (see makeScrollListener).
 */
package com.evvano.listener;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Attach to the ListView as its touch listener; also register makeScrollListener's result as its
 * scroll listener so swipes pause during drags.
 */
public class SwipeDismissListViewTouchListener implements View.OnTouchListener {
    public final int slop;
    /**
     * Sixteen times the system minimum, so only hard flings dismiss: with a system minimum of 50
     * px/s, a fling needs 800 px/s.
     */
    public final int minFlingVelocity;
    public final int maxFlingVelocity;
    public final long animationTime;

    public final ListView listView;
    public final DismissCallbacks callbacks;
    /**
     * Stays a placeholder until the list is laid out: onTouch re-reads the list width on every
     * event while this is below 2.
     */
    public int viewWidth = 1;

    public final List<PendingDismissData> pendingDismisses = new ArrayList<PendingDismissData>();
    /**
     * Counts rows whose slide-out has started but whose collapse has not ended; the callback fires
     * only when it falls back to 0, so rows dismissed in quick succession are reported together.
     */
    public int dismissAnimationRefCount = 0;
    public float downX;
    public float downY;
    public boolean swiping;
    /**
     * Plus or minus slop, by drag direction; subtracting it lets the row start moving from where
     * the swipe began instead of jumping by the slop.
     */
    public int swipingSlop;
    public VelocityTracker velocityTracker;
    public int downPosition;
    public View downView;
    public boolean paused;

    /**
     * canDismiss is asked at touch-down; onDismiss gets positions highest first, so removing them
     * in array order leaves the lower positions still valid.
     */
    public interface DismissCallbacks {
        boolean canDismiss(int position);

        void onDismiss(ListView listView, int[] reverseSortedPositions);
    }

    public SwipeDismissListViewTouchListener(ListView listView, DismissCallbacks callbacks) {
        ViewConfiguration vc = ViewConfiguration.get(listView.getContext());
        this.slop = vc.getScaledTouchSlop();
        this.minFlingVelocity = vc.getScaledMinimumFlingVelocity() * 16;
        this.maxFlingVelocity = vc.getScaledMaximumFlingVelocity();
        this.animationTime = listView.getContext().getResources().getInteger(
                android.R.integer.config_shortAnimTime);
        this.listView = listView;
        this.callbacks = callbacks;
    }

    /**
     * Only new downs and moves are ignored while paused; an UP or CANCEL still ends a gesture
     * already started.
     */
    public void setEnabled(boolean enabled) {
        paused = !enabled;
    }

    public AbsListView.OnScrollListener makeScrollListener() {
        return new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                // Paused only while the finger drags the list; flinging and idle states enable
                // swiping again.
                setEnabled(scrollState != AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        };
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (viewWidth < 2) {
            viewWidth = listView.getWidth();
        }

        switch (motionEvent.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                if (paused) {
                    return false;
                }

                // find the child view that was touched
                Rect rect = new Rect();
                int childCount = listView.getChildCount();
                int[] listViewCoords = new int[2];
                listView.getLocationOnScreen(listViewCoords);
                // Raw screen coordinates minus the list's screen position give list-relative
                // coordinates, the space the children's hit rects use.
                int x = (int) motionEvent.getRawX() - listViewCoords[0];
                int y = (int) motionEvent.getRawY() - listViewCoords[1];
                View child;
                for (int i = 0; i < childCount; i++) {
                    child = listView.getChildAt(i);
                    child.getHitRect(rect);
                    if (rect.contains(x, y)) {
                        downView = child;
                        break;
                    }
                }

                if (downView != null) {
                    downX = motionEvent.getRawX();
                    downY = motionEvent.getRawY();
                    downPosition = listView.getPositionForView(downView);
                    // A refused row gets no velocity tracker, and a null tracker makes MOVE, UP
                    // and CANCEL ignore the whole gesture.
                    if (callbacks.canDismiss(downPosition)) {
                        velocityTracker = VelocityTracker.obtain();
                        velocityTracker.addMovement(motionEvent);
                    } else {
                        downView = null;
                    }
                }
                // Returns false so the list still receives the down for item presses and
                // scrolling.
                return false;
            }

            case MotionEvent.ACTION_CANCEL: {
                if (velocityTracker == null) {
                    break;
                }

                if (downView != null && swiping) {
                    slideBack();
                }
                endGesture();
                break;
            }

            case MotionEvent.ACTION_UP: {
                if (velocityTracker == null) {
                    break;
                }

                float deltaX = motionEvent.getRawX() - downX;
                velocityTracker.addMovement(motionEvent);
                // Units of 1000 give velocities in pixels per second, the same units as the fling
                // limits.
                velocityTracker.computeCurrentVelocity(1000);
                float velocityX = velocityTracker.getXVelocity();
                float absVelocityX = Math.abs(velocityX);
                float absVelocityY = Math.abs(velocityTracker.getYVelocity());
                boolean dismiss = false;
                boolean dismissRight = false;
                // Distance rule: for a 720 px row, integer viewWidth / 2 is 360, so the drag must
                // exceed 360 px and a swipe must have started.
                if (Math.abs(deltaX) > viewWidth / 2 && swiping) {
                    dismiss = true;
                    dismissRight = deltaX > 0;
                } else if (minFlingVelocity <= absVelocityX && absVelocityX <= maxFlingVelocity
                        && absVelocityY < absVelocityX && swiping) {
                    // the fling must go the same way as the drag
                    dismiss = (velocityX < 0) == (deltaX < 0);
                    // Direction follows the velocity here, not the drag distance.
                    dismissRight = velocityTracker.getXVelocity() > 0;
                }
                if (dismiss && downPosition != ListView.INVALID_POSITION) {
                    // Copied to finals because endGesture clears downView and downPosition
                    // straight after, while the slide-out still runs.
                    final View dismissView = downView;
                    final int dismissPosition = downPosition;
                    // Incremented before the animation starts; performDismiss decrements it when
                    // this row's collapse ends.
                    ++dismissAnimationRefCount;
                    downView.animate()
                            .translationX(dismissRight ? viewWidth : -viewWidth)
                            .alpha(0)
                            .setDuration(animationTime)
                            .setListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    performDismiss(dismissView, dismissPosition);
                                }
                            });
                } else {
                    // not far or fast enough
                    slideBack();
                }
                endGesture();
                break;
            }

            case MotionEvent.ACTION_MOVE: {
                // Also skips moves while paused, so a gesture begun before the list started
                // scrolling stops tracking the finger.
                if (velocityTracker == null || paused) {
                    break;
                }

                velocityTracker.addMovement(motionEvent);
                float deltaX = motionEvent.getRawX() - downX;
                float deltaY = motionEvent.getRawY() - downY;
                // Swiping starts once horizontal travel exceeds slop and vertical travel is under
                // half of it: with slop 16, dx 20 and dy 9 start a swipe, dy 10 does not.
                if (Math.abs(deltaX) > slop && Math.abs(deltaY) < Math.abs(deltaX) / 2) {
                    swiping = true;
                    swipingSlop = (deltaX > 0 ? slop : -slop);
                    // Keeps parent views from taking the rest of the gesture as a scroll.
                    listView.requestDisallowInterceptTouchEvent(true);

                    // cancel the list's own touch handling (item press, scroll)
                    MotionEvent cancelEvent = MotionEvent.obtain(motionEvent);
                    // The cancel keeps the original pointer index bits so the list cancels the
                    // same pointer.
                    cancelEvent.setAction(MotionEvent.ACTION_CANCEL |
                            (motionEvent.getActionIndex() << MotionEvent.ACTION_POINTER_INDEX_SHIFT));
                    listView.onTouchEvent(cancelEvent);
                    cancelEvent.recycle();
                }

                if (swiping) {
                    // With slop 16 and a 40 px drag right, the row sits 24 px right.
                    downView.setTranslationX(deltaX - swipingSlop);
                    // Fades linearly with distance: on a 720 px row, 180 px gives alpha 0.5 and
                    // 360 px or more gives 0.
                    downView.setAlpha(Math.max(0f, Math.min(1f,
                            1f - 2f * Math.abs(deltaX) / viewWidth)));
                    // Consuming the move keeps the list from handling it while the row is dragged.
                    return true;
                }
                break;
            }
        }
        return false;
    }

    /** Slides the touched row back into place. */
    public void slideBack() {
        // Needs downView set; the callers reach this only through a live velocity tracker, which
        // exists only when downView was found.
        downView.animate()
                .translationX(0)
                .alpha(1)
                .setDuration(animationTime)
                .setListener(null);
    }

    /** Forgets the gesture that ended (lifted or cancelled). */
    public void endGesture() {
        // Needs a non-null tracker; it is recycled back to the pool, so the field must be nulled
        // before the next gesture.
        velocityTracker.recycle();
        velocityTracker = null;
        downX = 0;
        downY = 0;
        downView = null;
        downPosition = ListView.INVALID_POSITION;
        swiping = false;
    }

    /**
     * Sorts descending: compareTo returns other minus this, so positions 2, 7, 4 sort to 7, 4, 2.
     */
    public final class PendingDismissData implements Comparable<PendingDismissData> {
        public final int position;
        public final View view;

        public PendingDismissData(int position, View view) {
            this.position = position;
            this.view = view;
        }

        @Override
        public int compareTo(PendingDismissData other) {
            // highest position first
            return other.position - position;
        }
    }

    /**
     * Runs when a row's slide-out ends; shrinks its height to 1 px, then the last collapse to
     * finish reports the whole batch.
     */
    public void performDismiss(final View dismissView, final int dismissPosition) {
        // collapse the row, then report all rows dismissed meanwhile at once
        final ViewGroup.LayoutParams lp = dismissView.getLayoutParams();
        // Captured before the collapse changes it; the restore loop sets this height back on every
        // pending row.
        final int originalHeight = dismissView.getHeight();

        ValueAnimator animator = ValueAnimator.ofInt(originalHeight, 1).setDuration(animationTime);

        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Only the collapse that brings the count to 0 reports; earlier ones just wait.
                --dismissAnimationRefCount;
                if (dismissAnimationRefCount == 0) {
                    Collections.sort(pendingDismisses);

                    int[] dismissPositions = new int[pendingDismisses.size()];
                    // Copies positions in the sorted order, so index 0 holds the highest.
                    for (int i = pendingDismisses.size() - 1; i >= 0; i--) {
                        dismissPositions[i] = pendingDismisses.get(i).position;
                    }
                    callbacks.onDismiss(listView, dismissPositions);

                    // the rows are reused by the adapter: restore them
                    downPosition = ListView.INVALID_POSITION;

                    ViewGroup.LayoutParams lp;
                    for (PendingDismissData pendingDismiss : pendingDismisses) {
                        pendingDismiss.view.setAlpha(1f);
                        pendingDismiss.view.setTranslationX(0);
                        lp = pendingDismiss.view.getLayoutParams();
                        lp.height = originalHeight;
                        pendingDismiss.view.setLayoutParams(lp);
                    }

                    // cancel any touch still in progress
                    long time = android.os.SystemClock.uptimeMillis();
                    // A synthetic cancel at 0,0 makes the list drop any press or scroll state
                    // begun meanwhile.
                    MotionEvent cancelEvent = MotionEvent.obtain(time, time,
                            MotionEvent.ACTION_CANCEL, 0, 0, 0);
                    listView.dispatchTouchEvent(cancelEvent);
                    cancelEvent.recycle();

                    // Emptied only after reporting, so the next batch starts fresh.
                    pendingDismisses.clear();
                }
            }
        });

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                // Each frame writes the animated height back through the layout params, so the
                // rows below move up as it shrinks.
                lp.height = (Integer) valueAnimator.getAnimatedValue();
                dismissView.setLayoutParams(lp);
            }
        });

        // Added before the animator starts, so the end listener always finds this row in the
        // batch.
        pendingDismisses.add(new PendingDismissData(dismissPosition, dismissView));
        animator.start();
    }
}
