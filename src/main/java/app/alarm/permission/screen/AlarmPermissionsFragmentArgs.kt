/*
 * Holds the permissions screen's single navigation argument and rebuilds it from a Bundle. A
 * missing key throws, because this argument has no default value.
 */
package app.alarm.permission.screen

import android.os.Bundle

data class AlarmPermissionsFragmentArgs(
    val showInterstitialOnExit: Boolean
) {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AlarmPermissionsFragmentArgs {
            // The class loader is set before any read, so the bundle is unpacked with this class's
            // loader.
            bundle.classLoader = AlarmPermissionsFragmentArgs::class.java.classLoader
            val __show_interstitial_on_exit : Boolean
            if (bundle.containsKey("showInterstitialOnExit")) {
                __show_interstitial_on_exit = bundle.getBoolean("showInterstitialOnExit")
            } else {
                throw IllegalArgumentException("Required argument \"showInterstitialOnExit\" is missing and does not have an android:defaultValue")
            }
            return AlarmPermissionsFragmentArgs(__show_interstitial_on_exit)
        }
    }
}
