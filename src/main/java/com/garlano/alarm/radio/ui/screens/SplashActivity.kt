/*
 * Holds the splash screen until two things have happened: a two-second delay and AppInitService
 * reporting back through a ResultReceiver. Each event sets its own flag and then calls
 * openMainIfReady. The call that finds both flags set while the activity is resumed opens
 * MainActivity, starts APISyncService in the foreground and finishes the splash.
 */
package com.garlano.alarm.radio.ui.screens

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.ResultReceiver

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle

import timber.log.Timber

import com.garlano.alarm.radio.legacy.ituner.data.APISyncService
import com.garlano.alarm.radio.services.AppInitService

import java.lang.ref.WeakReference

import radio.alarm.clock.R

class SplashActivity : AppCompatActivity() {

    /**
     * Created once and kept across later onStart calls.
     */
    var handler: Handler? = null
    var delayFinished: Boolean = false
    var taskFinished: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
    }

    override fun onStart() {
        super.onStart()
        if (handler == null) {
            handler = Handler(mainLooper)
        }
        // Each onStart starts the init service again and posts a new delay. If this throws, the
        // error is only logged and neither flag is set.
        try {
            AppInitService.start(this, MyResultReceiver(
                Handler(mainLooper), WeakReference(this))
            )

            handler!!.postDelayed({
                Timber.e("mHandlerFinished set to true")
                delayFinished = true
                openMainIfReady(this)
            }, 2000)
        } catch (e: Exception) {
            Timber.e("Error while calling AppInitService")
        }
    }

    /**
     * The weak reference keeps the receiver from holding the activity alive; once the activity is
     * collected, the result is ignored.
     */
    class MyResultReceiver(handler: Handler, private val activity: WeakReference<SplashActivity>) : ResultReceiver(handler) {
        override fun onReceiveResult(resultCode: Int, resultData: Bundle?) {
            val activity = this.activity.get()
            activity?.let {
                it.taskFinished = true
                openMainIfReady(activity)
            }
        }
    }

    companion object {

        /**
         * For example, if the delay ends at 2000 ms before init replies, only delayFinished is
         * true and the call returns. The init reply then sets taskFinished and opens MainActivity
         * if the activity is resumed. If it is not resumed, nothing happens until a later onStart
         * posts another delay that retries.
         */
        fun openMainIfReady(activity: SplashActivity) {
            var shouldContinue = true
            if (!activity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                Timber.e("activity isn't resumed, cannot open MainActivity")
                shouldContinue = false
            } else if (!activity.delayFinished || !activity.taskFinished) {
                Timber.e("handler or task did not finish yet")
                shouldContinue = false
            }
            if (shouldContinue) {
                activity.startActivity(Intent(activity, MainActivity::class.java))

                // The application context is used so the service start does not depend on the
                // splash activity, which finishes right after.
                ContextCompat.startForegroundService(activity.applicationContext,
                    Intent(activity.applicationContext, APISyncService::class.java))

                activity.finish()
            }
        }
    }
}
