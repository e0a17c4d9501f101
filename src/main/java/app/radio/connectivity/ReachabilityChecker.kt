/*
 * Runs reachability checks that report to a listener, and releases them.
 */
package app.radio.connectivity

interface ReachabilityChecker {
    fun checkReachability(listener: ReachabilityListener)
    fun onDestroy()
}
