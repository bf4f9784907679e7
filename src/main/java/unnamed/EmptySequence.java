/*
 * Kotlin sequence with no elements: iterator returns EmptyIterator.INSTANCE, and drop and take
 * return the shared EMPTY for any n, since dropping or taking from nothing leaves nothing.
 */
package unnamed;

import java.util.Iterator;

import kotlin.collections.EmptyIterator;
import kotlin.sequences.DropTakeSequence;
import kotlin.sequences.Sequence;

import org.jetbrains.annotations.NotNull;

public final class EmptySequence implements Sequence, DropTakeSequence {

  @NotNull
  public static final EmptySequence EMPTY = new EmptySequence();

  @Override
  public final Sequence drop(int n) {
    return EMPTY;
  }

  @NotNull
  @Override
  public final Iterator iterator() {
    return EmptyIterator.INSTANCE;
  }

  @Override
  public final Sequence take(int n) {
    return EMPTY;
  }
}
