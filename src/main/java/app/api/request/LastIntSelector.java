package app.api.request;

/** Simple two-argument integer selector returning the second value. */
public final class LastIntSelector implements u.d.y.b {
    public static final LastIntSelector instance = new LastIntSelector();

    @Override
    public final Object a(Object obj, Object obj2) {
        // The first argument is ignored; only the second value passes through.
        return (Integer) obj2;
    }
}
