/*
 * A ScheduleCallback that takes a task request, wraps the stored task as a ScheduledRunnable tied
 * to that request and to the TaskExecutor, and submits it once to the executor's scheduled
 * executor after the stored delay and unit. The returned future lets the caller cancel or wait for
 * it.
 */
package unnamed;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class DelayedSchedule implements ScheduledTasks.ScheduleCallback {
    public final TaskExecutor scheduler;
    public final Runnable task;
    public final long delay;
    public final TimeUnit unit;

    public DelayedSchedule(TaskExecutor scheduler, Runnable task, long delay, TimeUnit unit) {
        this.scheduler = scheduler;
        this.task = task;
        this.delay = delay;
        this.unit = unit;
    }

    @Override
    public final ScheduledFuture schedule(ScheduledTasks.ScheduledTaskRequest taskRequest) {
        ScheduledRunnable scheduledTask = new ScheduledRunnable(scheduler, task, taskRequest);
        return scheduler.scheduledExecutor.schedule(scheduledTask, delay, unit);
    }
}
