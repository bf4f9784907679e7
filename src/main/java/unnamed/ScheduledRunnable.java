/*
 * Hands work on to another executor: when run, it wraps the task and its listener in a
 * ListenerRunnable and passes that to the owner's backgroundExecutor.
 */
package unnamed;

public final class ScheduledRunnable implements Runnable {
    public final TaskExecutor owner;
    public final Runnable task;
    public final TaskCallbacks.Listener callback;
    public ScheduledRunnable(TaskExecutor owner, Runnable task, TaskCallbacks.Listener callback) {
        this.owner = owner;
        this.task = task;
        this.callback = callback;
    }

    @Override
    public final void run() {
        TaskExecutor executor = this.owner;
        ListenerRunnable command = new ListenerRunnable(task, callback);
        executor.backgroundExecutor.execute(command);
    }
}
