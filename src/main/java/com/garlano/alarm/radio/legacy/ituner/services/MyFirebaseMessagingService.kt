/*
 * Sends a refreshed Firebase push token to the server along with the stored codename and device
 * token.
 */
package com.garlano.alarm.radio.legacy.ituner.services

import app.api.model.ApiError
import app.api.model.RadioSync
import app.server.settings.ServerSettingsRepository
import com.garlano.alarm.radio.MyApplication
import com.google.firebase.messaging.FirebaseMessagingService
import org.koin.android.ext.android.inject
import timber.log.Timber

class MyFirebaseMessagingService: FirebaseMessagingService() {

	private val prefsLazy: ServerSettingsRepository by inject()

	/**
	 * Exceptions are printed and never rethrown, so a failed save does not crash the service.
	 */
	override fun onNewToken(newPushToken: String) {
		try {
			Timber.d("Refreshed token in Firebase: $newPushToken")
			saveToken(newPushToken)
		} catch (e: Exception) {
			e.printStackTrace()
		}
	}

	/**
	 * get() blocks until the request completes. The token and the app version are stored only when
	 * the response is non-null, so a failed request leaves the previous token in place.
	 */
	fun saveToken(token: String) {
		val codename = getPrefs().getCodename()
		val deviceToken = getPrefs().getDeviceToken()
		try {
			RadioSync.checkInitialized()
			if (RadioSync.client.request(ApiError(codename, deviceToken, token)).get() != null) {
				val prefs = getPrefs()
				val appVersion: Long? = MyApplication.getInstance().versionCode
				// A null version code is stored as 0.
				prefs.preferences.putLong("pref_push_token_app_version", appVersion ?: 0L)
				getPrefs().preferences.putString("pref_push_token", token)
			}
		} catch (e: Exception) {
			e.printStackTrace()
		}
	}

	fun getPrefs() = prefsLazy
}
