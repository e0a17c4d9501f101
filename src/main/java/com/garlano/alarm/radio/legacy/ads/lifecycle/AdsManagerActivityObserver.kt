/*
 * Stops the ads while the activity is paused and shows the banner in the given container each time
 * it resumes.
 */
package com.garlano.alarm.radio.legacy.ads.lifecycle

import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.ads.AdsDisplay

class AdsManagerActivityObserver(
	private val adsManager: AdsDisplay,
	private val activity: AppCompatActivity,
	private val container: ViewGroup?
): DefaultLifecycleObserver {

	override fun onPause(owner: LifecycleOwner) {
		adsManager.stop()
	}

	override fun onResume(owner: LifecycleOwner) {
		// The container may be null.
		adsManager.showBanner(activity, container)
	}

}
