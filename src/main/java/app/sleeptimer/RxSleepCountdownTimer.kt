/*
 * Runs a pausable countdown in seconds on RxJava and keeps all of its data in one immutable State,
 * which is replaced under the object's lock. setDuration must be called first, and it creates the
 * BehaviorSubject that remainingTime exposes. start runs a replayed interval whose ticks write
 * timeLeft back into the state and also feed the subject. pause disposes the ticking but keeps
 * timeLeft, so a later start resumes from there. stop disposes the ticking and clears the state,
 * so setDuration is needed again.
 */
package app.sleeptimer

import app.alarm.repository.CountdownTimer
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit
import kotlin.properties.ObservableProperty

class RxSleepCountdownTimer : CountdownTimer {
    /**
     * The subject stays the same across pause and start, so subscribers keep receiving values.
     * timerDisposable is non-null only while the countdown runs.
     */
    data class State(
        val isRunning: Boolean,
        val timeLeft: Long,
        val replayEmitter: BehaviorSubject<Long>,
        val timerDisposable: CompositeDisposable?
    )

    private val stateDelegate: ObservableProperty<State?> = StateProperty()

    private var state: State? by stateDelegate

    @Synchronized
    override fun setDuration(duration: Long) {
        if (state?.isRunning == true) {
            throw RuntimeException("Countdown already running")
        }

        // Each setDuration creates a fresh subject, and earlier subscribers of remainingTime do
        // not see values from the new countdown.
        val replayEmitter = BehaviorSubject.create<Long>()

        state = State(
            false,
            duration,
            replayEmitter,
            null
        )
    }

    /**
     * This throws before setDuration is called and after stop.
     */
    override val remainingTime: Observable<Long> get() {
        val state = this.state ?: throw RuntimeException("Countdown not initialized")

        return state.replayEmitter
    }

    override val isRunning: Boolean get() {
        return this.state?.isRunning ?: false
    }

    @Synchronized
    override fun pause(): Long {
        val state = this.state ?: throw RuntimeException("Countdown not initialized")

        state.timerDisposable?.dispose()

        this.state = state.copy(
            isRunning = false,
            timerDisposable = null
        )

        return state.timeLeft
    }

    @Synchronized
    override fun start() {
        val nonNullState = state ?: throw RuntimeException("Countdown not initialized")

        if (nonNullState.isRunning) {
            throw RuntimeException("Countdown already running")
        }

        val timeLeft = nonNullState.timeLeft

        // Ticks once per second, counting down from timeLeft to 0, replaying the last value
        val timer = Observable.interval(0, 1, TimeUnit.SECONDS)
            .map(RemainingTimeMapper(timeLeft))
            .take(timeLeft + 1)
            .replay(1)

        // Trace for a timeLeft of 3: ticks 0 to 3 give 3, 2, 1, 0, take(4) then completes, and
        // doOnComplete marks the timer as not running.
        val disposable = timer
            .doOnComplete {
                synchronized(this@RxSleepCountdownTimer) {
                    state = state?.copy(
                        isRunning = false,
                        timerDisposable = null
                    )
                }
            }
            .subscribe {
                synchronized(this@RxSleepCountdownTimer) {
                    val currentState = state

                    state = currentState?.copy(
                        timeLeft = it
                    )
                }
            }

        // The subject subscribes before connect, so it sees the first value emitted at delay 0,
        // and it also receives the completion.
        timer.subscribe(nonNullState.replayEmitter)

        // Nothing ticks until connect, and the returned disposable is what stops the interval
        // upstream.
        val connection = timer.connect()

        // The tick callbacks lock the same monitor, so they wait until this assignment finishes
        // and then copy on top of it.
        state = nonNullState.copy(
            isRunning = true,
            timerDisposable = CompositeDisposable(disposable, connection)
        )
    }

    @Synchronized
    override fun stop() {
        val state = this.state ?: throw RuntimeException("Countdown not initialized")

        state.timerDisposable?.dispose()

        // clearState ignores its argument and always sets the state to null.
        clearState(null)
    }

    private fun clearState(state: State?) {
        this.state = null
    }

}
