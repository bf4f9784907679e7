/*
 * On click, removes the clicked view's enclosing LinearLayout from its own LinearLayout parent, so
 * a button in a row deletes that whole row; otherwise nothing happens.
 */
package com.evvano.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

public final class RemoveParentViewListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        if (view.getParent() instanceof LinearLayout) {
            LinearLayout linearLayout = (LinearLayout) view.getParent();
            if (linearLayout.getParent() != null && linearLayout.getParent() instanceof LinearLayout) {
                ((LinearLayout) linearLayout.getParent()).removeView(linearLayout);
            }
        }
    }
}
