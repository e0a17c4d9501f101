/*
 * Provides a key type whose instances are all interchangeable. equals accepts any IdentityKey and
 * hashCode is the constant 37, so separate instances fall into the same hash bucket and match each
 * other as map or set keys.
 */
package u.e.k1;

import java.util.IdentityHashMap;

public class IdentityKey implements Marker {

    public IdentityKey() {
        // Per-thread holders; created here but not kept
        new ThreadLocal<Holder<Object>>() {
            @Override
            public Holder<Object> initialValue() {
                return new Holder<Object>();
            }
        };
        new ThreadLocal<Holder<Object>>() {
            @Override
            public Holder<Object> initialValue() {
                return new Holder<Object>();
            }
        };
        new ThreadLocal<Holder<Object>>() {
            @Override
            public Holder<Object> initialValue() {
                return new Holder<Object>();
            }
        };
    }

    @Override
    public boolean equals(Object obj) {
        // Because instanceof is used, instances of subclasses also compare equal.
        return obj instanceof IdentityKey;
    }

    @Override
    public int hashCode() {
        return 37;
    }

    public static class Holder<K> {
        private Holder() {
            new IdentityHashMap<K, Object>();
        }
    }
}
