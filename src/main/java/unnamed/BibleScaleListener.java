/*
 * Turns a pinch on the Bible reader into a new font size, saved in the shared settings.
 */
package unnamed;

import android.view.ScaleGestureDetector;

import com.evvano.android.Evvano;
import com.evvano.model.SettingData;
import com.evvano.ui.fragments.bible.BibleFragment;

public final class BibleScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    public final BibleFragment fragment;
    public float scaleFactor = 1f;

    public BibleScaleListener(BibleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onScaleBegin(ScaleGestureDetector detector) {
        // Each pinch starts again from 1, so an earlier pinch's factor doesn't carry over.
        this.scaleFactor = 1f;
        return true;
    }

    @Override
    public final boolean onScale(ScaleGestureDetector detector) {
        // The detector gives the change since the previous event, so the product is the total for
        // the whole pinch.
        this.scaleFactor *= detector.getScaleFactor();
        return true;
    }

    @Override
    public final void onScaleEnd(ScaleGestureDetector detector) {
        // the pinch scales the font size, e.g. 14 pinched to 1.5 times gives 21
        SettingData settings = Evvano.getSettings();
        int fontSize = Integer.parseInt(settings.font_size);
        int newFontSize = Math.round(fontSize * this.scaleFactor);
        // Rounding can give 0, for example 1 times 0.3, and that is ignored. An unchanged size
        // skips the save and the refresh.
        if (newFontSize > 0 && newFontSize != fontSize) {
            settings.font_size = String.valueOf(newFontSize);
            settings.save();
            this.fragment.refreshView();
        }
    }
}
