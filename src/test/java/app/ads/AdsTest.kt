package app.ads

import android.view.ViewGroup
import app.settings.SettingsTestBase
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.InterstitialAd
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import radio.alarm.clock.R

@RunWith(RobolectricTestRunner::class)
class AdsTest : SettingsTestBase() {

    // J37: when the main screen resumes, its banner container asks the ad stand-in for a banner (the first network
    // in order, with the manifest's ad unit id).
    @Test
    fun mainScreenAsksForABannerOnResume() {
        startMain()

        val container = main.findViewById<ViewGroup>(R.id.banner_container)!!
        val banner = container.getChildAt(0) as AdView
        assertNotNull(banner.request)
        assertEquals("ca-app-pub-0000000000000000/1000000002", banner.adUnitId)
    }

}
