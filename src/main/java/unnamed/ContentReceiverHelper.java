/*
 * Registers MIME types on a view while passing no receive-content listener.
 */
package unnamed;

import android.view.View;

public final class ContentReceiverHelper {

    public static void setContentReceiverTypes(View view,
                                               String[] types) {
        view.setOnReceiveContentListener(types, null);
    }
}
