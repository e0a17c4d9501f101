/*
 * Accepts any Throwable and discards it without logging or rethrowing.
 */
package app.media.service

internal object IgnoreErrorConsumer : Function1<Throwable, Unit> {
    override fun invoke(it: Throwable) {}
}
