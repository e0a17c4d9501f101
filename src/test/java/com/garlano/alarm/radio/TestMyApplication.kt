package com.garlano.alarm.radio

import server.ApiServer

/**
 * The application under Robolectric (which takes a Test-prefixed application class of the same package): the
 * app with its API hosts pointed at the local API server stand-in, started before the clients are built.
 */
class TestMyApplication : MyApplication() {
    override fun onCreate() {
        ApiServer.start()
        super.onCreate()
    }
}
