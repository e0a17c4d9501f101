/*
 * Reports an app open to the MoPub conversion tracker on every ON_START of the observed lifecycle.
 */
package com.garlano.coreprovider.ads.networks.mopub

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.mopub.mobileads.MoPubConversionTracker

class MoPubLifecycleObserver(context: Context) : LifecycleObserver {

    /**
     * Keeps only the application context, not the passed context itself.
     */
    private val appContext: Context = context.applicationContext

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onAppEntered() {
        MoPubConversionTracker(appContext).reportAppOpen()
    }

}
