package app.api.request;

import java.util.Objects;

import u.d.z.e.e.b0_2;
import u.d.z.e.e.n0;

/** Zips the source with a two-item range and maps every result to a 15 second timer. */
public final class IntervalMerger implements u.d.y.e_2 {
    public static final IntervalMerger instance = new IntervalMerger();

    @Override
    public final Object apply(Object obj) {
        u.d.n nVar = (u.d.n) obj;
        // Checks the range end, 0 + 1, for int overflow; with these constants it never throws.
        if ((long) 0 + 1 > 2147483647L) {
            throw new IllegalArgumentException("Integer overflow");
        }
        b0_2 range = new b0_2(0, 2);
        LastIntSelector selector = LastIntSelector.instance;
        Objects.requireNonNull(nVar);
        u.d.z.b.a.a_2 zipper = new u.d.z.b.a.a_2<>(selector);
        int bufferSize = u.d.f.a_4;
        u.d.p[] sources = {nVar, range};
        u.d.z.b.b.b(bufferSize, "bufferSize");
        // Only the second zip value survives, and each one is replaced by a 15-second
        // DelayFunction timer.
        return new n0<>(sources, null, zipper, bufferSize, false).j(new DelayFunction(15L));
    }
}
