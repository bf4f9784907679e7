/*
 * Forwards to the platform's RemoteInput.setResultsSource, swapping the arguments into its
 * intent-then-source order; that method needs API level 28.
 */
package unnamed;

import android.app.RemoteInput;
import android.content.Intent;

public final class RemoteInputHelper {
    public static void setResultsSource(int i, Intent intent) {
        RemoteInput.setResultsSource(intent, i);
    }
}
