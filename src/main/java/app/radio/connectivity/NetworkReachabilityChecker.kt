package app.radio.connectivity

import android.content.Context
import com.garlano.alarm.radio.MyApplication
import u.d.r_2
import u.d.s_2
import u.d.u_2
import u.d.z.e.b.m_2
import u.d.z.e.b.y_2
import u.d.z.e.f.g
import u.d.z.e.f.o
import java.util.Objects
import java.util.concurrent.TimeUnit

/**
 * Checks reachability using network connectivity and DNS resolution
 */
class NetworkReachabilityChecker(
    context: Context
) : ReachabilityChecker {

    /**
     * Holds every check started so far, so onDestroy can cancel them together.
     */
    private val disposables = u.d.w.a()

    override fun checkReachability(listener: ReachabilityListener) {
        val observer = ReachabilityObserver(listener)
        // The connectivity flag is read once, when checkReachability is called, not later.
        val networkAvailable =
            s_2.g(MyApplication.instance.isNetworkConnected)
                .l(u.d.d0.a.b)
        // When offline, DNS lookups are skipped and false is produced immediately.
        val resolveHosts = u.d.y.e_2<Boolean, u_2<Boolean>> { isOnline ->
            if (isOnline) {
                // Resolve both hosts in parallel and succeed as soon as one of them answers
                val sources = u.d.f.c<u_2<Boolean>>(
                    g(GoogleReachabilityCheck),
                    g(BaiduReachabilityCheck)
                )
                val merged: u.d.f<Boolean> =
                    m_2(sources, u.d.z.e.f.h.INSTANCE, false, Int.MAX_VALUE, u.d.f.a_4)
                val subscribeScheduler: r_2 = u.d.d0.a.b
                Objects.requireNonNull(subscribeScheduler, "scheduler is null")
                val subscribed = y_2(merged, subscribeScheduler, merged !is u.d.z.e.b.e_2<*>)
                // Only true results pass, so a host that fails to resolve cannot decide the
                // outcome alone.
                val anyReachable = u.d.z.e.b.c(subscribed, TrueFilter)
                val unit = TimeUnit.SECONDS
                val timeoutScheduler: r_2 = u.d.d0.a.a_4
                Objects.requireNonNull(unit, "unit is null")
                Objects.requireNonNull(timeoutScheduler, "scheduler is null")
                // Caps the wait for a resolving host at 5 seconds.
                o(anyReachable, 5L, unit, timeoutScheduler, null)
            } else s_2.g(false)
        }
        val result = u.d.z.e.f.f(networkAvailable, resolveHosts).j(false)
        val disposable = u.d.z.d.f(observer, u.d.z.b.a.e_4)
        result.b(disposable)
        // Registered so onDestroy can dispose it along with earlier checks.
        disposables.b(disposable)
    }

    override fun onDestroy() {
        // Disposes every check started so far.
        disposables.d()
    }

    /**
     * An observer for reachability events
     *
     * @property listener the listener to notify
     */
    private class ReachabilityObserver(
        private val listener: ReachabilityListener
    ) : u.d.y.d<Boolean> {
        /**
         * Maps the single Boolean result onto the two listener callbacks.
         */
        override fun c(reachable: Boolean) {
            if (reachable) {
                listener.onReachable()
            } else {
                listener.onUnreachable()
            }
        }
    }
}
