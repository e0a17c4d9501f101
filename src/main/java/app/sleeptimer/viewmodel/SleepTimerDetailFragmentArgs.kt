/*
 * Parses the detail screen's navigation arguments from a bundle, with the timer id and editing
 * flag required and the suggested radio id optional.
 */
package app.sleeptimer.viewmodel

import android.os.Bundle

data class SleepTimerDetailFragmentArgs(
	val timerId: Int,
	val isEditing: Boolean,
	val suggestedRadioId: String? = null
) {
	companion object {
		@JvmStatic
		fun fromBundle(bundle: Bundle): SleepTimerDetailFragmentArgs {
			// Sets the class loader before any read, so values are unpacked with this class's
			// loader.
			bundle.classLoader = SleepTimerDetailFragmentArgs::class.java.classLoader
			val __timerId : Int
			// A missing key throws instead of falling back to a default.
			if (bundle.containsKey("timerId")) {
				__timerId = bundle.getInt("timerId")
			} else {
				throw IllegalArgumentException("Required argument \"timerId\" is missing and does not have an android:defaultValue")
			}
			val __isEditing : Boolean
			if (bundle.containsKey("isEditing")) {
				__isEditing = bundle.getBoolean("isEditing")
			} else {
				throw IllegalArgumentException("Required argument \"isEditing\" is missing and does not have an android:defaultValue")
			}
			// With no key the value is null, and a stored null string also comes back as null.
			val __suggestedRadioId : String?
			__suggestedRadioId = if (bundle.containsKey("suggestedRadioId")) {
				bundle.getString("suggestedRadioId")
			} else {
				null
			}
			return SleepTimerDetailFragmentArgs(__timerId, __isEditing, __suggestedRadioId)
		}
	}
}
