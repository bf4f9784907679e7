/*
 * Stand-in for Flipboard's com.flipboard.bottomsheet.BottomSheetLayout (no registry serves the
 * Flipboard bottomsheet library): a frame around the screen's content that shows a sheet view at
 * its bottom over a dimmed shade; a tap on the shade dismisses the sheet.
 */
package com.flipboard.bottomsheet;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

public class BottomSheetLayout extends FrameLayout {
    private View dimView;
    private View sheetView;

    public BottomSheetLayout(Context context) {
        super(context);
    }

    public BottomSheetLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showWithSheetView(View sheetView) {
        if (isSheetShowing()) {
            dismissSheet();
        }
        this.dimView = new View(getContext());
        this.dimView.setBackgroundColor(Color.argb(128, 0, 0, 0));
        this.dimView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissSheet();
            }
        });
        addView(this.dimView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        this.sheetView = sheetView;
        addView(sheetView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    public boolean isSheetShowing() {
        return this.sheetView != null;
    }

    public void dismissSheet() {
        if (this.sheetView != null) {
            removeView(this.sheetView);
            removeView(this.dimView);
            this.sheetView = null;
            this.dimView = null;
        }
    }
}
