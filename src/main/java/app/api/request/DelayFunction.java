package app.api.request;

import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

/** Maps each item to a timer that fires after the configured number of seconds. */
public final class DelayFunction implements Function {
    public final long delaySeconds;

    @Override
    public final Object apply(Object obj) {
        long j = this.delaySeconds;
        // The item is ignored apart from the cast; only the stored delay matters.
        Integer num = (Integer) obj;
        // Negative delays are clamped to zero, so a delay of -5 fires as soon as 0 would.
        return Observable.timer(Math.max(j, 0L), TimeUnit.SECONDS, Schedulers.computation());
    }

    public DelayFunction(long j) {
        this.delaySeconds = j;
    }
}
