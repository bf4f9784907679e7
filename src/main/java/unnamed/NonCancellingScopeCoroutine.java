/*
 * ScopeCoroutine that keeps running when a child fails: returning false from childCancelled tells
 * the child its failure was not handled here, so the child must deal with it itself, as in a
 * supervisor scope.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.internal.ScopeCoroutine;

import org.jetbrains.annotations.NotNull;

public final class NonCancellingScopeCoroutine<T> extends ScopeCoroutine<T> {

  public NonCancellingScopeCoroutine(@NotNull CoroutineContext coroutineContext, @NotNull Continuation<? super T> uCont) {
    super(coroutineContext, uCont);
  }

  @Override
  public final boolean childCancelled(@NotNull Throwable cause) {
    // A failing child does not cancel this coroutine.
    return false;
  }
}
