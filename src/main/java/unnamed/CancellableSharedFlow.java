/*
 * Wraps a SharedFlow together with an optional Job so the pair can stand in wherever a SharedFlow,
 * CancellableFlow or FusibleFlow is expected. Collection and the replay cache go straight to the
 * wrapped flow. Fusion goes through the library helper with this wrapper as the source. The job
 * sits in a public field and no method here reads it.
 */
package unnamed;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.CancellableFlow;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;
import kotlinx.coroutines.flow.internal.FusibleFlow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CancellableSharedFlow<T> implements SharedFlow<T>, CancellableFlow<T>, FusibleFlow<T> {
    @Nullable
    public final Job job;
    public final SharedFlow<T> sharedFlow;

    public CancellableSharedFlow(@NotNull SharedFlow<? extends T> sharedFlow, @Nullable Job job) {
        this.job = job;
        // The unchecked cast lets a flow of a subtype be stored as SharedFlow<T>. It holds because
        // the wrapper only reads values out of the flow and never emits into it.
        this.sharedFlow = (SharedFlow<T>) sharedFlow;
    }

    @Override // kotlinx.coroutines.flow.SharedFlow, kotlinx.coroutines.flow.Flow
    @Nullable
    public final Object collect(@NotNull FlowCollector flowCollector, @NotNull Continuation continuation) {
        return this.sharedFlow.collect(flowCollector, continuation);
    }

    @Override // kotlinx.coroutines.flow.SharedFlow
    @NotNull
    public final List<T> getReplayCache() {
        return this.sharedFlow.getReplayCache();
    }

    @Override // kotlinx.coroutines.flow.internal.FusibleFlow
    @NotNull
    public final Flow<T> fuse(@NotNull CoroutineContext coroutineContext, int i, @NotNull BufferOverflow bufferOverflow) {
        // Passes this wrapper, not the inner flow, so any flow the helper returns is either this
        // object or built around it.
        return SharedFlowKt.fuseSharedFlow(this, coroutineContext, i, bufferOverflow);
    }
}
