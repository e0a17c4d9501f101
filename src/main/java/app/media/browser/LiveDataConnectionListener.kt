/*
 * Mirrors the media browser's connection state into a LiveData, posting true on connect and false
 * on disconnect.
 */
package app.media.browser

import androidx.lifecycle.MutableLiveData

class LiveDataConnectionListener(private val liveData: MutableLiveData<Boolean>) : MediaBrowserConnector.ConnectionListener {
    override fun onConnected() {
        liveData.postValue(true)
    }

    override fun onDisconnected() {
        liveData.postValue(false)
    }
}
