package app.api.request;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import u.d.r_2;
import u.d.z.e.e.m0;

/** Maps each item to a timer that fires after the configured number of seconds. */
public final class DelayFunction implements u.d.y.e_2 {
    public final long delaySeconds;

    @Override
    public final Object apply(Object obj) {
        long j = this.delaySeconds;
        // The item is ignored apart from the cast; only the stored delay matters.
        Integer num = (Integer) obj;
        TimeUnit timeUnit = TimeUnit.SECONDS;
        r_2 scheduler = u.d.d0.a.a_4;
        Objects.requireNonNull(timeUnit, "unit is null");
        Objects.requireNonNull(scheduler, "scheduler is null");
        // Negative delays are clamped to zero, so a delay of -5 fires as soon as 0 would.
        return new m0(Math.max(j, 0L), timeUnit, scheduler);
    }

    public DelayFunction(long j) {
        this.delaySeconds = j;
    }
}
