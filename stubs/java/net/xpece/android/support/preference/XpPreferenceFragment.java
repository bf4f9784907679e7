/*
 * Stand-in for xpece Support Preference's net.xpece.android.support.preference.XpPreferenceFragment
 * (no registry serves the library), on androidx.preference: a PreferenceFragmentCompat whose
 * subclasses build their preferences in onCreatePreferences2.
 */
package net.xpece.android.support.preference;

import android.os.Bundle;

import androidx.preference.PreferenceFragmentCompat;

public abstract class XpPreferenceFragment extends PreferenceFragmentCompat {

    public XpPreferenceFragment() {
    }

    @Override
    public final void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        onCreatePreferences2(savedInstanceState, rootKey);
    }

    public abstract void onCreatePreferences2(Bundle savedInstanceState, String rootKey);

    // Packages searched for preference classes that a preference XML names without a package.
    public String[] getCustomDefaultPackages() {
        return null;
    }
}
