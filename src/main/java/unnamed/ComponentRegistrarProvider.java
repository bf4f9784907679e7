/*
 * A Provider that returns the ComponentRegistrar it was given at construction on every get() call,
 * never creating or swapping it.
 */
package unnamed;

import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.inject.Provider;

public final class ComponentRegistrarProvider implements Provider {
    public final ComponentRegistrar componentRegistrar;

    public ComponentRegistrarProvider(final ComponentRegistrar instance) {
        componentRegistrar = instance;
    }

    @Override
    public final Object get(){
        return componentRegistrar;
    }

}
