/*
 * Runs under a thread name formatted from the fixed pattern and formatArgs. It forwards the stream
 * id and error code to the connection's push observer, then removes the stream id from the
 * connection's currentPushRequests.
 */
package unnamed;

import okhttp3.internal.NamedRunnable;
import okhttp3.internal.http2.ErrorCode;
import okhttp3.internal.http2.Http2Connection;

/** Tells the push observer that a pushed stream was reset and stops tracking that stream. */
public final class PushResetTask extends NamedRunnable {
    public final Http2Connection connection;
    public final int streamId;
    public final ErrorCode errorCode;
    public PushResetTask(Http2Connection connection, Object[] formatArgs, int streamId, ErrorCode errorCode) {
        super("OkHttp %s Push Reset[%s]", formatArgs);
        this.connection = connection;
        this.streamId = streamId;
        this.errorCode = errorCode;
    }

    @Override public final void execute() {
        connection.pushObserver.onReset(streamId, errorCode);
        // Only the removal holds the connection's monitor; the observer call before it runs
        // without the lock.
        synchronized (connection) {
            connection.currentPushRequests.remove(streamId);
        }
    }
}
