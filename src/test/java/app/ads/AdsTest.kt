package app.ads

import android.view.View
import android.view.ViewGroup
import app.settings.SettingsTestBase
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.InterstitialAd
import com.google.android.gms.ads.MobileAds
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import radio.alarm.clock.R

@RunWith(RobolectricTestRunner::class)
class AdsTest : SettingsTestBase() {

    @After
    fun noFill() {
        MobileAds.fill = false
    }

    // When the main screen resumes, its banner container asks the ad stand-in for a banner (the first network
    // in order, with the manifest's ad unit id), and shows the ad it is given.
    @Test
    fun mainScreenAsksForABannerOnResume() {
        MobileAds.fill = true
        startMain()

        val container = main.findViewById<ViewGroup>(R.id.banner_container)!!
        val banner = container.getChildAt(0) as AdView
        assertNotNull(banner.request)
        assertEquals("ca-app-pub-0000000000000000/1000000002", banner.adUnitId)
    }

    // A station tap inside the first-launch grace shows no interstitial; one after it does; the next taps, inside
    // the 2-minute gap after that one closed, do not, even once they reach the interaction count (3).
    @Test
    fun stationTapsArePacedByTheFirstLaunchGraceAndTheGap() {
        InterstitialAd.SHOWN.clear()
        MobileAds.fill = true
        startMain()

        tapStation("Harbor Jazz")
        assertEquals(0, InterstitialAd.SHOWN.size)

        prefs().edit().putLong(app.getString(R.string.pref_key_first_launch_time), System.currentTimeMillis() - 11 * 60_000L).commit()
        tapStation("Harbor Jazz")
        assertEquals(1, InterstitialAd.SHOWN.size)

        repeat(3) { tapStation("Harbor Jazz") }
        assertEquals(1, InterstitialAd.SHOWN.size)
    }

    // With the stand-ins' default (no ad server, no fill) the banner tries the first network, then the fallback,
    // and hides its container until its retry; a station tap past the first-launch grace shows no interstitial.
    @Test
    fun withNoFillTheBannerHidesAndNoInterstitialIsShown() {
        InterstitialAd.SHOWN.clear()
        startMain()
        idle()

        val container = main.findViewById<ViewGroup>(R.id.banner_container)!!
        assertEquals(View.GONE, container.visibility)
        assertEquals(0, container.childCount)

        prefs().edit().putLong(app.getString(R.string.pref_key_first_launch_time), System.currentTimeMillis() - 11 * 60_000L).commit()
        tapStation("Harbor Jazz")
        assertEquals(0, InterstitialAd.SHOWN.size)
    }
}
