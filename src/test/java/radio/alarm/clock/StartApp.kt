package radio.alarm.clock

import android.Manifest
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.garlano.alarm.radio.LaunchApp
import com.garlano.alarm.radio.ui.screens.SplashActivity
import com.garlano.alarm.radio.ui.screens.alarm.AlarmTest
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.io.FileOutputStream
import java.time.Duration

/**
 * The start command (`mvn -B test-compile exec:java`, README): launches the launcher activity
 * that the manifest declares, lets the splash pass to the main screen, prints what the screen
 * shows and which screen each bottom tab opens, and draws the main screen into
 * target/start-screen.png (the build folder that the system property out.dir names).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartApp {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun start() {
        // A device's media store has its ringtones (the settings screen reads them), and the user has let the
        // app read the device's audio files, as the settings tests do (app.settings.SettingsTestBase).
        AlarmTest.MediaProvider.register()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        val splash = LaunchApp.splash().get()
        println("Launcher activity: ${splash.javaClass.name}")
        println(texts(splash.window.decorView).joinToString(" | ", "  shows: "))

        val main = LaunchApp.toMain(splash as SplashActivity).get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        println("Then: ${main.javaClass.name}")
        println("Main screen shows: " + texts(main.window.decorView).joinToString(" | "))

        val root = main.window.decorView
        val metrics = main.resources.displayMetrics
        root.measure(
            View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, View.MeasureSpec.EXACTLY)
        )
        root.layout(0, 0, metrics.widthPixels, metrics.heightPixels)
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val out = File(System.getProperty("out.dir") ?: "target", "start-screen.png")
        out.parentFile?.mkdirs()
        FileOutputStream(out).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screen drawn into ${out.path} (${root.width}x${root.height})")

        val host = main.supportFragmentManager.findFragmentById(R.id.nav_host_container) as NavHostFragment
        val menu = main.binding.bottomNavigation.menu
        for (i in 0 until menu.size()) {
            val item = menu.getItem(i)
            try {
                main.binding.bottomNavigation.selectedItemId = item.itemId
                shadowOf(Looper.getMainLooper()).idle()
                val screen: Fragment? = host.childFragmentManager.primaryNavigationFragment
                val destination = host.navController.currentDestination?.id
                println("Tab \"${item.title}\" opens ${screen?.javaClass?.simpleName ?: "nothing"}" +
                        " (destination ${destination?.let { main.resources.getResourceEntryName(it) }})")
                screen?.view?.let { println(texts(it).joinToString(" | ", "  shows: ")) }
            } catch (e: Throwable) {
                println("Tab \"${item.title}\" failed: $e")
            }
        }
    }

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
