package app.radio.connectivity

import android.content.Context
import com.garlano.alarm.radio.MyApplication
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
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
    private val disposables = CompositeDisposable()

    override fun checkReachability(listener: ReachabilityListener) {
        val observer = ReachabilityObserver(listener)
        // The connectivity flag is read once, when checkReachability is called, not later.
        val networkAvailable =
            Single.just(MyApplication.instance.isNetworkConnected)
                .subscribeOn(Schedulers.io())
        // When offline, DNS lookups are skipped and false is produced immediately.
        val resolveHosts = Function<Boolean, Single<Boolean>> { isOnline ->
            if (isOnline) {
                // Resolve both hosts in parallel and succeed as soon as one of them answers.
                // Only true results pass, so a host that fails to resolve cannot decide the
                // outcome alone; the wait for a resolving host is capped at 5 seconds.
                Single.merge(
                    Single.fromCallable(GoogleReachabilityCheck).subscribeOn(Schedulers.io()),
                    Single.fromCallable(BaiduReachabilityCheck).subscribeOn(Schedulers.io())
                ).any(TrueFilter)
                    .timeout(5L, TimeUnit.SECONDS, Schedulers.computation())
            } else Single.just(false)
        }
        val result = networkAvailable.flatMap(resolveHosts).onErrorReturnItem(false)
        val disposable = result.subscribe(observer)
        // Registered so onDestroy can dispose it along with earlier checks.
        disposables.add(disposable)
    }

    override fun onDestroy() {
        // Disposes every check started so far.
        disposables.dispose()
    }

    /**
     * An observer for reachability events
     *
     * @property listener the listener to notify
     */
    private class ReachabilityObserver(
        private val listener: ReachabilityListener
    ) : Consumer<Boolean> {
        /**
         * Maps the single Boolean result onto the two listener callbacks.
         */
        override fun accept(reachable: Boolean) {
            if (reachable) {
                listener.onReachable()
            } else {
                listener.onUnreachable()
            }
        }
    }
}
