/*
 * Turns corner sizes into fractions of the bounds' height: relative sizes pass through unchanged,
 * and any other size is resolved against bounds and divided by its height, so a 12 px corner on a
 * 48 px tall rect becomes 0.25.
 */
package unnamed;

import android.graphics.RectF;

import androidx.annotation.NonNull;

import com.google.android.material.shape.CornerSize;
import com.google.android.material.shape.RelativeCornerSize;
import com.google.android.material.shape.ShapeAppearanceModel;

public final class RelativeCornerSizeOperator
    implements ShapeAppearanceModel.CornerSizeUnaryOperator {

  public final RectF bounds;

  public RelativeCornerSizeOperator(RectF bounds) {
    super();
    this.bounds = bounds;
  }

  @NonNull
  @Override
  public final CornerSize apply(@NonNull CornerSize cornerSize) {
    return cornerSize instanceof RelativeCornerSize ? cornerSize :
        new RelativeCornerSize(cornerSize.getCornerSize(bounds) / bounds.height());
  }
}
