/*
 * Abstracts reading the current time in milliseconds behind one getTimeMillis method.
 */
package ads.banner

interface Ticker {
    fun getTimeMillis(): Long
}
