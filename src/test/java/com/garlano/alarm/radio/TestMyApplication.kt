package com.garlano.alarm.radio

import androidx.localbroadcastmanager.content.LocalBroadcastManager
import org.koin.core.context.stopKoin
import server.ApiServer

/**
 * The application under Robolectric (which takes a Test-prefixed application class of the same package): the
 * app with its API hosts pointed at the local API server stand-in, started before the clients are built. Robolectric
 * keeps static state between tests, so the Koin context that the previous test's application started is stopped first,
 * and the previous test's LocalBroadcastManager (its screens' receivers and the broadcasts still pending for them) is
 * dropped, as a new process would have neither.
 */
class TestMyApplication : MyApplication() {
    override fun onCreate() {
        stopKoin()
        LocalBroadcastManager::class.java.getDeclaredField("mInstance").apply { isAccessible = true }.set(null, null)
        ApiServer.start()
        super.onCreate()
    }
}
