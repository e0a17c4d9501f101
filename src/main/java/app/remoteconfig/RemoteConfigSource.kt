/*
 * Backs the gateway with Firebase Remote Config, created lazily on first use.
 */
package app.remoteconfig

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

class RemoteConfigSource : RemoteConfigGateway {

  private val remoteConfig: FirebaseRemoteConfig by lazy { FirebaseRemoteConfig.getInstance() }

  override fun fetchConfig(onComplete: () -> Unit) {
    // The listener fires on success and on failure alike, so onComplete does not mean new values
    // arrived.
    remoteConfig.fetchAndActivate().addOnCompleteListener {
      onComplete()
    }
  }

  override fun getLong(key: String, defaultValue: Long): Long {
    // A value whose source is 0 counts as unset
    val value = remoteConfig.getValue(key).takeIf { it.source != 0 }
    // For example, getLong("k", 5) returns 5 when the source is 0.
    return if (value != null) value.asLong() else defaultValue
  }
}
