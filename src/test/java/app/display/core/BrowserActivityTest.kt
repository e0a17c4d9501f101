package app.display.core

import android.content.Intent
import android.os.Looper
import io.display.sdk.DioActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BrowserActivityTest {

    // An ad click that the SDK hands its activity (extras appId, cpnId, clk) opens the click URL in a web view; when
    // the redirects reach the store page, the store app opens with a market:// link and the activity closes.
    @Test
    fun clickOpensInAWebViewAndTheStorePageInTheStoreApp() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.packageManager).setSystemFeature("android.software.webview", true)
        val intent = Intent(app, DioActivity::class.java)
            .putExtra("appId", "app-1").putExtra("cpnId", "campaign-1").putExtra("clk", "https://example.com/click")
        val activity = Robolectric.buildActivity(DioActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("app-1", activity.appId)
        val webView = activity.webView
        assertEquals("https://example.com/click", shadowOf(webView).lastLoadedUrl)
        val client = shadowOf(webView).webViewClient
        client.onPageStarted(webView, "https://example.com/click", null)
        assertFalse(client.shouldOverrideUrlLoading(webView, "https://example.com/hop"))
        assertFalse(activity.isFinishing)

        assertTrue(client.shouldOverrideUrlLoading(webView, "https://play.google.com/store/apps/details?id=com.example.game"))
        val store = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("market://details?id=com.example.game", store.dataString)
        assertTrue(activity.isFinishing)
    }

    // An ad entry the activity can't show (no markup, or not JSON) closes it at once.
    @Test
    fun adItCannotShowClosesIt() {
        val app = RuntimeEnvironment.getApplication()
        for (entry in listOf("{\"url\":\"https://example.com/ad\"}", "not json")) {
            val intent = Intent(app, DioActivity::class.java)
                .putExtra("placementId", "placement-1").putExtra("requestId", "request-1")
                .putExtra("ad", entry).putExtra("cmd", "renderAdComponents")
            val activity = Robolectric.buildActivity(DioActivity::class.java, intent).setup().get()
            assertTrue(entry, activity.isFinishing)
        }
    }
}
