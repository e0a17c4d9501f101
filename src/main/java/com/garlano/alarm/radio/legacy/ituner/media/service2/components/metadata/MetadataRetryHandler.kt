package com.garlano.alarm.radio.legacy.ituner.media.service2.components.metadata

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function
import java.util.concurrent.TimeUnit

/** A failed request is tried again twice, 15 seconds apart; then server polling ends quietly. */
object MetadataRetryHandler : Function<Observable<Throwable>, ObservableSource<*>> {
    override fun apply(errors: Observable<Throwable>): ObservableSource<*> =
        errors.zipWith(Observable.range(0, 2), BiFunction<Throwable, Int, Int> { _, attempt -> attempt })
            .flatMap { Observable.timer(15L, TimeUnit.SECONDS) }
}
