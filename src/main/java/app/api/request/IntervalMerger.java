package app.api.request;

import io.reactivex.functions.Function;


import io.reactivex.Observable;

/** Zips the source with a two-item range and maps every result to a 15 second timer. */
public final class IntervalMerger implements Function {
    public static final IntervalMerger instance = new IntervalMerger();

    @Override
    public final Object apply(Object obj) {
        Observable nVar = (Observable) obj;
        return Observable.zip(nVar, Observable.range(0, 2), LastIntSelector.instance).flatMap(new DelayFunction(15L));
    }
}
