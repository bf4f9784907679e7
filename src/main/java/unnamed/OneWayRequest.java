/*
 * A request marked one-way. Its response completes it with null only when the bundle has "ack" set
 * to true. A missing or false "ack" fails it with a zzt error.
 */
package unnamed;

import android.os.Bundle;

import com.google.android.gms.cloudmessaging.zzt;

public final class OneWayRequest extends BaseRequest {
    public OneWayRequest(int i, int i2, Bundle bundle) {
        super(i, i2, bundle);
    }

    @Override
    public final boolean isOneWay() {
        return true;
    }

    @Override
    public final void handleResponse(Bundle bundle) {
        if (bundle.getBoolean("ack", false)) {
            complete(null);
        } else {
            fail(new zzt("Invalid response to one way request", null));
        }
    }
}
