package app.radio.connectivity

/**
 * A simple filter that checks for true values
 */
object TrueFilter : io.reactivex.functions.Predicate<Any> {
    override fun test(value: Any): Boolean {
        // Passes only a Boolean true; every other value, including false, is rejected.
        return value == true
    }
}
