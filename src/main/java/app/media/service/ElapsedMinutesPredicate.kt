/*
 * Passes a value while value times 60 stays within limit, e.g. 5 passes for 300, 6 fails.
 */
package app.media.service

import io.reactivex.functions.Predicate

internal class ElapsedMinutesPredicate(private val limit: Long) : Predicate<Long> {
    override fun test(it: Long): Boolean {
        return it * 60 <= limit
    }
}
