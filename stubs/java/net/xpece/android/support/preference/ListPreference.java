/*
 * Stand-in for xpece Support Preference's net.xpece.android.support.preference.ListPreference (no registry
 * serves the library): the androidx.preference.ListPreference.
 */
package net.xpece.android.support.preference;

import android.content.Context;
import android.util.AttributeSet;

public class ListPreference extends androidx.preference.ListPreference {

    public ListPreference(Context context) {
        super(context);
    }

    public ListPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
