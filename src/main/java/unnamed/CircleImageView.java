/*
 * An ImageView drawn on an oval ShapeDrawable with a 4 dp elevation. It passes its own view
 * animation start and end to an optional listener. Its background colour is changed by recolouring
 * the oval's paint, not by replacing the drawable.
 */
package unnamed;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.view.animation.Animation;
import android.widget.ImageView;

import androidx.core.view.ViewCompat;

public final class CircleImageView
        extends ImageView {
    public Animation.AnimationListener animationListener;

    public CircleImageView(Context context) {
        super(context);
        // Density turns 4 dp into pixels, e.g. a density of 2.0 gives an elevation of 8 px.
        float density = this.getContext().getResources().getDisplayMetrics().density;
        ShapeDrawable shapeDrawable = new ShapeDrawable(new OvalShape());
        ViewCompat.setElevation(this, density * 4.0f);
        Paint paint = shapeDrawable.getPaint();
        paint.setColor(-328966);
        ViewCompat.setBackground(this, shapeDrawable);
    }

    @Override
    public final void onAnimationStart() {
        super.onAnimationStart();
        // With no listener set, only the superclass handling runs. Otherwise the listener gets
        // whatever getAnimation() returns at that moment.
        if (this.animationListener != null) {
            Animation.AnimationListener animationListener = this.animationListener;
            Animation animation = this.getAnimation();
            animationListener.onAnimationStart(animation);
        }
    }

    @Override
    public final void onAnimationEnd() {
        Animation.AnimationListener animationListener;
        super.onAnimationEnd();
        if (this.animationListener != null) {
            animationListener = this.animationListener;
            Animation animation = this.getAnimation();
            animationListener.onAnimationEnd(animation);
        }
    }

    @Override
    public final void setBackgroundColor(int color) {
        // If the background has been replaced by something other than a ShapeDrawable, the call
        // does nothing, since the superclass method is never called.
        if (this.getBackground() instanceof ShapeDrawable) {
            ShapeDrawable shapeDrawable = (ShapeDrawable)this.getBackground();
            shapeDrawable.getPaint().setColor(color);
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
