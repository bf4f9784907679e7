/*
 * Ignores the container: each create returns ExecutorsRegistrar.c.get(), and a value that is not a
 * ScheduledExecutorService fails the cast with ClassCastException.
 */
package unnamed;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.concurrent.ExecutorsRegistrar;

import java.util.concurrent.ScheduledExecutorService;

/** Supplies the scheduled executor held by {@link ExecutorsRegistrar}. */
public final class ScheduledExecutorFactory implements ComponentFactory {
  @Override
  public final Object create(ComponentContainer componentContainer) {
    return (ScheduledExecutorService) ExecutorsRegistrar.c.get();
  }
}
