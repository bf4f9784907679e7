/*
 * Runnable with two jobs, chosen by the constructor used. Kind 0 passes a zzym response to the
 * listener reached through a ResponseHolder. Kind 1 runs a continuation on a finished Task's
 * result and chains the callback onto the Task it returns.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzym;
import com.google.android.gms.tasks.RuntimeExecutionException;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;

import java.util.concurrent.CancellationException;

public final class DualModeRunnable implements Runnable {
  public final int kind;
  public final Object source;
  public final Object target;

  public DualModeRunnable(ResponseHolder source, zzym target) {
    this.kind = 0;
    this.source = source;
    this.target = target;
  }

  public DualModeRunnable(ContinuationCallback target, Task source) {
    this.kind = 1;
    this.target = target;
    this.source = source;
  }

  @Override
  public final void run() {
    int kind = this.kind;
    Object target = this.target;
    Object source = this.source;
    switch (kind) {
      case 0:
          {
            ResponseHolder holder = (ResponseHolder) source;
            zzym response = (zzym) target;
            holder.owner.listener.zzbB(response);
          }
          break;
      default:
          {
            Task task;
            try {
              // getResult throws RuntimeExecutionException when the source task failed; its cause
              // is unwrapped so the callback sees the original Exception, and the wrapper itself
              // is passed when the cause is not an Exception.
              task = ((ContinuationCallback) target).continuation.then(((Task) source).getResult());
            } catch (RuntimeExecutionException e) {
              if (e.getCause() instanceof Exception) {
                ((ContinuationCallback) target).onFailure((Exception) e.getCause());
              } else {
                ((ContinuationCallback) target).onFailure(e);
              }
              return;
            } catch (CancellationException e) {
              ((ContinuationCallback) target).onCanceled();
              return;
            } catch (Exception e) {
              ((ContinuationCallback) target).onFailure(e);
              return;
            }

            // A continuation must return a Task; null is reported to the callback as a failure
            // before any listener is added.
            if (task == null) {
              NullPointerException exception = new NullPointerException("Continuation returned null");
              ((ContinuationCallback) target).onFailure(exception);
              return;
            }

            ContinuationCallback callback = (ContinuationCallback) target;
            DirectExecutor executor = TaskExecutors.a;
            // The callback is registered as success, failure and cancel listener on
            // TaskExecutors.a, so the returned task reaches it however it ends.
            task.addOnSuccessListener(executor, callback);
            task.addOnFailureListener(executor, callback);
            task.addOnCanceledListener(executor, callback);
          }
    }
  }
}
