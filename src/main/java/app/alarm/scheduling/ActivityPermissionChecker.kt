/*
 * Checks and requests two device settings for this app: permission to draw overlays, and exemption
 * from battery optimization. The status checks wrap synchronous system queries in
 * Single.fromCallable, so each subscription reads the current state again. From API 23 (M) up, the
 * two request methods open the matching system settings screen through a view-less result fragment
 * attached to the activity. They then wait for the first result that carries their own request
 * code and map it to a Boolean on the main thread. Below API 23, both settings count as granted
 * and the requests succeed at once with no UI.
 */
package app.alarm.scheduling

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.PowerManager
import android.provider.Settings
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.alarm.repository.permissions.ExtendedPermissionSource
import app.result.RequestCodes
import app.result.ResultCodePredicate
import app.result.ResultDataMapper
import app.result.ResultFragment
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers

class ActivityPermissionChecker(private val activity: FragmentActivity, private val applicationPackage: String) :
    ExtendedPermissionSource {

    /**
     * Resolved on first use, so no system service is fetched until a battery check runs; "power"
     * is the POWER_SERVICE name.
     */
    private val powerManager by lazy { activity.getSystemService("power") as PowerManager }

    private fun canShowOverlay(): Boolean {

        // Before M there is no runtime overlay permission, so overlays count as allowed.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Settings.canDrawOverlays(activity.applicationContext)
        } else {
            true
        }
    }

    override fun overlaysEnabled(): Single<Boolean> {
        return Single.fromCallable { this.canShowOverlay() }
    }

    /**
     * Battery saver counts as enabled whenever the app is not exempt from optimizations; below M
     * it is always false, so isBatterySaverDisabled reports true there.
     */
    private fun isBatterySaverEnabled(packageName: String): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            !powerManager.isIgnoringBatteryOptimizations(packageName)
        } else {
            false
        }
    }

    /**
     * Resolves to true if the user accepted, or if the app turned out to be exempt after any
     * result other than cancel.
     */
    override fun requestDisableBatterySaver(): Single<Boolean> {

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return Single.just(true)
        }

        // Deferred so that the intent, the fragment lookup and the launch happen once per
        // subscription rather than when this method is called; subscribeOn keeps the fragment
        // transaction on the main thread.
        return Single.defer {

            val intent = Intent(
                Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS,
                Uri.parse("package:$applicationPackage")
            )
            val fragmentManager: FragmentManager = activity.supportFragmentManager
            // Reuse the result fragment or add it without a view and run the transaction at once
            val fragment =
                (fragmentManager.findFragmentByTag("com.petarmarijanovic.rxactivityresult.RxActivityResultFragment") as ResultFragment?
                    ?: ResultFragment().also { newFragment ->
                        fragmentManager.beginTransaction().run {
                            add(newFragment, "com.petarmarijanovic.rxactivityresult.RxActivityResultFragment")
                            // commitNow attaches the fragment synchronously, so it can launch the
                            // settings screen on the next lines.
                            commitNow()
                        }
                    })
            // A fresh value from the shared counter lets the filter pass only the answer to this
            // launch, not results for other requests that reuse the same fragment.
            val requestCode = RequestCodes.counter.incrementAndGet()


            fragment.startActivityForResult(intent, requestCode)
            // firstOrError ends the Single after the first matching result, or fails it if the
            // stream completes without one.
            fragment.results
                .filter(
                    ResultCodePredicate(
                        fragment,
                        requestCode
                    )
                )
                .map(ResultDataMapper(fragment))
                .firstOrError()
        }
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .map {
                // OK grants, cancel refuses, any other code re-checks the battery state
                it.resultCode == Activity.RESULT_OK || (it.resultCode != Activity.RESULT_CANCELED && !isBatterySaverEnabled(
                    applicationPackage
                ))
            }
    }

    /**
     * Blocks the calling thread on both checks and returns "BATTERY_SAVER" and/or "OVERLAYS" in
     * that order, or an empty list if neither applies.
     */
    override fun getGrantedPermissions(): List<String> {

        val grantedPermissions = mutableListOf<String>()

        if (isBatterySaverDisabled().blockingGet() == true)
            grantedPermissions.add("BATTERY_SAVER")

        if (overlaysEnabled().blockingGet() == true)
            grantedPermissions.add("OVERLAYS")

        return grantedPermissions
    }

    override fun isBatterySaverDisabled(): Single<Boolean> {
        return Single.fromCallable {
            !isBatterySaverEnabled(
                applicationPackage
            )
        }
    }

    /**
     * Launches the overlay settings screen the same way as the battery request, with its own
     * request code.
     */
    override fun requestShowOverlay(): Single<Boolean> {

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return Single.just(true)
        }

        // The result code is ignored here; the answer is whatever canShowOverlay reports once the
        // settings screen returns.
        return Single.defer {

            val intent = Intent(
                Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:$applicationPackage")
            )
            val fragmentManager: FragmentManager = activity.supportFragmentManager
            // Reuse the result fragment or add it without a view and run the transaction at once
            val fragment =
                (fragmentManager.findFragmentByTag("com.petarmarijanovic.rxactivityresult.RxActivityResultFragment") as ResultFragment?
                    ?: ResultFragment().also { newFragment ->
                        fragmentManager.beginTransaction().run {
                            add(newFragment, "com.petarmarijanovic.rxactivityresult.RxActivityResultFragment")
                            commitNow()
                        }
                    })
            val requestCode = RequestCodes.counter.incrementAndGet()


            fragment.startActivityForResult(intent, requestCode)
            fragment.results
                .filter(
                    ResultCodePredicate(
                        fragment,
                        requestCode
                    )
                )
                .map(ResultDataMapper(fragment))
                .firstOrError()
        }
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .map { canShowOverlay() }
    }

}
