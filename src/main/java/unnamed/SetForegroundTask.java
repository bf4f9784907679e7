/*
 * Function0 body that moves running work into a foreground service. It first checks that the
 * WorkSpec for workId exists and is unfinished, then passes foregroundInfo to
 * updater.b.startForeground, then starts the service with the notify intent, and returns null.
 */
package unnamed;

import android.content.Context;

import androidx.work.ForegroundInfo;
import androidx.work.impl.foreground.SystemForegroundDispatcher;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.model.WorkSpecKt;
import androidx.work.impl.utils.WorkForegroundUpdater;

import java.util.UUID;

import kotlin.jvm.functions.Function0;

public final class SetForegroundTask implements Function0 {
  public final UUID workId;
  public final ForegroundInfo foregroundInfo;
  public final Context context;
  public final WorkForegroundUpdater updater;

  public SetForegroundTask(
      WorkForegroundUpdater updater,
      UUID workId,
      ForegroundInfo foregroundInfo,
      Context context) {
    this.updater = updater;
    this.workId = workId;
    this.foregroundInfo = foregroundInfo;
    this.context = context;
  }

  @Override
  public final Object invoke() {
    String workSpecId = workId.toString();
    WorkSpec workSpec = updater.c.getWorkSpec(workSpecId);
    // Missing or finished work means the worker has already returned its Result, so the update is
    // refused with IllegalStateException.
    if (workSpec == null || workSpec.state.isFinished()) {
      throw new IllegalStateException(
          "Calls to setForegroundAsync() must complete before a ListenableWorker"
              + " signals completion of work by returning an instance of Result.");
    }
    updater.b.startForeground(workSpecId, foregroundInfo);
    context.startService(
        SystemForegroundDispatcher.createNotifyIntent(
            context, WorkSpecKt.generationalId(workSpec), foregroundInfo));
    return null;
  }
}
