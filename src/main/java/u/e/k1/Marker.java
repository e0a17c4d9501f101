package u.e.k1;

/**
 * Marker Interface.
 */
public interface Marker {}
