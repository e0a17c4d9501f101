package alarm.detail.handlers

import io.reactivex.functions.Predicate

/**
 * Lets only `true` values through
 */
internal object TrueFilter : Predicate<Boolean> {

    /**
     * Drops false values, so only true passes the stream.
     */
    override fun test(value: Boolean): Boolean = value

}
