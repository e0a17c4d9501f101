/*
 * Returns each Boolean as its own test result, so a filter using it lets only true values through.
 */
package app.alarm.permission.screen

import io.reactivex.functions.Predicate

internal object TruePredicate : Predicate<Boolean> {
    override fun test(t: Boolean): Boolean = t
}
