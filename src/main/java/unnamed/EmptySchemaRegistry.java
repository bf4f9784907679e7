/*
 * Schema registry that supports no class: isSupported always returns false, so schemaFor is never
 * expected to be reached.
 */
package unnamed;

public final class EmptySchemaRegistry implements SchemaRegistry {
    @Override
    public final Schema schemaFor(Class<?> cls) {
        throw new IllegalStateException("This should never be called.");
    }

    @Override
    public final boolean isSupported(Class<?> cls) {
        return false;
    }
}
