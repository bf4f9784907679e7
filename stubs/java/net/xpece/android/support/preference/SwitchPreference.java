/*
 * Stand-in for xpece Support Preference's net.xpece.android.support.preference.SwitchPreference (no registry
 * serves the library): the androidx.preference.SwitchPreferenceCompat.
 */
package net.xpece.android.support.preference;

import android.content.Context;
import android.util.AttributeSet;

public class SwitchPreference extends androidx.preference.SwitchPreferenceCompat {

    public SwitchPreference(Context context) {
        super(context);
    }

    public SwitchPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
