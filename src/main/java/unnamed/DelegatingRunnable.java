/*
 * When run, wraps the task and listener in a ListenerNotifier and hands it to
 * executor.backingExecutor, so neither runs on the calling thread.
 */
package unnamed;

public final class DelegatingRunnable implements Runnable {

  public final TaskExecutor executor;
  public final Runnable task;
  public final ListenerRegistry.Listener listener;

  public DelegatingRunnable(TaskExecutor executor, Runnable task, ListenerRegistry.Listener listener) {
    this.executor = executor;
    this.task = task;
    this.listener = listener;
  }

  @Override
  public final void run() {
    executor.getClass(); // null check
    executor.backingExecutor.execute(new ListenerNotifier(task, listener));
  }
}
