/*
 * Callable that writes one timestamped message through a LogController's logWriter. The write is
 * dropped when the controller's ExceptionHandler reports that it is handling an exception. Both
 * paths return null.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class LogWriteTask implements Callable {
    public final LogController controller;
    public final long timestamp;
    public final String message;

    public LogWriteTask(LogController controller, long timestamp, String message) {
        this.controller = controller;
        this.timestamp = timestamp;
        this.message = message;
    }

    @Override
    public final Object call() throws Exception {
        LogController controller = this.controller;
        long timestamp = this.timestamp;
        String message = this.message;
        ExceptionHandler handler = controller.exceptionHandler;
        // A null handler counts as not handling, so the write goes ahead.
        boolean handling = handler != null && handler.isHandlingException.get();
        if (handling) {
            return null;
        }
        controller.logWriter.writeToLog(timestamp, message);
        return null;
    }
}
