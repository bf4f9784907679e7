/*
 * ListView that measures its adapter's items outside normal layout. measureContentWidth returns
 * the widest item plus horizontal list padding, and measureHeight sums item heights up to
 * maxHeight, setting hasTallItem when an item outgrows its minimum height. Both reuse item views
 * through viewCache, and measureWithTranscriptMode raises measuring so getChildCount cuts the base
 * onMeasure short.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.collection.LruCache;
import androidx.core.view.ViewCompat;

import androidx.appcompat.R;

@SuppressLint("ViewConstructor")
public final class MeasurableListView extends ListView {
    /**
     * Keeps one returned view for each of the two most recently stored types; with types A, B, C,
     * A the A view is evicted when C is stored, so the fourth item gets null.
     */
    public final LruCache<Integer, View> viewCache = new LruCache<>(2);

    public boolean hasTallItem;

    public MeasurableListView(@NonNull Context context) {
        super(context, null, R.attr.dropDownListViewStyle);
        setCacheColorHint(0);
    }

    public boolean measuring = false;

    // Aborts onMeasure() early while only the measurement pass is wanted.
    @Override
    public final int getChildCount() {
        if (measuring) throw new MeasureAbortException();
        return super.getChildCount();
    }

    public final int measureContentWidth() {
        // Runs the guarded base measure before getMeasuredWidth and getMeasuredHeight are read as
        // hints for the children's UNSPECIFIED specs.
        measureWithTranscriptMode();

        final Adapter adapter = getAdapter();
        if (adapter == null) {
            return getListPaddingLeft() + getListPaddingRight();
        }

        final int widthMeasureSpec = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.UNSPECIFIED);
        final int heightMeasureSpec = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.UNSPECIFIED);
        View child = null;
        int childType = -1;
        int width = 0;

        for (int pos = 0, count = adapter.getCount(); pos < count; pos++) {
            final int type = adapter.getItemViewType(pos);

            // Items of the same type reuse the view just returned; a new type switches to that
            // type's cached view, which may be null.
            if (type != childType) {
                childType = type;
                child = viewCache.get(childType);
            }

            child = adapter.getView(pos, child, this);
            viewCache.put(childType, child);

            ViewGroup.LayoutParams p = child.getLayoutParams();
            if (p == null) {
                p = generateDefaultLayoutParams();
                child.setLayoutParams(p);
            }

            // Forced to WRAP_CONTENT so each child reports its content width rather than a size
            // from earlier params.
            p.height = LayoutParams.WRAP_CONTENT;
            p.width = LayoutParams.WRAP_CONTENT;

            child.measure(widthMeasureSpec, heightMeasureSpec);
            child.forceLayout();

            width = Math.max(width, child.getMeasuredWidth());
        }

        return getListPaddingLeft() + getListPaddingRight() + width;
    }

    @SuppressLint("WrongCall")
    public final void measureWithTranscriptMode() {
        measuring = true;

        final int savedTranscriptMode = getTranscriptMode();

        try {
            setTranscriptMode(TRANSCRIPT_MODE_NORMAL);
            onMeasure(0, 0);
        } catch (MeasureAbortException ex) {
            // Intended, do nothing
        } finally {
            // Runs in finally, so the transcript mode and the measuring flag are restored even
            // when onMeasure exits through the abort or any other exception.
            setTranscriptMode(savedTranscriptMode);
            measuring = false;
        }
    }

    public final int measureHeight(int widthMeasureSpec, int start, int end, int maxHeight, int disallowPartialChildPosition) {
        int dividerHeight = getDividerHeight();
        final Drawable divider = getDivider();

        final Adapter adapter = getAdapter();
        if (adapter == null) {
            return 0;
        }

        if (dividerHeight <= 0 || divider == null) {
            dividerHeight = 0;
        }

        final int count = adapter.getCount();
        if (start < 0) {
            start = 0;
        }
        // An end of -1, or one beyond count, measures through the last item.
        if (end < 0 || end > count) {
            end = count;
        }

        View child = null;
        int childType = -1;
        int height = 0;
        int fallbackHeight = 0;

        for (int pos = start; pos < end; ++pos) {
            final int type = adapter.getItemViewType(pos);

            if (type != childType) {
                childType = type;
                child = viewCache.get(childType);
            }

            child = adapter.getView(pos, child, this);
            viewCache.put(childType, child);

            ViewGroup.LayoutParams p = child.getLayoutParams();
            if (p == null) {
                p = generateDefaultLayoutParams();
                child.setLayoutParams(p);
            }

            final int childHeightSpec;
            final int height_ = p.height;
            // A positive fixed height is measured exactly; MATCH_PARENT, WRAP_CONTENT and 0 leave
            // the child unconstrained.
            if (height_ > 0) {
                childHeightSpec = MeasureSpec.makeMeasureSpec(height_, MeasureSpec.EXACTLY);
            } else {
                childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            }

            child.measure(widthMeasureSpec, childHeightSpec);
            child.forceLayout();

            // A divider is added before every item above position 0, including the first measured
            // item when start > 0.
            if (pos > 0) {
                height += dividerHeight;
            }
            height += child.getMeasuredHeight();
            if (!hasTallItem && child.getMeasuredHeight() > ViewCompat.getMinimumHeight(child)) {
                hasTallItem = true;
            }

            // Example: items 100 tall, no divider, maxHeight 250, disallowPartialChildPosition 1.
            // Position 1 stores fallbackHeight 200, position 2 reaches 300, and 200 is returned,
            // dropping the cut-off item; with -1, 250 is returned.
            if (height >= maxHeight) {
                return (disallowPartialChildPosition >= 0 && pos > disallowPartialChildPosition &&
                        fallbackHeight > 0 && height != maxHeight) ?
                        fallbackHeight : maxHeight;
            }

            // Updated only after the limit check, so fallbackHeight is the total through an item
            // that ended below maxHeight.
            if (disallowPartialChildPosition >= 0 && pos >= disallowPartialChildPosition) {
                fallbackHeight = height;
            }
        }

        return height;
    }

    public final class MeasureAbortException extends RuntimeException {
    }
}
