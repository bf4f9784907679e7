/*
 * InsetDrawable that reports -1 as its minimum width and height and returns false from getPadding
 * without filling the rect, so it adds no minimum size or padding of its own to whatever lays it
 * out.
 */
package unnamed;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;

public final class ZeroMinimumInsetDrawable extends InsetDrawable {
    public ZeroMinimumInsetDrawable(Drawable drawable, int i, int i2, int i3, int i4) {
        super(drawable, i, i2, i3, i4);
    }

    @Override
    public final int getMinimumWidth() {
        return -1;
    }

    @Override
    public final int getMinimumHeight() {
        return -1;
    }

    @Override
    public final boolean getPadding(Rect rect) {
        return false;
    }
}
