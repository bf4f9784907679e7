/*
 * Forwards a task's cancellation to an OnCanceledListener on a given executor, and can be switched
 * off. onComplete acts only for canceled tasks and only while a listener is still set. onCancel
 * clears the listener under the same lock, so later completions do nothing.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.Executor;

import javax.annotation.Nullable;

public final class CancelListenerForwarder implements TaskCallback {
    public final Executor executor;
    public final java.lang.Object lock;

    @Nullable
    public OnCanceledListener listener;

    public CancelListenerForwarder(@NonNull Executor executor, @NonNull OnCanceledListener listener) {
        this.lock = new java.lang.Object();
        this.executor = executor;
        this.listener = listener;
    }

    @Override
    public final void onComplete(@NonNull Task task) {
        if (task.isCanceled()) {
            // The null check holds the lock, but the executor call is made after releasing it, so
            // the lock is never held while work is queued.
            synchronized (lock) {
                if (listener == null) {
                    return;
                }
            }
            executor.execute(new CancelRunnable(this));
        }
    }

    @Override
    public final void onCancel() {
        synchronized (lock) {
            listener = null;
        }
    }

}
