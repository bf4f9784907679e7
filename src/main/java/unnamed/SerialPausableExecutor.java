/*
 * Buffers tasks in a queue and hands them to a delegate Executor unless paused. execute and resume
 * both drain the queue, while pause only stops further hand-offs, so tasks submitted while paused
 * wait until resume.
 */
package unnamed;

import androidx.annotation.VisibleForTesting;

import com.google.firebase.concurrent.PausableExecutor;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;

public final class SerialPausableExecutor implements PausableExecutor {
    public final Executor delegate;

    @VisibleForTesting
    public final LinkedBlockingQueue<Runnable> queue = new LinkedBlockingQueue<>();
    /**
     * volatile so a pause set on one thread is seen by a drain running on another.
     */
    public volatile boolean paused = false;

    public SerialPausableExecutor(Executor delegate) {
        this.delegate = delegate;
    }

    // Hands queued tasks to the delegate until the queue is empty or the executor gets paused.
    public final void drainQueue() {
        // The pause check comes before each poll, so a pause that lands mid-drain leaves the
        // remaining tasks queued instead of dropping them.
        Runnable next = !isPaused() ? queue.poll() : null;
        while (true) {
            if (next != null) {
                delegate.execute(next);
                next = !isPaused() ? queue.poll() : null;
            } else {
                return;
            }
        }
    }

    @Override
    public final void execute(Runnable runnable) {
        queue.offer(runnable);
        drainQueue();
    }

    @Override
    public final void resume() {
        paused = false;
        drainQueue();
    }

    @Override
    public final boolean isPaused() {
        return paused;
    }

    @Override
    public final void pause() {
        paused = true;
    }
}
