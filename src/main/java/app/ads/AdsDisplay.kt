/*
 * Lifecycle contract for showing banner and interstitial ads; AdsState records where that
 * lifecycle stands.
 */
package app.ads

import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity

interface AdsDisplay {
    enum class AdsState {
        Unknown, Initialized, Running, NoAds
    }

    fun start()
    fun stop()
    fun showBanner(activity: AppCompatActivity, container: ViewGroup?)
    fun destroy()
    fun showInterstitial()
}
