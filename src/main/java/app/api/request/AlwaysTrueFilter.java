/*
 * Predicate that casts each item to RequestResult, reads its response and returns true, so it
 * never drops a RequestResult.
 */
package app.api.request;

import io.reactivex.functions.Predicate;

import app.api.model.RadioMetadata;

/** Accepts every result. */
public final class AlwaysTrueFilter implements Predicate {
    public static final AlwaysTrueFilter instance = new AlwaysTrueFilter();

    @Override
    public final boolean test(Object obj) {
        RadioMetadata radioMetadata = ((RequestResult) obj).response;
        return true;
    }
}
