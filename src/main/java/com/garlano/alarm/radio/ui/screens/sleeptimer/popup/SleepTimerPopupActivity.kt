package com.garlano.alarm.radio.ui.screens.sleeptimer.popup

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.alarm.manager.SleepTimer
import app.sleep.model.SleepTimerData
import com.garlano.alarm.radio.databinding.ActivitySleepTimerPopupBinding
import com.garlano.alarm.radio.ui.screens.sleeptimer.entities.PresentationSleepTimerDuration
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import org.koin.android.ext.android.inject
import timber.log.Timber
import unnamed.SleepTimerPopupClickListener

/**
 * Opened by the Play button of a sleep timer row (extra ARG_TIMER_ID): shows the timer and, on start, makes it
 * the active sleep timer with its time left and asks the media service to run it (COMMAND_START_SLEEP_TIMER).
 */
class SleepTimerPopupActivity : AppCompatActivity() {

    lateinit var binding: ActivitySleepTimerPopupBinding

    private val sleepTimer: SleepTimer by inject()

    private val disposables = CompositeDisposable()

    private var timer: SleepTimerData? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySleepTimerPopupBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.btnCancel.setOnClickListener(SleepTimerPopupClickListener(0, this))
        binding.btnStart.setOnClickListener(SleepTimerPopupClickListener(1, this))
        binding.btnStart.isEnabled = false

        val timerId = intent.getIntExtra(ARG_TIMER_ID, -1)
        disposables.add(
            Single.fromCallable { sleepTimer.dataSource.getAlarm(timerId) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onError = {
                        Timber.e(it)
                        finish()
                    },
                    onSuccess = {
                        timer = it
                        binding.tvName.text = it.name
                        binding.tvDuration.text = PresentationSleepTimerDuration.fromSeconds(it.timeLeft).toString()
                        binding.btnStart.isEnabled = true
                    }
                )
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.clear()
    }

    /**
     * Starts the shown timer when [startTimer] is set, then closes the popup when [close] is set.
     */
    fun closePopup(close: Boolean, startTimer: Boolean) {
        val timer = timer
        // A timer that is already counting down is left as it is.
        if (startTimer && timer != null && !sleepTimer.countdownTimer.isRunning) {
            // The countdown starts from the stored time left; the service starts it with the sound.
            sleepTimer.sleepTimerAlarmId = timer.id
            sleepTimer.countdownTimer.setDuration(timer.timeLeft)
            sendBroadcast(
                Intent("INTENT_SLEEP_TIMER")
                    .putExtra("CMD", "COMMAND_START_SLEEP_TIMER")
                    .setPackage(packageName)
            )
        }
        if (close) {
            finish()
        }
    }

    companion object {
        const val ARG_TIMER_ID = "ARG_TIMER_ID"
    }
}
