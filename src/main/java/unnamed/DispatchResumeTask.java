/*
 * Runnable that resumes a stored cancellable continuation with Unit through resumeUndispatched,
 * handing over the stored dispatcher. When the continuation already runs on that dispatcher, it
 * resumes on the thread calling run instead of being dispatched again.
 */
package unnamed;

import kotlin.Unit;

import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CoroutineDispatcher;

import org.jetbrains.annotations.NotNull;

public final class DispatchResumeTask implements Runnable {
    @NotNull
    public final CoroutineDispatcher dispatcher;
    @NotNull
    public final CancellableContinuation<Unit> delegate;

    public DispatchResumeTask(@NotNull CoroutineDispatcher coroutineDispatcher, @NotNull CancellableContinuation<? super Unit> continuation) {
        this.dispatcher = coroutineDispatcher;
        // The unchecked cast narrows the continuation's type to Unit, which matches the only value
        // ever passed to it in run.
        this.delegate = (CancellableContinuation<Unit>) continuation;
    }

    @Override // java.lang.Runnable
    public final void run() {
        CoroutineDispatcher coroutineDispatcher = this.dispatcher;
        Unit unit = Unit.INSTANCE;
        this.delegate.resumeUndispatched(coroutineDispatcher, unit);
    }
}
