/*
 * A no-argument callback that does nothing, for APIs that require one.
 */
package app.media.service

internal object EmptyAction : Function0<Unit> {
    override fun invoke() {}
}
