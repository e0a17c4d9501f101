/*
 * Function that returns the given Observable with every item emitted 15 seconds later on the
 * computation scheduler.
 */
package app.api.request;

import io.reactivex.functions.Function;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/** Delays the source's items by 15 seconds. */
public final class TimeoutOperator implements Function {
    public static final TimeoutOperator instance = new TimeoutOperator();

    @Override
    public final Object apply(Object obj) {
        Observable nVar = (Observable) obj;
        // Passing false means an upstream error is signalled at once instead of waiting behind the
        // delay.
        return nVar.delay(15L, TimeUnit.SECONDS, Schedulers.computation(), false);
    }
}
