/*
 * Calls the view's onTick for each emitted value, ignoring the value itself.
 */
package app.media.service

internal class TickLambda(private val presenter: MediaService2Presenter) : Function1<Long, Unit> {
    override fun invoke(it: Long) {
        presenter.view.onTick()
    }
}
