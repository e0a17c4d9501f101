/*
 * Shows a ringing alarm on top of the lock screen and waits for the user to stop it. onCreate
 * reads the alarm id, test flag and snooze count from the intent, logs the opening for real
 * alarms, listens for the interrupt broadcast and, once per view model, loads the alarm off the
 * main thread into the view model's state, which AlarmPopupStateObserver receives together with
 * this activity. applyDismissAction wires one dismiss method at a time. The tap, double tap,
 * shake, sum and snooze paths all end in interrupt, which starts the service and then finishes the
 * activity.
 */
package com.garlano.alarm.radio.ui.screens.alarm.popup

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Build
import android.os.Bundle
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import app.alarm.dismiss.AlarmData
import app.alarm.dismiss.DismissAction
import app.alarm.manager.AlarmEventLogger
import app.alarm.popup.AlarmErrorLogHandler
import app.alarm.popup.AlarmPopupStateObserver
import app.alarm.popup.AlarmPopupViewModel
import app.alarm.popup.AlarmPopupViewModelFactory
import app.alarm.popup.AlarmSuccessHandler
import app.alarm.popup.LoadAlarmCallable
import app.binding.AlarmItemBinding
import app.util.AppUtils
import github.nisrulz.lantern.Lantern
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import radio.alarm.clock.R
import kotlin.math.sqrt
import kotlin.random.Random

/**
 * The ringing alarm's full-screen popup, shown over the lock screen. It shows the alarm's title,
 * Snooze while attempts remain, and the alarm's dismiss method. Snooze and dismiss go to
 * AlarmPopupService as ACTION_INTERRUPT; the service's EVENT_INTERRUPT_ALARM closes the popup.
 */
class AlarmPopupActivity : AppCompatActivity(), SensorEventListener {

    /**
     * Inflated in onCreate before the state observer is registered, so the handlers below use it
     * without a check.
     */
    lateinit var binding: AlarmItemBinding

    /** Torch for the blinking flashlight, built for this activity. */
    val lantern: Lantern by inject { parametersOf(this) }

    /** Test alarm from the detail screen (ARG_TESTING_MODE): the alarm comes from the Koin scope. */
    var isDemo = false

    /** Snoozes already made for this ring (ARG_SNOOZE_COUNTER). */
    var snoozeAttempts = 0

    /**
     * Built through the factory with this activity; as a view model it outlives a rotation, which
     * is why onCreate checks its state before loading again.
     */
    private val viewModel: AlarmPopupViewModel by viewModels { AlarmPopupViewModelFactory(this) }

    private val eventLogger: AlarmEventLogger by inject()

    /**
     * Stays null until the shake method is chosen; a non-null value means the accelerometer
     * listener has been registered.
     */
    private var sensorManager: SensorManager? = null

    /**
     * Expected sum for the math method; it stays 0 until a sum is drawn.
     */
    private var mathAnswer = 0

    /**
     * Only closes the popup when the interrupt event arrives; it sends nothing to the service.
     */
    private val interruptReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showOverLockScreen()
        binding = AlarmItemBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // An absent extra gives null rather than 0, keeping a missing id apart from id 0 for the
        // logger and the loader.
        val alarmId = if (intent.hasExtra(ARG_ALARM_ID)) intent.getIntExtra(ARG_ALARM_ID, 0) else null
        isDemo = intent.getBooleanExtra(ARG_TESTING_MODE, false)
        snoozeAttempts = intent.getIntExtra(ARG_SNOOZE_COUNTER, 0)

        // Test rings are not logged.
        if (!isDemo) {
            eventLogger.logAlarmEvent(alarmId.toString(), System.currentTimeMillis(),
                AlarmEventLogger.AlarmEvent.PopupActivityOpened)
        }

        // Registered for the whole life of the activity and unregistered in onDestroy, so the
        // popup can be closed from elsewhere at any point.
        AppUtils.registerReceiver(this, interruptReceiver, EVENT_INTERRUPT_ALARM)

