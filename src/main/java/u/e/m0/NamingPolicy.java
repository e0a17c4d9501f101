package u.e.m0;

/** All available naming policies. */
public enum NamingPolicy {
    /**
     * Inserting a constant before others shifts their ordinal() values.
     */
    NO_POLICY, IDENTITY, CAMEL_CASE, PASCAL_CASE, LOWER_CASE_WITH_UNDERSCORES;
}
