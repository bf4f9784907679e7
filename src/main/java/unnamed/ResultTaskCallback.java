package unnamed;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.internal.auth_api_phone.zze;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Completes the task with an Integer result, or with the exception contained in the Status.
 */
public final class ResultTaskCallback extends zze {
    public final TaskCompletionSource taskSource;

    public ResultTaskCallback(TaskCompletionSource source) {
        taskSource = source;
    }

    @Override
    public final void zza(Status status, int value) {
        TaskUtil.setResultOrApiException(status, Integer.valueOf(value), taskSource);
    }
}
