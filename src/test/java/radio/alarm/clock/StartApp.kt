package radio.alarm.clock

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class StartApp {
    @Test
    fun start() {
        println("PROBE " + RuntimeEnvironment.getApplication().packageName)
    }
}
