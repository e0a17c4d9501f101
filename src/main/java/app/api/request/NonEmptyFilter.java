/*
 * Predicate that keeps a string only if it is non-null and has at least one character, so
 * whitespace-only strings pass.
 */
package app.api.request;

import io.reactivex.functions.Predicate;

/** Filters out null or empty strings. */
public final class NonEmptyFilter implements Predicate {
    public static final NonEmptyFilter instance = new NonEmptyFilter();

    @Override
    public final boolean test(Object obj) {
        String str = (String) obj;
        return str != null && !str.isEmpty();
    }
}
