package app.media.browser

import r.p.t_2

/**
 * Connection state goes to liveData: true on connect, false on disconnect.
 */
class LiveDataConnectionListener(private val liveData: t_2<Boolean>) : MediaBrowserConnector.ConnectionListener {
    override fun onConnected() {
        liveData.k(true)
    }

    override fun onDisconnected() {
        liveData.k(false)
    }
}
