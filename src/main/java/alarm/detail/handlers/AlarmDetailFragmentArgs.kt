/*
 * Rebuilds a fragment's navigation arguments from a Bundle. fromBundle reads the alarm id and
 * editing flag, which are required, and an optional suggested radio id, then packs them into an
 * immutable data class.
 */
package alarm.detail.handlers

import android.os.Bundle

data class AlarmDetailFragmentArgs(val alarmId: Int,
                           val isEditing: Boolean,
                           val suggestedRadioId: String?) {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AlarmDetailFragmentArgs {
            // The class loader is set on the bundle before any key is looked up.
            bundle.classLoader = AlarmDetailFragmentArgs::class.java!!.classLoader
            val __alarmId : Int
            // A missing key throws IllegalArgumentException instead of falling back to a default,
            // so callers must always put alarmId and isEditing into the bundle.
            if (bundle.containsKey("alarmId")) {
                __alarmId = bundle.getInt("alarmId")
            } else {
                throw IllegalArgumentException("Required argument \"alarmId\" is missing and does not have an android:defaultValue")
            }
            val __isEditing : Boolean
            if (bundle.containsKey("isEditing")) {
                __isEditing = bundle.getBoolean("isEditing")
            } else {
                throw IllegalArgumentException("Required argument \"isEditing\" is missing and does not have an android:defaultValue")
            }
            // An absent key gives null, and a key stored with a null value also gives null from
            // getString.
            val __suggestedRadioId : String?
            if (bundle.containsKey("suggestedRadioId")) {
                __suggestedRadioId = bundle.getString("suggestedRadioId")
            } else {
                __suggestedRadioId  = null
            }
            return AlarmDetailFragmentArgs(
                    alarmId = __alarmId!!,
                    isEditing = __isEditing!!,
                    suggestedRadioId = __suggestedRadioId
            )
        }
    }

}
