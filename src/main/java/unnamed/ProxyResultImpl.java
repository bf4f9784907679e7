/*
 * Holds the outcome of a proxy request, which is either a failure status with no response or a
 * response paired with a success status.
 */
package unnamed;

import com.google.android.gms.auth.api.proxy.ProxyApi;
import com.google.android.gms.auth.api.proxy.ProxyResponse;
import com.google.android.gms.common.api.Status;

public final class ProxyResultImpl implements ProxyApi.ProxyResult {
    public ProxyResponse response;
    public final Status status;

    /**
     * The response stays null on this path, so callers should check the status before reading it.
     */
    public ProxyResultImpl(Status status) {
        this.status = status;
    }

    public ProxyResultImpl(ProxyResponse response) {
        this.response = response;
        this.status = Status.RESULT_SUCCESS;
    }

    @Override
    public final ProxyResponse getResponse() {
        return this.response;
    }

    @Override
    public final Status getStatus() {
        return this.status;
    }
}
