/*
 * Stand-in for xpece Support Preference's
 * net.xpece.android.support.preference.PreferenceScreenNavigationStrategy (no registry serves the
 * library), on androidx.preference. ReplaceFragment opens a nested PreferenceScreen as a new
 * fragment, built by the Callbacks, in place of the one it was chosen in (kept on the back stack);
 * that fragment shows the screen under its root key.
 */
package net.xpece.android.support.preference;

import androidx.fragment.app.FragmentManager;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceScreen;

public abstract class PreferenceScreenNavigationStrategy {

    public static class ReplaceFragment extends PreferenceScreenNavigationStrategy {
        private final Callbacks callbacks;
        private final int animEnter;
        private final int animExit;
        private final int animPopEnter;
        private final int animPopExit;

        public interface Callbacks {
            PreferenceFragmentCompat onBuildPreferenceFragment(String rootKey);
        }

        public ReplaceFragment(Callbacks callbacks, int animEnter, int animExit, int animPopEnter, int animPopExit) {
            this.callbacks = callbacks;
            this.animEnter = animEnter;
            this.animExit = animExit;
            this.animPopEnter = animPopEnter;
            this.animPopExit = animPopExit;
        }

        public void onPreferenceStartScreen(FragmentManager fragmentManager, PreferenceFragmentCompat caller, PreferenceScreen preferenceScreen) {
            String key = preferenceScreen.getKey();
            PreferenceFragmentCompat fragment = this.callbacks.onBuildPreferenceFragment(key);
            fragmentManager.beginTransaction()
                    .setCustomAnimations(this.animEnter, this.animExit, this.animPopEnter, this.animPopExit)
                    .replace(caller.getId(), fragment, caller.getTag())
                    .addToBackStack(key)
                    .commit();
        }

        public static void onCreatePreferences(PreferenceFragmentCompat fragment, String rootKey) {
            PreferenceScreen root = fragment.getPreferenceScreen();
            if (rootKey != null && root != null) {
                Preference nested = root.findPreference(rootKey);
                if (nested instanceof PreferenceScreen) {
                    fragment.setPreferenceScreen((PreferenceScreen) nested);
                }
            }
        }
    }
}
