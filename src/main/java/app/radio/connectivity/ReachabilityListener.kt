/*
 * Receives the outcome of a reachability check through one of two callbacks.
 */
package app.radio.connectivity

interface ReachabilityListener {
    fun onReachable()
    fun onUnreachable()
}
