package unnamed;

import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class ScaleTouchListener implements RecyclerView.OnItemTouchListener {
    public final ScaleGestureDetector detector;

    public ScaleTouchListener(ScaleGestureDetector detector) {
        this.detector = detector;
    }

    // the list sees every touch here before its rows do; it still scrolls and the rows still get taps
    @Override
    public final boolean onInterceptTouchEvent(@NonNull RecyclerView view, @NonNull MotionEvent event) {
        this.detector.onTouchEvent(event);
        return false;
    }

    @Override
    public final void onTouchEvent(@NonNull RecyclerView view, @NonNull MotionEvent event) {
    }

    @Override
    public final void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
