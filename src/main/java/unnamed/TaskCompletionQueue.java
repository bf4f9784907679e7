/*
 * Queues TaskCallback objects and later hands each one the same Task in FIFO order. The lock
 * guards both the deque and the running flag. Callbacks run outside the lock, so they may enqueue
 * more, and a drain in progress picks those up too. A second drain called while one is running
 * returns at once.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;

import java.util.ArrayDeque;

public final class TaskCompletionQueue {
    public final Object lock;
    public boolean running;
    /**
     * Created lazily on the first enqueue; while it is null, drain does nothing.
     */
    public ArrayDeque pendingCallbacks;

    /* Creates a queue with no callbacks pending. */
    public TaskCompletionQueue() {
        this.lock = new Object();
    }

    public final void enqueue(@NonNull TaskCallback callback) {
        Object lock = this.lock;
        synchronized (lock) {
            ArrayDeque pendingCallbacks = this.pendingCallbacks;
            if (pendingCallbacks == null) {
                pendingCallbacks = new ArrayDeque();
                this.pendingCallbacks = pendingCallbacks;
            }
            this.pendingCallbacks.add(callback);
        }
    }

    /** Runs all pending callbacks with the given task. */
    public final void drain(@NonNull Task task) {
        TaskCallback pollFirst;

        synchronized (this.lock) {
            if (this.pendingCallbacks != null && !this.running) {
                this.running = true;
            } else {
                return;
            }
        }

        while (true) {
            synchronized (this.lock) {
                pollFirst = (TaskCallback) this.pendingCallbacks.poll();
                if (pollFirst == null) {
                    this.running = false;
                    return;
                }
            }
            pollFirst.onComplete(task);
        }
    }
}
