package app.api.request;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

/** Delays the source's items by 15 seconds. */
public final class TimeoutOperator implements u.d.y.e_2 {
    public static final TimeoutOperator instance = new TimeoutOperator();

    @Override
    public final Object apply(Object obj) {
        u.d.n nVar = (u.d.n) obj;
        TimeUnit timeUnit = TimeUnit.SECONDS;
        Objects.requireNonNull(nVar);
        // This 15-second delay matches the timer length used in IntervalMerger.
        return nVar.g(15L, timeUnit, u.d.d0.a.a_4, false);
    }
}
