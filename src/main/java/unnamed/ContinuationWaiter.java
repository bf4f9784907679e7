/*
 * Adapts a cancellable continuation that is waiting for a ChannelResult to the coroutine Waiter
 * interface, so a cancellation handler registered for a segment slot goes straight to that
 * continuation.
 */
package unnamed;

import kotlin.jvm.JvmField;

import kotlinx.coroutines.CancellableContinuationImpl;
import kotlinx.coroutines.Waiter;
import kotlinx.coroutines.channels.ChannelResult;
import kotlinx.coroutines.internal.Segment;

import org.jetbrains.annotations.NotNull;

public final class ContinuationWaiter<E> implements Waiter {
    @JvmField
    @NotNull
    public final CancellableContinuationImpl<ChannelResult<? extends E>> continuation;

    public ContinuationWaiter(@NotNull CancellableContinuationImpl<? super ChannelResult<? extends E>> continuation) {
        // The double cast narrows the "? super" type to the exact element type; generics are
        // erased, so no check happens at runtime.
        this.continuation = (CancellableContinuationImpl<ChannelResult<? extends E>>) (CancellableContinuationImpl) continuation;
    }

    @Override
    public final void invokeOnCancellation(@NotNull Segment<?> segment, int i2) {
        this.continuation.invokeOnCancellation(segment, i2);
    }
}
