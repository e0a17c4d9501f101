package app.api.request;

/** Filters out null or empty strings. */
public final class NonEmptyFilter implements u.d.y.f {
    public static final NonEmptyFilter instance = new NonEmptyFilter();

    @Override
    public final boolean test(Object obj) {
        String str = (String) obj;
        // The null check comes first, so isEmpty never sees null.
        return str != null && !str.isEmpty();
    }
}
