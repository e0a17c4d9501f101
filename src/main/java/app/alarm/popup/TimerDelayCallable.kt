/*
 * Builds a Completable that waits the given number of minutes on the computation scheduler; zero
 * or negative minutes give one that completes at once without waiting.
 */
package app.alarm.popup

import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.Callable
import java.util.concurrent.TimeUnit

internal class TimerDelayCallable(
        private val minutes: Int
) : Callable<Completable> {

    override fun call(): Completable {
        return if (minutes > 0) {
            Completable.timer(
                    minutes.toLong(),
                    TimeUnit.MINUTES,
                    Schedulers.computation()
            )
        } else {
            Completable.complete()
        }
    }
}
