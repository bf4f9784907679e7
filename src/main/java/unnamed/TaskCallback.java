package unnamed;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;

/**
 * Callback for task completion and cancellation.
 */
public interface TaskCallback<TResult> {
    void onComplete(@NonNull Task task);
    void onCancel();
}
