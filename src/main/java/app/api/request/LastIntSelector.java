package app.api.request;

import io.reactivex.functions.BiFunction;

/** Simple two-argument integer selector returning the second value. */
public final class LastIntSelector implements BiFunction {
    public static final LastIntSelector instance = new LastIntSelector();

    @Override
    public final Object apply(Object obj, Object obj2) {
        // The first argument is ignored; only the second value passes through.
        return (Integer) obj2;
    }
}
