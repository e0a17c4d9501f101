package ads.mraid

import ads.mraid.view.MraidBridge2
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Looper
import android.view.ViewGroup
import app.display.core.DioSdk
import display.ads.activity.MraidHtmlAd
import io.display.sdk.DioTranslucentActivity
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MraidInterstitialTest {
    private val app = RuntimeEnvironment.getApplication()
    private val body = "<p id=\"ad\">Wake up to jazz</p><button onclick=\"mraid.close()\">Close</button>"
    private val markup = "<html><head><script src=\"mraid.js\"></script></head><body>$body</body></html>"

    private lateinit var activity: DioTranslucentActivity
    private lateinit var ad: MraidHtmlAd
    private lateinit var bridge: MraidBridge2

    @Before
    fun startTheInterstitial() {
        DioSdk.getInstance().init(app, "test-app")
        // the intent the SDK sends to show an MRAID html ad (display mode "translucent")
        val intent = Intent(app, DioTranslucentActivity::class.java)
            .putExtra("placementId", "placement-1")
            .putExtra("requestId", "request-1")
            .putExtra("ad", JSONObject().put("markup", markup).put("w", 320).put("h", 480).toString())
            .putExtra("cmd", "renderAdComponents")
        activity = Robolectric.buildActivity(DioTranslucentActivity::class.java, intent).setup().get()
        ad = activity.ad as MraidHtmlAd
        val webView = shadowOf(ad.webView)
        bridge = webView.getJavascriptInterface("mraidHostBridge") as MraidBridge2
        webView.webViewClient.onPageFinished(ad.webView, "file:///android_asset/")
    }

    // The web view got the ad's markup (with the measurement script put in), the activity shows it, and the
    // ad's close command (mraid.close() -> the host bridge) finishes the activity.
    @Test
    fun showsTheMarkupAndClosesOnTheCloseCommand() {
        val loaded = shadowOf(ad.webView).lastLoadDataWithBaseURL
        assertEquals("file:///android_asset/", loaded.baseUrl)
        assertTrue(loaded.data.contains(body))
        assertTrue(loaded.data.contains("<script type=\"text/javascript\">"))
        assertSame(ad.layout.container, activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0))
        assertEquals("default", bridge.state)
        assertFalse(activity.isFinishing)

        bridge.close()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("hidden", bridge.state)
        assertTrue(activity.isFinishing)
    }

    // The ad's open command opens the link in the app that handles it, and the ad stays.
    @Test
    fun openCommandOpensTheLink() {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://example.com/offer"))
        shadowOf(app.packageManager).addResolveInfoForIntent(link, ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "browser"; name = "Browser" }
        })

        bridge.open("https://example.com/offer")
        shadowOf(Looper.getMainLooper()).idle()

        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals("https://example.com/offer", started.dataString)
        assertFalse(activity.isFinishing)
    }

    // The ad's orientation command locks the activity to the orientation it asks for.
    @Test
    fun orientationCommandLocksTheActivity() {
        bridge.setOrientationProperties("{\"allowOrientationChange\":false,\"forceOrientation\":\"landscape\"}")
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, activity.requestedOrientation)
        assertEquals("{\"allowOrientationChange\":false,\"forceOrientation\":\"landscape\"}", bridge.orientationProperties)
    }

    // The close button closes the ad only once its countdown (5 s by default) has run; back is refused until then.
    @Test
    fun closeButtonClosesAfterItsCountdown() {
        activity.onBackPressed()
        ad.layout.closeButton.performClick()
        assertFalse(activity.isFinishing)

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        assertEquals("X", ad.layout.closeButton.text.toString())
        assertTrue(activity.backEnabled)
        ad.layout.closeButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(activity.isFinishing)
    }
}
