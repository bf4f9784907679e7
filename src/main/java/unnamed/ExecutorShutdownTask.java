/*
 * Shuts down an executor in two stages. An orderly shutdown comes first, followed by a bounded
 * wait, then shutdownNow if tasks are still running or the wait is interrupted. Each forced
 * shutdown is logged with the service name.
 */
package unnamed;

import com.twitter.sdk.android.core.Twitter;

import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

public final class ExecutorShutdownTask implements Runnable {

    public final String serviceName;

    public final ExecutorService executor;

    /**
     * The amount of time to wait for the ExecutorService to terminate.
     */
    public final long timeout;

    public final TimeUnit timeUnit;

    public ExecutorShutdownTask(String serviceName,
                                ExecutorService executor, TimeUnit timeUnit) {
        this.executor = executor;
        // The wait is fixed at 1 and only the unit comes from the caller, so passing SECONDS waits
        // one second.
        this.timeout = 1L;
        this.timeUnit = timeUnit;
        this.serviceName = serviceName;
    }

    @Override
    public final void run() {

        String serviceName = this.serviceName;
        ExecutorService executor = this.executor;

        try {
            // shutdown refuses new tasks but lets queued ones finish, and awaitTermination then
            // blocks this thread for up to the timeout.
            executor.shutdown();

            if (!executor.awaitTermination(timeout, timeUnit)) {
                Twitter.getLogger().d("Twitter", serviceName + " did not shutdown in the allocated time. Requesting immediate shutdown.");

                // Try to force the shutdown!
                executor.shutdownNow();
            }
        }
        catch (InterruptedException e) {
            Twitter.getLogger().d("Twitter", String.format(
                    Locale.US,
                    "Interrupted while waiting for %s to shut down. Requesting immediate shutdown.",
                    serviceName));
            // Forcing shutdown here too means an interrupted wait still leaves the executor
            // stopping rather than running.
            executor.shutdownNow();
        }
    }
}
