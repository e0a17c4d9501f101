/*
 * Forwards network reachability changes to the presenter's view as a message; nothing is shown
 * while the view is null.
 */
package app.media.service

import app.radio.connectivity.ReachabilityListener

internal class PlayerControlCallbacks(private val presenter: MediaService2Presenter) : ReachabilityListener {
    override fun onReachable() {
        presenter.view?.showMessage(isNetworkAvailable = true)
    }

    override fun onUnreachable() {
        presenter.view?.showMessage(isNetworkAvailable = false)
    }
}
