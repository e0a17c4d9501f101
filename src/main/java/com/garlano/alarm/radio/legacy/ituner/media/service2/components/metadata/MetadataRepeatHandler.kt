package com.garlano.alarm.radio.legacy.ituner.media.service2.components.metadata

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function
import java.util.concurrent.TimeUnit

/** The server is asked again this long after each answer. */
object MetadataRepeatHandler : Function<Observable<Any>, ObservableSource<*>> {
    const val POLL_INTERVAL_SECONDS = 30L

    override fun apply(answers: Observable<Any>): ObservableSource<*> =
        answers.delay(POLL_INTERVAL_SECONDS, TimeUnit.SECONDS)
}
