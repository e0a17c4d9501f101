/*
 * Registers the fragment's broadcast receiver for the given actions while the observed lifecycle
 * is started, and unregisters it on stop.
 */
package com.garlano.alarm.radio.ui.screens.radio

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.home.tabs.RadioTabItemFragment
import app.util.AppUtils

class BroadcastEventsObserver(
    private val fragment: RadioTabItemFragment,
    private val actions: Lazy<Array<String>>,
) : DefaultLifecycleObserver {

    override fun onStart(owner: LifecycleOwner) {
        // The lazy actions array is resolved only here, at the first start, and reused on later
        // starts.
        AppUtils.registerBroadcastReceiver(fragment.context, fragment.broadcastReceiver, *actions.value)
    }

    override fun onStop(owner: LifecycleOwner) {
        AppUtils.unregisterBroadcastReceiver(fragment.context, fragment.broadcastReceiver)
    }
}
