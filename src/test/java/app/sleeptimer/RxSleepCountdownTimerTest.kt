/*
 * Drives RxSleepCountdownTimer with an RxJava TestScheduler in place of the computation scheduler,
 * so time moves only when a test advances it. The first test traces one countdown through pause
 * and resume; the second checks the error messages for starting twice, changing the duration while
 * running, and using the timer after stop.
 */
package app.sleeptimer

import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.concurrent.TimeUnit

/**
 * The countdown that a running sleep timer rests on: once a second down to zero, paused and resumed where it
 * stood, refused twice, and gone after stop.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RxSleepCountdownTimerTest {

    private val clock = TestScheduler()

    @Before
    fun useTestClock() {
        // Every call to Schedulers.computation() now returns this clock.
        RxJavaPlugins.setComputationSchedulerHandler { clock }
    }

    /**
     * Resetting keeps the handler from reaching later tests in the same JVM.
     */
    @After
    fun reset() = RxJavaPlugins.reset()

    @Test
    fun countsDownPausesResumesAndCompletesAtZero() {
        val timer = RxSleepCountdownTimer()
        timer.setDuration(5)
        val seen = timer.remainingTime.test()

        timer.start()
        clock.advanceTimeBy(2, TimeUnit.SECONDS)
        // Start emits 5 at once, then one value per second: after 2 s the subscriber has seen 5, 4
        // and 3.
        assertEquals(listOf(5L, 4L, 3L), seen.values())

        assertEquals(3L, timer.pause())
        assertFalse(timer.isRunning)
        // While paused, ten simulated seconds add nothing.
        clock.advanceTimeBy(10, TimeUnit.SECONDS)
        assertEquals(listOf(5L, 4L, 3L), seen.values())

        timer.start()
        assertTrue(timer.isRunning)
        clock.advanceTimeBy(3, TimeUnit.SECONDS)
        // Resuming emits the current 3 again, then 2, 1 and 0 over three seconds, and the stream
        // completes at 0.
        seen.assertValues(5L, 4L, 3L, 3L, 2L, 1L, 0L)
        seen.assertComplete()
    }

    @Test
    fun startingTwiceOrAfterStopIsRefused() {
        val timer = RxSleepCountdownTimer()
        timer.setDuration(60)
        timer.start()
        assertEquals("Countdown already running", runCatching { timer.start() }.exceptionOrNull()?.message)
        assertEquals("Countdown already running", runCatching { timer.setDuration(30) }.exceptionOrNull()?.message)

        timer.stop()
        assertFalse(timer.isRunning)
        assertEquals("Countdown not initialized", runCatching { timer.start() }.exceptionOrNull()?.message)
        // After stop, even reading remainingTime throws.
        assertEquals("Countdown not initialized", runCatching { timer.remainingTime }.exceptionOrNull()?.message)
    }
}
