/*
 * Exposes an ad load timeout, a refresh interval in milliseconds, and a retry limit.
 */
package ads.interstitial

interface AdTimeouts {
    fun getTimeoutMillis(): Long

    fun getRefreshMillis(): Long

    fun getMaxRetries(): Int
}
