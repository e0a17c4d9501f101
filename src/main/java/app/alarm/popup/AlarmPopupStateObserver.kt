/*
 * Renders the popup activity from alarm load states. Loading does nothing. Success fills in the
 * title, snooze button, torch, coloured background and dismiss action. A list error is reported to
 * Crashlytics and closes the activity. The observer works directly on the activity's binding,
 * lantern and window, so the binding must exist before the first state arrives. A torch that is
 * set up is added as an observer of the activity's lifecycle.
 */
package app.alarm.popup

import android.content.pm.PackageManager
import android.graphics.drawable.AnimationDrawable
import android.os.Build
import android.view.View
import android.view.WindowManager
import androidx.lifecycle.Observer
import app.torch.Camera2Torch
import app.torch.LegacyTorch
import app.ui.base.Resource
import app.alarm.dismiss.AlarmData
import com.garlano.alarm.radio.ui.screens.alarm.popup.AlarmPopupActivity
import com.google.firebase.crashlytics.FirebaseCrashlytics
import radio.alarm.clock.R
import timber.log.Timber
import java.util.concurrent.TimeUnit

internal class AlarmPopupStateObserver<in T>(
    private val activity: AlarmPopupActivity,
) : Observer<Resource<AlarmData>> {
    /**
     * Update UI according to [Resource] data from shared state.
     */
    override fun onChanged(resource: Resource<AlarmData>) {
        when (resource) {
            // The screen keeps whatever it showed before until a success or error state arrives.
            Resource.ResourceLoading -> Unit
            is Resource.ResourceSuccess -> {
                val alarm = resource.data
                activity.binding.tvAlarmTitle.text = alarm.name
                val snooze = alarm.snooze
                activity.binding.button.run {
                    // The button shows only while snooze is enabled and the activity's attempts
                    // are below maxRepeats. With maxRepeats 3, attempts 0, 1 and 2 show it, and 3
                    // hides it.
                    val canSnooze = snooze.enabled
                        && activity.snoozeAttempts < snooze.maxRepeats
                    visibility = if (canSnooze) View.VISIBLE else View.GONE

                    // A hidden button is not given a listener here.
                    if (canSnooze) {
                        setOnClickListener(SnoozeClickListener(activity, snooze))
                    }
                }

                // The torch starts only when lantern.activityRef is non-null, the flash feature is
                // present and the camera permission is held. Otherwise only a log line is written.
                if (alarm.flashlight
                        && activity.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {
                    // The torch is only set up when the device has a flash and the camera may be used
                    val lantern = activity.lantern
                    // Without an activity reference the lantern has no context to build a torch,
                    // so torchReady becomes false.
                    val activityRef = lantern.activityRef
                    val torchReady = if (activityRef != null) {
                        val context = activityRef.get()!!
                        if (context.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)
                                && lantern.support.hasCameraPermission(lantern.activityRef.get())) {
                            // API 23 and later get a Camera2Torch built on the referenced context.
                            // Older releases get LegacyTorch.
                            lantern.flashlight = if (Build.VERSION.SDK_INT >= 23) {
                                Camera2Torch(lantern.activityRef.get())
                            } else {
                                LegacyTorch()
                            }
                            // torchReady is true only once lantern.flashlight has been assigned.
                            true
                        } else {
                            false
                        }
                    } else {
                        false
                    }

                    if (!torchReady) {
                        Timber.e("Flashlight enabled but permission wasn't granted")
                    } else {
                        val torch = activity.lantern
                        // The flash is turned on at once. Then toggleTask is posted on the
                        // lantern's handler to run after the current intervalMs.
                        torch.setFlashState(true)
                        torch.handler.postDelayed(torch.toggleTask, torch.intervalMs)
                        // postDelayed above reads lantern.intervalMs before it is set to 1000 ms, so only
                        // later delays use 1000 ms.
                        torch.intervalMs = TimeUnit.MILLISECONDS.convert(1L, TimeUnit.SECONDS)
                        // From here on the lantern receives the activity's lifecycle events.
                        activity.lifecycle.addObserver(torch)
                    }
                }

                // colorTransitions chooses exactly one background, either the animated layout or
                // the default image, never both.
                val hasTransitions = alarm.colorTransitions
                activity.binding.rlColorTransition.visibility = if (hasTransitions) View.VISIBLE else View.GONE
                activity.binding.ivDefaultBackground.visibility = if (hasTransitions) View.GONE else View.VISIBLE
                if (hasTransitions) {
                    with(activity.window) {
                        attributes = attributes.apply {
                            // Assigning window.attributes again is what applies the
                            // full-brightness override to this window.
                            screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL
                        }
                    }

                    activity.binding.rlColorTransition.run {
                        // The resource must be set first so that background is the drawable being
                        // cast. The cast throws if R.drawable.translate is not an
                        // AnimationDrawable.
                        setBackgroundResource(R.drawable.translate)
                        (background as AnimationDrawable).apply {
                            // Each frame fades in and out over 4000 ms, so frames change slowly.
                            setEnterFadeDuration(4000)
                            setExitFadeDuration(4000)
                            start()
                        }
                    }
                }

                // The dismiss action is applied after the rest of the screen is filled in.
                activity.applyDismissAction(alarm.dismissAction)
            }
            is Resource.AlarmListError -> {
                // The error is recorded as a non-fatal exception before the popup closes, so this
                // branch never leaves the popup open.
                FirebaseCrashlytics.getInstance().recordException(resource.error)
                activity.finish()
            }
            // The popup's load handlers post only the three states above.
            else -> Unit
        }
    }

}
