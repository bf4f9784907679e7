/*
 * TaskCallback that runs a continuation on a given executor. onComplete wraps this bridge and the
 * finished task in a ContinuationRunnable and submits it. Cancellation is not supported.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.Executor;

public final class TaskContinuationBridge implements TaskCallback {
    public final Executor executor;
    public final PendingTask resultHandler;
    public final Continuation continuation;

    public TaskContinuationBridge(@NonNull Executor executor, @NonNull Continuation continuation, @NonNull PendingTask resultHandler) {
        this.executor = executor;
        this.continuation = continuation;
        this.resultHandler = resultHandler;
    }

    @Override
    public final void onCancel() {
        // Cancellation must not be routed here, because this always throws
        // UnsupportedOperationException.
        throw new UnsupportedOperationException();
    }

    @Override
    public final void onComplete(@NonNull Task task) {
        // The task is passed on as is, whatever its outcome; this method does not inspect it.
        this.executor.execute(new ContinuationRunnable(this, task));
    }
}
