/*
 * Predicate that accepts a value when either of two wrapped predicates does; and, negate and or
 * just reuse the interface defaults.
 */
package unnamed;

import androidx.core.util.Predicate;

public final class OrPredicate implements Predicate {
    public final Predicate first;
    public final Predicate second;

    public OrPredicate(Predicate predicate, Predicate predicate2) {
        this.first = predicate;
        this.second = predicate2;
    }

    @Override
    public final Predicate and(Predicate predicate) {
        return Predicate.super.and(predicate);
    }

    @Override
    public final Predicate negate() {
        return Predicate.super.negate();
    }

    @Override
    public final Predicate or(Predicate predicate) {
        return Predicate.super.or(predicate);
    }

    @Override
    public final boolean test(Object obj) {
        // Short-circuits: second is asked only when first returns false, so its side effects may
        // not run.
        return this.first.test(obj) || this.second.test(obj);
    }
}
