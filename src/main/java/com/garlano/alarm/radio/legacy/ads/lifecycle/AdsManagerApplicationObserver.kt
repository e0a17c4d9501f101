/*
 * Starts the ads when the observed lifecycle starts and destroys them when it is destroyed.
 */
package com.garlano.alarm.radio.legacy.ads.lifecycle

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.ads.AdsDisplay

class AdsManagerApplicationObserver(private val adsManager: AdsDisplay): DefaultLifecycleObserver {

	override fun onStart(owner: LifecycleOwner) {
		adsManager.start()
	}

	override fun onDestroy(owner: LifecycleOwner) {
		adsManager.destroy()
	}

}
