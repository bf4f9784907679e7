/*
 * Runnable that stores the owner's item list in its SharedPreferences under the owner's key, as
 * one string in which every item is followed by the separator.
 */
package unnamed;

import android.content.SharedPreferences;

public final class SharedPrefsSaveTask implements Runnable {
    public final PrefsStringQueue owner;

    public SharedPrefsSaveTask(PrefsStringQueue owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // Locking on items holds off other code that locks the same list while it is joined; for
        // example items a and b with separator "," give "a,b,".
        synchronized (this.owner.items) {
            SharedPreferences.Editor editor = this.owner.prefs.edit();
            String key = this.owner.key;
            StringBuilder builder = new StringBuilder();
            // every element is followed by the separator, the last one included
            for (String element : this.owner.items) {
                builder.append(element);
                builder.append(this.owner.separator);
            }
            // An empty list stores an empty string; commit writes synchronously on the running
            // thread.
            editor.putString(key, builder.toString()).commit();
        }
    }
}
