/*
 * Fetches remote config and reads long values with a caller default.
 */
package app.remoteconfig

interface RemoteConfigGateway {

  fun fetchConfig(onComplete: () -> Unit)

  fun getLong(key: String, defaultValue: Long): Long
}
