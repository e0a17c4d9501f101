/*
 * Realm model for an alarm's sound: an optional uri plus a sound kind stored as text.
 */
package app.alarm.model

import io.realm.RealmObject

open class AlarmSound(var uri                                                  : String? = null) : RealmObject()
{
     // Persisted through typeName, as its enum name
     var type                                                                  : SoundType
          get()                                                                = SoundType.valueOf(typeName)
          set(t)                                                               { typeName = t.name }

     /**
      * Defaults to RadioStation; the type getter throws IllegalArgumentException if this holds a
      * name SoundType lacks.
      */
     var typeName                                                     = SoundType.RadioStation.name

     enum class SoundType                                                      { RadioStation, Ringtone, RelaxSound, DeviceSong}
}
