/*
 * Cloud writes of user properties or single events, addressed by a path and a key and carrying a
 * property map.
 */
package app.alarm.repository.cloud

interface CloudClient {
    fun setUserProperties(
        infoId: String,
        userId: String,
        properties: Map<String, Any>
    )

    fun logEvent(
        infoId: String,
        userId: String,
        eventProperties: Map<String, Any>
    )
}
