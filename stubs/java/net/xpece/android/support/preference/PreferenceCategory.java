/*
 * Stand-in for xpece Support Preference's net.xpece.android.support.preference.PreferenceCategory (no registry
 * serves the library): the androidx.preference.PreferenceCategory.
 */
package net.xpece.android.support.preference;

import android.content.Context;
import android.util.AttributeSet;

public class PreferenceCategory extends androidx.preference.PreferenceCategory {

    public PreferenceCategory(Context context) {
        super(context);
    }

    public PreferenceCategory(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
