/*
 * Bridges a one-shot platform OutcomeReceiver callback into a Kotlin coroutine, resuming the
 * stored continuation with a success Result from onResult or a failure Result from onError. The
 * class itself is the AtomicBoolean flag. The flag starts false, and compareAndSet lets only the
 * first outcome, from either method or any thread, resume the continuation.
 */
package unnamed;

import android.os.OutcomeReceiver;

import androidx.annotation.RequiresApi;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

/**
 * An implementation of [OutcomeReceiver] which delegates the outcome to a continuation.
 */
@RequiresApi(31)
public final class ContinuationOutcomeReceiver<R, E extends Throwable> extends AtomicBoolean implements OutcomeReceiver<R, E> {
    @NotNull
    public final Continuation<R> continuation;

    public ContinuationOutcomeReceiver(@NotNull Continuation<? super R> continuation) {
        super(false);
        this.continuation = (Continuation<R>) continuation;
    }

    // OutcomeReceiver methods:

    @Override
    public final void onError(@NotNull E e) {
        // Losing the compareAndSet means an outcome was already delivered, so this later outcome
        // is dropped without resuming again.
        if (compareAndSet(false, true)) {
            Continuation<R> continuation = this.continuation;
            Result.Companion companion = Result.Companion;
            continuation.resumeWith(ResultKt.createFailure(e));
        }
    }

    @Override
    public final void onResult(R r) {
        if (compareAndSet(false, true)) {
            ((Continuation) continuation).resumeWith(r);
        }
    }

    // toString:

    @Override
    @NotNull
    public final String toString() {
        // get() shows whether an outcome has already been delivered, printing true or false.
        return "ContinuationOutcomeReceiver(outcomeReceived = " + get() + ')';
    }
}