        viewModel.state.observe(this, AlarmPopupStateObserver<AlarmData>(this))
        // State survives a rotation in the view model, so the alarm is loaded only on first
        // creation. The load runs on the io scheduler, its result returns on the main thread, and
        // the subscription is held in the view model's disposables.
        if (viewModel.state.value == null) {
            viewModel.disposables.add(
                Single.fromCallable(LoadAlarmCallable<AlarmData>(viewModel, alarmId))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeBy(
                        onError = AlarmErrorLogHandler(viewModel),
                        onSuccess = AlarmSuccessHandler(viewModel)
                    )
            )
        }
    }

    override fun onDestroy() {
        AppUtils.unregisterReceiver(this, interruptReceiver)
        // The safe call covers every method but shake, where no listener was registered.
        sensorManager?.unregisterListener(this)
        super.onDestroy()
    }

    /**
     * The window flags are deprecated from API 27, where the activity methods replace them.
     */
    @Suppress("DEPRECATION")
    private fun showOverLockScreen() {
        if (Build.VERSION.SDK_INT >= 27) {
            setShowWhenLocked(true)
            setTurnScreenOn(true)
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                    or WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON)
        }
        // Keeps the display lit on every version while the popup is up.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    /**
     * Sets up the dismiss area for the alarm's method: a tap, a double tap, a shake of the phone, or
     * the right answer to a sum. Only that method dismisses the alarm.
     */
    fun applyDismissAction(dismissAction: DismissAction) {
        // Hides the answer field and drops the previous method's listeners first, so applying a
        // new method leaves none of the old tap or sum handlers active.
        val area = binding.linearLayout
        val answer = binding.editText!!
        answer.visibility = View.GONE
        area.setOnClickListener(null)
        area.setOnTouchListener(null)
        when (dismissAction) {
            DismissAction.Touch -> {
                binding.subtitleView.setText(R.string.ring_dismiss_touch)
                area.setOnClickListener { dismiss() }
            }
            DismissAction.DoubleTap -> {
                binding.subtitleView.setText(R.string.ring_dismiss_double_tap)
                val detector = GestureDetector(this, object : GestureDetector.SimpleOnGestureListener() {
                    // Claiming the down event keeps the rest of the gesture coming to this
                    // detector; returning false would lose the second tap.
                    override fun onDown(e: MotionEvent): Boolean = true

                    override fun onDoubleTap(e: MotionEvent): Boolean {
                        dismiss()
                        return true
                    }
                })
                // The touch listener returns the detector's result, so the area consumes the
                // gestures the detector handles.
                area.setOnTouchListener { _, event -> detector.onTouchEvent(event) }
            }
            DismissAction.Shake -> {
                binding.subtitleView.setText(R.string.ring_dismiss_shake)
                // Registers only once; a repeated Shake call reuses the listener already in place,
                // sampled at the UI rate.
                if (sensorManager == null) {
                    sensorManager = (getSystemService(Context.SENSOR_SERVICE) as SensorManager).also {
                        it.registerListener(this, it.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                            SensorManager.SENSOR_DELAY_UI)
                    }
                }
            }
            DismissAction.MathEquation -> {
                // The upper bound is exclusive, so each number is 10 to 49 and the sum 20 to 98.
                // For example, 23 and 41 give 64.
                val first = Random.nextInt(10, 50)
                val second = Random.nextInt(10, 50)
                mathAnswer = first + second
                binding.subtitleView.text = getString(R.string.ring_dismiss_math, first, second)
                answer.visibility = View.VISIBLE
                // Both the keyboard action and a tap on the area check the answer; returning true
                // consumes the action.
                answer.setOnEditorActionListener { _, _, _ ->
                    checkAnswer()
                    true
                }
                area.setOnClickListener { checkAnswer() }
            }
        }
    }

    private fun checkAnswer() {
        val answer = binding.editText!!
        // Input is trimmed and parsed, so " 64 " matches 64. Text that is not a number parses to
        // null and never matches.
        if (answer.text.toString().trim().toIntOrNull() == mathAnswer) {
            dismiss()
        } else {
            // A wrong answer empties the field and shows the error on it; the same sum stays.
            answer.text = null
            answer.error = getString(R.string.ring_math_wrong)
        }
    }

    override fun onSensorChanged(event: SensorEvent) {
        // Destructuring takes the first three values, the x, y and z axes in m/s².
        val (x, y, z) = event.values
        // Gravity alone gives about 1: a phone at rest reading (0, 0, 9.81) gives 1.0. Only a
        // total acceleration above 2.5 × 9.81 ≈ 24.5 m/s² counts as a shake.
        val gForce = sqrt(x * x + y * y + z * z) / SensorManager.GRAVITY_EARTH
        if (gForce > SHAKE_THRESHOLD_G) {
            // Unregistering before dismissing keeps further readings from the same shake from
            // dismissing again.
            sensorManager?.unregisterListener(this)
            dismiss()
        }
    }

    /**
     * Accuracy changes do not affect the shake test.
     */
    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) = Unit

    private fun dismiss() = interrupt(snoozing = false)

    /** Tells the service to snooze or dismiss the alarm, and closes the popup. */
    private fun interrupt(snoozing: Boolean) {
        // The service receives the snooze or dismiss decision before the popup closes.
        startService(AlarmPopupService.createInterruptIntent(this, snoozing))
        finish()
    }

    companion object {
        const val ARG_ALARM_ID = "ARG_ALARM_ID"
        const val ARG_TESTING_MODE = "ARG_TESTING_MODE"
        const val ARG_SNOOZE_COUNTER = "ARG_SNOOZE_COUNTER"
        /**
         * Action of the broadcast that interruptReceiver listens for.
         */
        const val EVENT_INTERRUPT_ALARM = "radio.alarm.clock.events.EVENT_INTERRUPT_ALARM"

        /**
         * Shake threshold in multiples of standard gravity.
         */
        private const val SHAKE_THRESHOLD_G = 2.5f

        /** Snoozes (true) or dismisses (false) the alarm shown by [activity]. */
        fun snooze(activity: AlarmPopupActivity, snoozing: Boolean) = activity.interrupt(snoozing)
    }
}
