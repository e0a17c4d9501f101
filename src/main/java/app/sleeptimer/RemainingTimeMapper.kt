/*
 * Turns an interval tick count into the seconds left, so with a start of 10, tick 3 gives 7.
 */
package app.sleeptimer

import io.reactivex.functions.Function

class RemainingTimeMapper(private val remainingStart: Long) : Function<Long, Long> {
    override fun apply(it: Long): Long {
        return remainingStart - it
    }
}
