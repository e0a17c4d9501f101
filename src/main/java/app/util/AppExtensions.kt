/*
 * Lets Kotlin call the ExtensionsKt statics either on a receiver or as plain functions of
 * app.util, each passing its arguments through unchanged. Defaulted parameters fill in what a
 * short call leaves out before forwarding: toast duration 0, a null event Bundle, and null
 * navigation options and extras. The plain forms sit beside the extensions for callers that pass
 * the receiver as an argument.
 */
package app.util

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import androidx.viewbinding.ViewBinding
import app.alarm.dismiss.AlarmData
import app.alarm.model.Alarm
import app.analytics.EventLogger
import app.sleep.model.SleepTimerData
import app.sleep.model.SleepTimerTarget
import app.sleeptimer.db.MediaItem
import app.ui.fragment.FragmentViewBindingProperty
import com.garlano.alarm.radio.ui.screens.alarm.entities.PresentationAlarmData
import com.garlano.alarm.radio.ui.screens.sleeptimer.entities.PresentationSleepTimerData
import com.garlano.alarm.radio.ui.screens.sleeptimer.entities.PresentationSleepTimerSoundType
import io.realm.Realm
import java.util.Date

/*
 * The Kotlin call forms (extension and top-level functions of package app.util) of the helpers
 * that ExtensionsKt holds as Java statics. Each one calls ExtensionsKt; where callers use both the
 * extension and the plain form, the plain one carries its own JVM name.
 */

fun <T : ViewBinding> Fragment.viewBinding(): FragmentViewBindingProperty<T> = ExtensionsKt.viewBinding(this)

@JvmName("viewBindingOf")
fun <T : ViewBinding> viewBinding(fragment: Fragment): FragmentViewBindingProperty<T> = ExtensionsKt.viewBinding(fragment)

/** Same as [viewBinding]: the value is dropped when the view is destroyed. */
fun <T : ViewBinding> Fragment.autoCleared(): FragmentViewBindingProperty<T> = ExtensionsKt.viewBinding(this)

fun Fragment.observeOnDestroyView(block: () -> Unit) = ExtensionsKt.observeOnDestroyView(this, block)

/** Same as [observeOnDestroyView]. */
fun Fragment.doOnDestroyView(block: () -> Unit) = ExtensionsKt.observeOnDestroyView(this, block)

/**
 * Leaving out duration forwards 0; the plain form below has the same default.
 */
fun Fragment.showFragmentToast(message: String, duration: Int = 0) = ExtensionsKt.showFragmentToast(this, message, duration)

@JvmName("showFragmentToastOf")
fun showFragmentToast(fragment: Fragment, message: String, duration: Int = 0) = ExtensionsKt.showFragmentToast(fragment, message, duration)

/**
 * Always forwards duration 0; unlike showFragmentToast there is no duration to choose.
 */
fun Fragment.showFragmentToastDefault(message: String) = ExtensionsKt.showFragmentToastDefault(this, message, 0, 2)

/**
 * The receiver may be null and goes to ExtensionsKt as is.
 */
fun Context?.showToast(message: String, duration: Int) = ExtensionsKt.showToast(this, message, duration)

fun Context.showShortToast(message: String) = ExtensionsKt.showShortToast(this, message)

@JvmName("showShortToastOf")
fun showShortToast(context: Context, message: String) = ExtensionsKt.showShortToast(context, message)

/**
 * trackEvent(name) forwards a null Bundle; the plain form below cannot pass one at all.
 */
fun EventLogger.trackEvent(eventName: String, params: Bundle? = null) = ExtensionsKt.trackEvent(this, eventName, params, 2, null)

@JvmName("trackEventOf")
fun trackEvent(logger: EventLogger, eventName: String) = ExtensionsKt.trackEvent(logger, eventName, null, 2, null)

/**
 * Options and extras default to null; the plain form below always sends both as null.
 */
fun NavController.navigateSafe(directions: NavDirections, navOptions: NavOptions? = null, extras: Navigator.Extras? = null) =
    ExtensionsKt.navigateSafe(this, directions, navOptions, extras, 6)

@JvmName("navigateSafeOf")
fun navigateSafe(navController: NavController, directions: NavDirections) = ExtensionsKt.navigateSafe(navController, directions, null, null, 6)

fun Context.toDeviceProtectedContext(): Context = ExtensionsKt.toDeviceProtectedContext(this)

@JvmName("toDeviceProtectedContextOf")
fun toDeviceProtectedContext(context: Context): Context = ExtensionsKt.toDeviceProtectedContext(context)

/**
 * Has only a plain form, so no second JVM name is needed.
 */
fun currentDate(): Date = ExtensionsKt.currentDate()

/**
 * The only converter here that takes extra arguments: the next id and the Realm instance go
 * through unchanged, so the caller must supply both.
 */
fun toRealmAlarm(data: AlarmData, alarmNextId: Int, realm: Realm): Alarm = ExtensionsKt.toRealmAlarm(data, alarmNextId, realm)

fun Alarm.toDomainAlarm(): AlarmData = ExtensionsKt.toDomainAlarm(this)

fun PresentationAlarmData.toDomainAlarmData(): AlarmData = ExtensionsKt.toDomainAlarmData(this)

fun MediaItem.toDomainSleepTimer(): SleepTimerData = ExtensionsKt.toDomainSleepTimer(this)

/**
 * type comes from the caller, not from the SleepTimerData.
 */
fun SleepTimerData.toPresentationSleepTimer(type: PresentationSleepTimerSoundType): PresentationSleepTimerData =
    ExtensionsKt.toPresentationSleepTimer(this, type)

fun SleepTimerTarget.toPresentationSoundType(name: String): PresentationSleepTimerSoundType =
    ExtensionsKt.toPresentationSoundType(this, name)
